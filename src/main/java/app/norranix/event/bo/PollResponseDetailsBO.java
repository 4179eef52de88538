/*
 * Maps one chosen option of a poll response as a row of POLL_RESPONSE_DETAILS_TBL. One response
 * can have several such rows.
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
import javax.persistence.Table;

@Entity
@Table(name = "POLL_RESPONSE_DETAILS_TBL")
public class PollResponseDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "POLL_RESPONSE_DETAILS_ID")
	private Long pollResponseDetailsId;

	@ManyToOne
	@JoinColumn(name = "POLL_RESPONSE_ID")
	private PollResponseBO pollResponseBO;

	/**
	 * Holds the option's text, not its position in the list. Later edits to a poll's options leave
	 * stored answers unchanged.
	 */
	@Column(name = "SELECTED_OPTION")
	private String selectedOption;

	public Long getPollResponseDetailsId() {
		return pollResponseDetailsId;
	}

	public void setPollResponseDetailsId(Long pollResponseDetailsId) {
		this.pollResponseDetailsId = pollResponseDetailsId;
	}

	public PollResponseBO getPollResponseBO() {
		return pollResponseBO;
	}

	public void setPollResponseBO(PollResponseBO pollResponseBO) {
		this.pollResponseBO = pollResponseBO;
	}

	public String getSelectedOption() {
		return selectedOption;
	}

	public void setSelectedOption(String selectedOption) {
		this.selectedOption = selectedOption;
	}
}
