/*
 * Maps one bill generation run of a society for one bill type: its period start and end, when it
 * ran and how many bills it made; each PropertyBillBO of the run points back to it. The queries
 * find the latest run, the distinct periods a society has generated, the periods inside a date
 * range for one type, and the run for a given period and type.
 */
package app.norranix.bill.bo;

import app.norranix.society.bo.SocietyBO;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

// one generation of a society's bills: the period (its first day) and its last day
@Entity
@Table(name = "PROPERTY_BILL_INFO_TBL")
@NamedQueries({
	// The latest-run query sorts by billPeriod only, newest first, so its first row is the last
	// period generated for that type. The distinct-period list has no bill type filter, so a
	// period generated for both types appears once. The range query includes both ends. The two
	// by-period queries filter the same way but bind the type under different names, :billType and
	// :memberBillType, so each caller must set the name its query uses.
	@NamedQuery(name = "bill.fetch.society.last.bill.generaion.propertyBillInfoBO", query = "from PropertyBillInfoBO i where i.societyBO.societyId = :societyId"
			+ " and i.memberBillType = :billType order by i.billPeriod desc"),
	@NamedQuery(name = "bill.get.society.bill.generation.periods", query = "select distinct i.billPeriod from PropertyBillInfoBO i where i.societyBO.societyId = :societyId"
			+ " order by i.billPeriod desc"),
	@NamedQuery(name = "bill.get.society.bill.generation.periods.list.from.year", query = "select i.billPeriod from PropertyBillInfoBO i where i.societyBO.societyId = :societyId"
			+ " and i.billPeriod between :startDate and :endDate and i.memberBillType = :billType order by i.billPeriod"),
	@NamedQuery(name = "bill.get.property.bill.info.by.period", query = "from PropertyBillInfoBO i where i.societyBO.societyId = :societyId"
			+ " and i.billPeriod = :billPeriod and i.memberBillType = :billType"),
	@NamedQuery(name = "bill.get.property.bill.info.from.period", query = "from PropertyBillInfoBO i where i.societyBO.societyId = :societyId"
			+ " and i.billPeriod = :billPeriod and i.memberBillType = :memberBillType")
})
public class PropertyBillInfoBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PROPERTY_BILL_INFO_ID")
	private Long propertyBillInfoId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	@Column(name = "MEMBER_BILL_TYPE")
	private Integer memberBillType;

	// The period queries compare this date for equality and sort on it.
	@Temporal(TemporalType.DATE)
	@Column(name = "BILL_PERIOD")
	private Date billPeriod;

	@Temporal(TemporalType.DATE)
	@Column(name = "BILL_PERIOD_TO")
	private Date billPeriodTo;

	// When the run happened, kept apart from the period it covers.
	@Column(name = "BILL_GENERATION_DATE")
	private Date billGenerationDate;

	// Stored with the run, not counted from its bills; PropertyBillBO's count query gives the
	// current number.
	@Column(name = "NUMBER_OF_BILLS")
	private Integer numberOfBills;

	public Long getPropertyBillInfoId() {
		return propertyBillInfoId;
	}

	public void setPropertyBillInfoId(Long propertyBillInfoId) {
		this.propertyBillInfoId = propertyBillInfoId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public Integer getMemberBillType() {
		return memberBillType;
	}

	public void setMemberBillType(Integer memberBillType) {
		this.memberBillType = memberBillType;
	}

	public Date getBillPeriod() {
		return billPeriod;
	}

	public void setBillPeriod(Date billPeriod) {
		this.billPeriod = billPeriod;
	}

	public Date getBillPeriodTo() {
		return billPeriodTo;
	}

	public void setBillPeriodTo(Date billPeriodTo) {
		this.billPeriodTo = billPeriodTo;
	}

	public Date getBillGenerationDate() {
		return billGenerationDate;
	}

	public void setBillGenerationDate(Date billGenerationDate) {
		this.billGenerationDate = billGenerationDate;
	}

	public Integer getNumberOfBills() {
		return numberOfBills;
	}

	public void setNumberOfBills(Integer numberOfBills) {
		this.numberOfBills = numberOfBills;
	}
}
