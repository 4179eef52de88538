/*
 * Maps a ballot row in BALLOT_TBL to its society and to an ordered, cascaded list of positions,
 * and defines three named HQL queries: a society's ballots newest first, their count, and the
 * ballots a user may still answer on the dashboard. The dashboard query combines status, the date
 * window, property ownership and earlier responses, so changing those fields or the related
 * property entities changes what it returns.
 */
package app.norranix.event.bo;

import app.norranix.society.bo.SocietyBO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * A secret ballot (ballotType 1 EC, 2 MC election) with its positions; EventStatus.NEW, PUBLISHED (open to the members' votes), CLOSED.
 */
@Entity
@Table(name = "BALLOT_TBL")
@NamedQueries({
	// Ordered by id descending, so the most recently inserted ballot comes first; the count query
	// below uses the same society filter, so its total matches this list.
	@NamedQuery(name = "event.fetch.secret.ballot.list", query = "from BallotBO where societyBO.societyId = :societyId order by ballotId desc"),
	@NamedQuery(name = "event.fetch.count.secret.ballot.list", query = "select count(*) from BallotBO where societyBO.societyId = :societyId"),
	@NamedQuery(name = "event.fetch.dashboard.secret.ballout.list", query = "from BallotBO bt where bt.ballotStatus = 2 and bt.ballotStartDate <= :todayDate and bt.ballotEndDate >= :todayDate and"
			+ " bt.societyBO.societyId in (select xb.societyBO.societyId from UserPropertyBO xup join xup.societyPropertyBO xp join"
			+ " xp.societyBuildingLevelBO xl join xl.societyBuildingBO xb where xup.userBO.userId = :userId) and not exists (select r"
			+ " from BallotResponseBO r where r.ballotBO = bt and r.userBO.userId = :userId) order by bt.ballotEndDate")
})
public class BallotBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "BALLOT_ID")
	private Long ballotId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	@Column(name = "BALLOT_NAME")
	private String ballotName;

	@Column(name = "BALLOT_TYPE")
	private Integer ballotType;

	// Only the day is stored, so if :todayDate is bound with a time after midnight, a ballot
	// ending that day fails ballotEndDate >= :todayDate.
	@Temporal(TemporalType.DATE)
	@Column(name = "BALLOT_START_DATE")
	private Date ballotStartDate;

	@Temporal(TemporalType.DATE)
	@Column(name = "BALLOT_END_DATE")
	private Date ballotEndDate;

	@Column(name = "BALLOT_STATUS")
	private Integer ballotStatus;

	// BallotPositionBO.ballotBO owns the link (mappedBy), so each position needs its ballotBO set
	// for the foreign key to be written. Cascade ALL saves, merges and deletes positions with the
	// ballot, and they load eagerly in a separate select, ordered by ballotPositionId.
	@OneToMany(mappedBy = "ballotBO", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@OrderBy("ballotPositionId")
	private List<BallotPositionBO> ballotPositionBOList = new ArrayList<BallotPositionBO>();

	public Long getBallotId() {
		return ballotId;
	}

	public void setBallotId(Long ballotId) {
		this.ballotId = ballotId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public String getBallotName() {
		return ballotName;
	}

	public void setBallotName(String ballotName) {
		this.ballotName = ballotName;
	}

	public Integer getBallotType() {
		return ballotType;
	}

	public void setBallotType(Integer ballotType) {
		this.ballotType = ballotType;
	}

	public Date getBallotStartDate() {
		return ballotStartDate;
	}

	public void setBallotStartDate(Date ballotStartDate) {
		this.ballotStartDate = ballotStartDate;
	}

	public Date getBallotEndDate() {
		return ballotEndDate;
	}

	public void setBallotEndDate(Date ballotEndDate) {
		this.ballotEndDate = ballotEndDate;
	}

	public Integer getBallotStatus() {
		return ballotStatus;
	}

	public void setBallotStatus(Integer ballotStatus) {
		this.ballotStatus = ballotStatus;
	}

	public List<BallotPositionBO> getBallotPositionBOList() {
		return ballotPositionBOList;
	}

	public void setBallotPositionBOList(List<BallotPositionBO> ballotPositionBOList) {
		this.ballotPositionBOList = ballotPositionBOList;
	}
}
