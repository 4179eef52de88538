/*
 * JPA entity for one row of TEAM_MEMBER_TBL that pairs an owning user with a member user through
 * two many-to-one links to UserBO. The database assigns the id on insert, and the named query
 * lists the rows of one owner.
 */
package app.norranix.user.bo;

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
@Table(name = "TEAM_MEMBER_TBL")
@NamedQueries({
	// Filters on the owner's userId through the ownerUserBO link and sorts by teamMemberId, so the
	// list comes back in the same order on every call.
	@NamedQuery(name = "user.team.member.list", query = "from TeamMemberBO tm where tm.ownerUserBO.userId = :ownerUserId order by tm.teamMemberId")
})
public class TeamMemberBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "TEAM_MEMBER_ID")
	private Long teamMemberId;

	@ManyToOne
	@JoinColumn(name = "OWNER_USER_ID")
	private UserBO ownerUserBO;

	@ManyToOne
	@JoinColumn(name = "MEMBER_USER_ID")
	private UserBO memberUserBO;

	public TeamMemberBO() {
	}

	public Long getTeamMemberId() {
		return teamMemberId;
	}

	public void setTeamMemberId(Long teamMemberId) {
		this.teamMemberId = teamMemberId;
	}

	public UserBO getOwnerUserBO() {
		return ownerUserBO;
	}

	public void setOwnerUserBO(UserBO ownerUserBO) {
		this.ownerUserBO = ownerUserBO;
	}

	public UserBO getMemberUserBO() {
		return memberUserBO;
	}

	public void setMemberUserBO(UserBO memberUserBO) {
		this.memberUserBO = memberUserBO;
	}

}
