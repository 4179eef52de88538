/*
 * JPA entity for USER_ROLE_TBL holding an id and a name; UserPropertyBO refers to its rows, and
 * queries match them by id.
 */
package app.norranix.user.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "USER_ROLE_TBL")
public class UserRoleBO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no generated value, so the id must be set before persisting; the numbers match
	 * UserRoleType.
	 */
	@Id
	@Column(name = "USER_ROLE_ID")
	private Long userRoleId;

	@Column(name = "USER_ROLE_NAME")
	private String userRoleName;

	public UserRoleBO() {
	}

	public Long getUserRoleId() {
		return userRoleId;
	}

	public void setUserRoleId(Long userRoleId) {
		this.userRoleId = userRoleId;
	}

	public String getUserRoleName() {
		return userRoleName;
	}

	public void setUserRoleName(String userRoleName) {
		this.userRoleName = userRoleName;
	}

}
