/*
 * A persisted nomination in BALLOT_NOMINATION_TBL that ties one user to one ballot position
 * through the BALLOT_POSITION_ID and USER_ID foreign keys, with an id generated by the database.
 */
package app.norranix.event.bo;

import app.norranix.user.bo.UserBO;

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
@Table(name = "BALLOT_NOMINATION_TBL")
public class BallotNominationBO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Identity generation leaves the id null until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "BALLOT_NOMINATION_ID")
	private Long ballotNominationId;

	/**
	 * No cascade is set, so the position and the user must already be persisted when a nomination
	 * is saved; many nominations may point at the same position.
	 */
	@ManyToOne
	@JoinColumn(name = "BALLOT_POSITION_ID")
	private BallotPositionBO ballotPositionBO;

	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private UserBO userBO;

	public Long getBallotNominationId() {
		return ballotNominationId;
	}

	public void setBallotNominationId(Long ballotNominationId) {
		this.ballotNominationId = ballotNominationId;
	}

	public BallotPositionBO getBallotPositionBO() {
		return ballotPositionBO;
	}

	public void setBallotPositionBO(BallotPositionBO ballotPositionBO) {
		this.ballotPositionBO = ballotPositionBO;
	}

	public UserBO getUserBO() {
		return userBO;
	}

	public void setUserBO(UserBO userBO) {
		this.userBO = userBO;
	}
}
