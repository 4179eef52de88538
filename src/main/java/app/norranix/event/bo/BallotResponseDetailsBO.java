/*
 * Maps one vote as a row of BALLOT_RESPONSE_DETAILS_TBL, naming the response it belongs to, the
 * position voted on and the nomination chosen. The named query climbs from a vote to its response
 * and then to the ballot, so both of those links must be set for a vote to reach the result.
 */
package app.norranix.event.bo;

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

/**
 * One vote of a ballot response; the result query counts the votes of each nomination once the ballot is closed or over.
 */
@Entity
@Table(name = "BALLOT_RESPONSE_DETAILS_TBL")
@NamedQueries({
	// Returns one Object[] per nomination with at least one vote, holding the nomination id and a
	// Long count; nominations with no votes are left out. The ballot must match :ballotId and
	// either have status 3, which EventStatus calls CLOSED, or an end date before
	// :cuurentDateTime. Otherwise the list is empty. For example, three votes for nomination 7 and
	// one for nomination 9 give [7, 3] and [9, 1].
	@NamedQuery(name = "event.fetch.ballot.response.result.list", query = "select d.ballotNominationBO.ballotNominationId, count(d) from BallotResponseDetailsBO d where"
			+ " d.ballotResponseBO.ballotBO.ballotId = :ballotId and (d.ballotResponseBO.ballotBO.ballotStatus = 3 or"
			+ " d.ballotResponseBO.ballotBO.ballotEndDate < :cuurentDateTime) group by d.ballotNominationBO.ballotNominationId")
})
public class BallotResponseDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "BALLOT_RESPONSE_DETAILS_ID")
	private Long ballotResponseDetailsId;

	@ManyToOne
	@JoinColumn(name = "BALLOT_RESPONSE_ID")
	private BallotResponseBO ballotResponseBO;

	// Each vote records its position as well as its nomination. The result query groups by
	// nomination only and does not read this link.
	@ManyToOne
	@JoinColumn(name = "BALLOT_POSITION_ID")
	private BallotPositionBO ballotPositionBO;

	@ManyToOne
	@JoinColumn(name = "BALLOT_NOMINATION_ID")
	private BallotNominationBO ballotNominationBO;

	public Long getBallotResponseDetailsId() {
		return ballotResponseDetailsId;
	}

	public void setBallotResponseDetailsId(Long ballotResponseDetailsId) {
		this.ballotResponseDetailsId = ballotResponseDetailsId;
	}

	public BallotResponseBO getBallotResponseBO() {
		return ballotResponseBO;
	}

	public void setBallotResponseBO(BallotResponseBO ballotResponseBO) {
		this.ballotResponseBO = ballotResponseBO;
	}

	public BallotPositionBO getBallotPositionBO() {
		return ballotPositionBO;
	}

	public void setBallotPositionBO(BallotPositionBO ballotPositionBO) {
		this.ballotPositionBO = ballotPositionBO;
	}

	public BallotNominationBO getBallotNominationBO() {
		return ballotNominationBO;
	}

	public void setBallotNominationBO(BallotNominationBO ballotNominationBO) {
		this.ballotNominationBO = ballotNominationBO;
	}
}
