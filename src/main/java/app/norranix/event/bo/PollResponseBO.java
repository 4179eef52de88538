/*
 * Maps one user's answer to a poll as a row of POLL_RESPONSE_TBL; the chosen options are stored
 * separately as PollResponseDetailsBO rows pointing back here. PollBO's dashboard query looks for
 * such a row for a poll and user and hides the poll once one exists.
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
@Table(name = "POLL_RESPONSE_TBL")
public class PollResponseBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "POLL_RESPONSE_ID")
	private Long pollResponseId;

	/**
	 * The dashboard query compares this link directly with the poll (r.pollBO = p), so a response
	 * without it does not hide the poll.
	 */
	@ManyToOne
	@JoinColumn(name = "POLL_ID")
	private PollBO pollBO;

	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private UserBO userBO;

	@Column(name = "RESPONSE_DATE")
	private Date responseDate;

	public Long getPollResponseId() {
		return pollResponseId;
	}

	public void setPollResponseId(Long pollResponseId) {
		this.pollResponseId = pollResponseId;
	}

	public PollBO getPollBO() {
		return pollBO;
	}

	public void setPollBO(PollBO pollBO) {
		this.pollBO = pollBO;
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
