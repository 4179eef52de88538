/*
 * Maps POLICY_MASTER_TBL rows of policy id, name and a vehicle flag. Its named queries return all
 * policies, those matching a name pattern, or the vehicle types, each sorted by id.
 */
package app.norranix.common.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "POLICY_MASTER_TBL")
@NamedQueries({
	@NamedQuery(name = "common.fetch.all.policy.master", query = "from PolicyMasterBO order by policyMasterId"),
	@NamedQuery(name = "common.fetch.all.policy.master.by.name", query = "from PolicyMasterBO where policyName like :policyName order by policyMasterId"),
	@NamedQuery(name = "common.fetch.all.vehical.type.bo.list", query = "from PolicyMasterBO where isReleatedToVehical = true order by policyMasterId")
})
public class PolicyMasterBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Assigned, not generated.
	@Id
	@Column(name = "POLICY_MASTER_ID")
	private Long policyMasterId;

	@Column(name = "POLICY_NAME")
	private String policyName;

	// vehicle types are the policies related to vehicles
	@Column(name = "IS_RELEATED_TO_VEHICAL")
	private Boolean isReleatedToVehical;

	public PolicyMasterBO() {
	}

	public Long getPolicyMasterId() {
		return policyMasterId;
	}

	public void setPolicyMasterId(Long policyMasterId) {
		this.policyMasterId = policyMasterId;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public Boolean getIsReleatedToVehical() {
		return isReleatedToVehical;
	}

	public void setIsReleatedToVehical(Boolean isReleatedToVehical) {
		this.isReleatedToVehical = isReleatedToVehical;
	}

}
