/*
 * Maps SOCIETY_POLICY_TBL: a society's setting for one PolicyMasterBO policy, with the value
 * stored as text and an integer member-type code. The queries read a society's bill policies,
 * split by the policy master's vehicle flag. One scheduling query returns society ids only when
 * three conditions hold: the day policy casts to :policyValue, the mode policy casts to
 * :billGenerationModeValue, and no PropertyBillInfoBO row exists for :monthId and :calYear.
 */
package app.norranix.society.bo;

import app.norranix.common.bo.PolicyMasterBO;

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
@Table(name = "SOCIETY_POLICY_TBL")
@NamedQueries({
	// Only policies whose master is not flagged for vehicles, ordered by policy master and then
	// member type, so all values for one policy sit together.
	@NamedQuery(name = "society.fetch.all.bill.policy", query = "from SocietyPolicyBO p where p.societyBO.societyId = :societyId"
			+ " and p.policyMasterBO.isReleatedToVehical = false order by p.policyMasterBO.policyMasterId, p.valueForMemberType"),
	@NamedQuery(name = "fetch.society.bill.vehical.policy", query = "from SocietyPolicyBO p where p.societyBO.societyId = :societyId"
			+ " and p.policyMasterBO.isReleatedToVehical = :isReleatedToVehical order by p.policyMasterBO.policyMasterId"),
	@NamedQuery(name = "fetch.society.policy.list.from.policy.type.id.and.value.for.member.type.id.list", query = "from SocietyPolicyBO p"
			+ " where p.societyBO.societyId = :societyId and p.policyMasterBO.policyMasterId in (:policyTypeIdList)"
			+ " and p.valueForMemberType in (:policyValueForMemberTypeIdList)"),
	// societies generating automatically on this day that have no bills of this month yet
	@NamedQuery(name = "bill.get.society.id.list.for.today.bill.generation.policy", query = "select p.societyBO.societyId from SocietyPolicyBO p"
			+ " where p.policyMasterBO.policyMasterId = :policyMasterId and cast(p.policyValue as integer) = :policyValue and p.societyBO.societyId in"
			+ " (select m.societyBO.societyId from SocietyPolicyBO m where m.policyMasterBO.policyMasterId = :billGenerationMode"
			+ " and cast(m.policyValue as integer) = :billGenerationModeValue) and p.societyBO.societyId not in (select i.societyBO.societyId"
			+ " from PropertyBillInfoBO i where month(i.billPeriod) = :monthId and year(i.billPeriod) = :calYear)")
})
public class SocietyPolicyBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_POLICY_ID")
	private Long societyPolicyId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	@ManyToOne
	@JoinColumn(name = "POLICY_MASTER_ID")
	private PolicyMasterBO policyMasterBO;

	// Integer code sorted on by the bill-policy query and filtered on by the list query; a NULL
	// here never matches the IN filter.
	@Column(name = "VALUE_FOR_MEMBER_TYPE")
	private Integer valueForMemberType;

	@Column(name = "IS_CUSTOM_VALUE")
	private Boolean isCustomValue;

	// Held as a String for every policy. The scheduling query casts it to integer for its
	// comparisons, so a value that is not a whole number cannot match there.
	@Column(name = "POLICY_VALUE")
	private String policyValue;

	public Long getSocietyPolicyId() {
		return societyPolicyId;
	}

	public void setSocietyPolicyId(Long societyPolicyId) {
		this.societyPolicyId = societyPolicyId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public PolicyMasterBO getPolicyMasterBO() {
		return policyMasterBO;
	}

	public void setPolicyMasterBO(PolicyMasterBO policyMasterBO) {
		this.policyMasterBO = policyMasterBO;
	}

	public Integer getValueForMemberType() {
		return valueForMemberType;
	}

	public void setValueForMemberType(Integer valueForMemberType) {
		this.valueForMemberType = valueForMemberType;
	}

	public Boolean getIsCustomValue() {
		return isCustomValue;
	}

	public void setIsCustomValue(Boolean isCustomValue) {
		this.isCustomValue = isCustomValue;
	}

	public String getPolicyValue() {
		return policyValue;
	}

	public void setPolicyValue(String policyValue) {
		this.policyValue = policyValue;
	}

}
