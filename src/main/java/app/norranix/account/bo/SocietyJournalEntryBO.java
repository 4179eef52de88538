package app.norranix.account.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "SOCIETY_JOURNAL_ENTRY_TBL")
@NamedQueries({
	@NamedQuery(name = "account.fetch.society.journal.entry.bo.list.by.society.id", query = "from SocietyJournalEntryBO where societyId = :societyId order by voucherDate desc, journalEntryId desc")
})
public class SocietyJournalEntryBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "JOURNAL_ENTRY_ID")
	private Long journalEntryId;

	@Column(name = "SOCIETY_ID")
	private Long societyId;

	@Column(name = "VOUCHER_NUMBER")
	private String voucherNumber;

	@Temporal(TemporalType.DATE)
	@Column(name = "VOUCHER_DATE")
	private Date voucherDate;

	@Column(name = "NARRATION")
	private String narration;

	@Column(name = "TOTAL_AMOUNT")
	private Double totalAmount;

	@Transient
	private List<JournalEntryDetailsBO> detailsList = new ArrayList<JournalEntryDetailsBO>();

	public Long getJournalEntryId() {
		return journalEntryId;
	}

	public void setJournalEntryId(Long journalEntryId) {
		this.journalEntryId = journalEntryId;
	}

	public Long getSocietyId() {
		return societyId;
	}

	public void setSocietyId(Long societyId) {
		this.societyId = societyId;
	}

	public String getVoucherNumber() {
		return voucherNumber;
	}

	public void setVoucherNumber(String voucherNumber) {
		this.voucherNumber = voucherNumber;
	}

	public Date getVoucherDate() {
		return voucherDate;
	}

	public void setVoucherDate(Date voucherDate) {
		this.voucherDate = voucherDate;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public List<JournalEntryDetailsBO> getDetailsList() {
		return detailsList;
	}

	public void setDetailsList(List<JournalEntryDetailsBO> detailsList) {
		this.detailsList = detailsList;
	}
}
