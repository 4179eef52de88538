/*
 * Maps one position of a ballot to a row of BALLOT_POSITION_TBL. The row is tied to its ballot
 * through BALLOT_ID and owns the nominations that stand for that position. Nominations are read
 * along with the position, in nomination id order, and any persist, merge or remove of the
 * position is carried down to them.
 */
package app.norranix.event.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "BALLOT_POSITION_TBL")
public class BallotPositionBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "BALLOT_POSITION_ID")
	private Long ballotPositionId;

	/**
	 * This is the owning side of the link to the ballot, so the BALLOT_ID column is written from
	 * this field. A position only joins its ballot when this field is set, whatever the ballot
	 * side holds.
	 */
	@ManyToOne
	@JoinColumn(name = "BALLOT_ID")
	private BallotBO ballotBO;

	@Column(name = "POSITION_NAME")
	private String positionName;

	/**
	 * mappedBy makes BallotNominationBO.ballotPositionBO the owning side, so adding a nomination
	 * to this list alone writes no foreign key; the nomination's own field must point here. EAGER
	 * with FetchMode.SELECT loads the list by a separate select instead of a join. OrderBy sorts
	 * the list by ballotNominationId.
	 */
	@OneToMany(mappedBy = "ballotPositionBO", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@OrderBy("ballotNominationId")
	private List<BallotNominationBO> ballotNominationBOList = new ArrayList<BallotNominationBO>();

	public Long getBallotPositionId() {
		return ballotPositionId;
	}

	public void setBallotPositionId(Long ballotPositionId) {
		this.ballotPositionId = ballotPositionId;
	}

	public BallotBO getBallotBO() {
		return ballotBO;
	}

	public void setBallotBO(BallotBO ballotBO) {
		this.ballotBO = ballotBO;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public List<BallotNominationBO> getBallotNominationBOList() {
		return ballotNominationBOList;
	}

	public void setBallotNominationBOList(List<BallotNominationBO> ballotNominationBOList) {
		this.ballotNominationBOList = ballotNominationBOList;
	}
}
