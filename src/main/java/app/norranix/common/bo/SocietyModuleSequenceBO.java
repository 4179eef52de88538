/*
 * Maps SOCIETY_MODULE_SEQUENCE_TBL rows, each holding the current sequence number of one module in
 * one society. A row is further keyed by fiscal year and property when those are set. The four
 * named queries choose counters by which of fiscalYear and propertyId are set: several
 * society-wide counters for one year, one society-wide counter across years, one society-wide
 * counter for a given year, and one member counter for a given year.
 */
package app.norranix.common.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

// A society-wide counter has no propertyId; a member counter has one. A counter kept across years has no fiscalYear.
@Entity
@Table(name = "SOCIETY_MODULE_SEQUENCE_TBL")
@NamedQueries({
	// Matching fiscalYear = :fiscalYear never finds a row whose year is null, since SQL equality
	// with null is not true. Counters kept across years therefore need the second query.
	@NamedQuery(name = "common.fetch.current.utilize.module.sequence.list", query = "from SocietyModuleSequenceBO where societyId = :societyId"
			+ " and fiscalYear = :fiscalYear and moduleTypeId in (:sequenceModuleIdList) and propertyId is null order by moduleTypeId"),
	@NamedQuery(name = "common.fetch.current.utilize.module.sequence", query = "from SocietyModuleSequenceBO where societyId = :societyId"
			+ " and moduleTypeId = :moduleTypeId and fiscalYear is null and propertyId is null"),
	@NamedQuery(name = "common.fetch.current.utilize.module.sequence.from.fiscal.year", query = "from SocietyModuleSequenceBO where societyId = :societyId"
			+ " and moduleTypeId = :moduleTypeId and fiscalYear = :fiscalYear and propertyId is null"),
	@NamedQuery(name = "common.fetch.member.current.utilize.module.sequence", query = "from SocietyModuleSequenceBO where societyId = :societyId"
			+ " and propertyId = :propertyId and moduleTypeId = :moduleTypeId and fiscalYear = :fiscalYear")
})
public class SocietyModuleSequenceBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Generated by the database's identity column on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_MODULE_SEQUENCE_ID")
	private Long societyModuleSequenceId;

	@Column(name = "SOCIETY_ID")
	private Long societyId;

	@Column(name = "MODULE_TYPE_ID")
	private Integer moduleTypeId;

	@Column(name = "FISCAL_YEAR")
	private Integer fiscalYear;

	@Column(name = "PROPERTY_ID")
	private Long propertyId;

	@Column(name = "CURRENT_UTILIZE_SEQUENCE_NUMBER")
	private Long currentUtilizeSequenceNumber;

	public SocietyModuleSequenceBO() {
	}

	public Long getSocietyModuleSequenceId() {
		return societyModuleSequenceId;
	}

	public void setSocietyModuleSequenceId(Long societyModuleSequenceId) {
		this.societyModuleSequenceId = societyModuleSequenceId;
	}

	public Long getSocietyId() {
		return societyId;
	}

	public void setSocietyId(Long societyId) {
		this.societyId = societyId;
	}

	public Integer getModuleTypeId() {
		return moduleTypeId;
	}

	public void setModuleTypeId(Integer moduleTypeId) {
		this.moduleTypeId = moduleTypeId;
	}

	public Integer getFiscalYear() {
		return fiscalYear;
	}

	public void setFiscalYear(Integer fiscalYear) {
		this.fiscalYear = fiscalYear;
	}

	public Long getPropertyId() {
		return propertyId;
	}

	public void setPropertyId(Long propertyId) {
		this.propertyId = propertyId;
	}

	public Long getCurrentUtilizeSequenceNumber() {
		return currentUtilizeSequenceNumber;
	}

	public void setCurrentUtilizeSequenceNumber(Long currentUtilizeSequenceNumber) {
		this.currentUtilizeSequenceNumber = currentUtilizeSequenceNumber;
	}

}
