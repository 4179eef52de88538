/*
 * Records a vehicle of a society property, holding its number and its type, linked many-to-one to
 * the property and to a policy master row. The two named queries list a property's vehicles
 * ordered by id and count them. Both filter on the same property id, so the count matches the list
 * length.
 */
package app.norranix.user.bo;

import app.norranix.common.bo.PolicyMasterBO;
import app.norranix.society.bo.SocietyPropertyBO;

import java.io.Serializable;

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

@Entity
@Table(name = "SOCIETY_VEHICAL_TBL")
@NamedQueries({
	// Ordering by id keeps the order the same between calls.
	@NamedQuery(name = "society.fetch.all.society.property.vehical.list", query = "from SocietyVehicalBO sv where sv.societyPropertyBO.societyPropertyId = :societyPropertyId order by sv.societyVehicalId"),
	@NamedQuery(name = "society.fetch.count.all.society.property.vehical.list", query = "select count(*) from SocietyVehicalBO sv where sv.societyPropertyBO.societyPropertyId = :societyPropertyId")
})
public class SocietyVehicalBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Generated by the database on insert; null until the vehicle is saved.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_VEHICAL_ID")
	private Long societyVehicalId;

	// Both queries select vehicles by this property's id.
	@ManyToOne
	@JoinColumn(name = "SOCIETY_PROPERTY_ID")
	private SocietyPropertyBO societyPropertyBO;

	// the vehicle type: a policy master row related to vehicles
	@ManyToOne
	@JoinColumn(name = "POLICY_MASTER_ID")
	private PolicyMasterBO policyMasterBO;

	// No length or unique constraint is declared on this column.
	@Column(name = "VEHICAL_NUMBER")
	private String vehicalNumber;

	public SocietyVehicalBO() {
	}

	public Long getSocietyVehicalId() {
		return societyVehicalId;
	}

	public void setSocietyVehicalId(Long societyVehicalId) {
		this.societyVehicalId = societyVehicalId;
	}

	public SocietyPropertyBO getSocietyPropertyBO() {
		return societyPropertyBO;
	}

	public void setSocietyPropertyBO(SocietyPropertyBO societyPropertyBO) {
		this.societyPropertyBO = societyPropertyBO;
	}

	public PolicyMasterBO getPolicyMasterBO() {
		return policyMasterBO;
	}

	public void setPolicyMasterBO(PolicyMasterBO policyMasterBO) {
		this.policyMasterBO = policyMasterBO;
	}

	public String getVehicalNumber() {
		return vehicalNumber;
	}

	public void setVehicalNumber(String vehicalNumber) {
		this.vehicalNumber = vehicalNumber;
	}

}
