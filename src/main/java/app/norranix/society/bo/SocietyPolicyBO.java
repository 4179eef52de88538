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
import javax.persistence.Table;

@Entity
@Table(name = "SOCIETY_POLICY_TBL")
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

	@Column(name = "VALUE_FOR_MEMBER_TYPE")
	private Integer valueForMemberType;

	@Column(name = "IS_CUSTOM_VALUE")
	private Boolean isCustomValue;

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
