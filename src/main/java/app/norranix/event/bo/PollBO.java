/*
 * Maps a society poll row of POLL_TBL with its question, its options as one text field, an expiry
 * date, a status and its creator. getPollOptionList turns the stored text into separate options.
 * The dashboard query decides which polls a user is offered by checking his ties to the society
 * and whether a PollResponseBO row of his already exists.
 */
package app.norranix.event.bo;

import app.norranix.society.bo.SocietyBO;
import app.norranix.user.bo.UserBO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A poll of a society; pollOptions holds one option a line. The dashboard lists the open polls a user has not answered.
 */
@Entity
@Table(name = "POLL_TBL")
@NamedQueries({
	// Keeps polls whose status is in :pollStatusList and which expire on or after :expireDate,
	// soonest expiry first. The poll's society must be one where the user has a panel row or a
	// UserPropertyBO, traced from property to building level to building to society. Once a
	// PollResponseBO row for that user and poll exists, the poll leaves his list.
	@NamedQuery(name = "event.fetch.dashboard.poll.list", query = "from PollBO p where p.pollStatus in (:pollStatusList) and p.pollExpireDate >= :expireDate and (p.societyBO.societyId in"
			+ " (select xsp.societyBO.societyId from SocietyPanelBO xsp where xsp.userBO.userId = :userId) or p.societyBO.societyId in"
			+ " (select xb.societyBO.societyId from UserPropertyBO xup join xup.societyPropertyBO xp join xp.societyBuildingLevelBO xl"
			+ " join xl.societyBuildingBO xb where xup.userBO.userId = :userId)) and not exists (select r from PollResponseBO r where"
			+ " r.pollBO = p and r.userBO.userId = :userId) order by p.pollExpireDate")
})
public class PollBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "POLL_ID")
	private Long pollId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	@Column(name = "POLL_QUESTION")
	private String pollQuestion;

	@Column(name = "POLL_OPTIONS", length = 2000)
	private String pollOptions;

	// Only the date is stored, so a poll expiring on the 10th is still listed when :expireDate is
	// the 10th.
	@Temporal(TemporalType.DATE)
	@Column(name = "POLL_EXPIRE_DATE")
	private Date pollExpireDate;

	@Column(name = "POLL_STATUS")
	private Integer pollStatus;

	@ManyToOne
	@JoinColumn(name = "CREATED_BY_USER_ID")
	private UserBO createdByUserBO;

	/** The options, one a line of pollOptions. */
	public List<String> getPollOptionList() {
		// Trims the text, then splits at each newline together with the whitespace around it, so
		// blank lines merge away and "Yes \n  No\n" gives [Yes, No]. A null field gives a new
		// empty list. Otherwise the list comes from Arrays.asList, so it is fixed in size and add
		// or remove throw UnsupportedOperationException.
		return pollOptions == null ? new ArrayList<String>() : Arrays.asList(pollOptions.trim().split("\\s*\\n\\s*"));
	}

	public Long getPollId() {
		return pollId;
	}

	public void setPollId(Long pollId) {
		this.pollId = pollId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public String getPollQuestion() {
		return pollQuestion;
	}

	public void setPollQuestion(String pollQuestion) {
		this.pollQuestion = pollQuestion;
	}

	public String getPollOptions() {
		return pollOptions;
	}

	public void setPollOptions(String pollOptions) {
		this.pollOptions = pollOptions;
	}

	public Date getPollExpireDate() {
		return pollExpireDate;
	}

	public void setPollExpireDate(Date pollExpireDate) {
		this.pollExpireDate = pollExpireDate;
	}

	public Integer getPollStatus() {
		return pollStatus;
	}

	public void setPollStatus(Integer pollStatus) {
		this.pollStatus = pollStatus;
	}

	public UserBO getCreatedByUserBO() {
		return createdByUserBO;
	}

	public void setCreatedByUserBO(UserBO createdByUserBO) {
		this.createdByUserBO = createdByUserBO;
	}
}
