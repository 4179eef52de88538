/*
 * Maps one user's response to a ballot as a row of BALLOT_RESPONSE_TBL, linking the ballot, the
 * user and the response time. The individual votes are BallotResponseDetailsBO rows that point
 * back here through BALLOT_RESPONSE_ID; this class keeps no list of them.
 */
package app.norranix.event.bo;

import app.norranix.user.bo.UserBO;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "BALLOT_RESPONSE_TBL")
public class BallotResponseBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "BALLOT_RESPONSE_ID")
	private Long ballotResponseId;

	/**
	 * The result query in BallotResponseDetailsBO reaches the ballot's id, status and end date
	 * through this link. A response without it has none of its votes counted.
	 */
	@ManyToOne
	@JoinColumn(name = "BALLOT_ID")
	private BallotBO ballotBO;

	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private UserBO userBO;

	@Column(name = "RESPONSE_DATE")
	private Date responseDate;

	public Long getBallotResponseId() {
		return ballotResponseId;
	}

	public void setBallotResponseId(Long ballotResponseId) {
		this.ballotResponseId = ballotResponseId;
	}

	public BallotBO getBallotBO() {
		return ballotBO;
	}

	public void setBallotBO(BallotBO ballotBO) {
		this.ballotBO = ballotBO;
	}

	public UserBO getUserBO() {
		return userBO;
	}

	public void setUserBO(UserBO userBO) {
		this.userBO = userBO;
	}

	public Date getResponseDate() {
		return responseDate;
	}

	public void setResponseDate(Date responseDate) {
		this.responseDate = responseDate;
	}
}
