/*
 * Maps one line of a journal voucher to JOURNAL_ENTRY_DETAILS_TBL. It is connected to its voucher
 * only by the numeric JOURNAL_ENTRY_ID, which setVoucherBO copies from the voucher's id.
 */
package app.norranix.account.bo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "JOURNAL_ENTRY_DETAILS_TBL")
@NamedQueries({
	// Returns the debit or the credit lines of one journal voucher, chosen by the type id, in
	// ascending line-id order.
	@NamedQuery(name = "account.fetch.society.journal.entry.parents.details.bo.list.by.type.id", query = "from JournalEntryDetailsBO where journalEntryId = :journalEntryBOID and journalEntryDetailsTypeId = :journalEntryDetailsTypeId order by journalEntryDetailsId")
})
public class JournalEntryDetailsBO extends AccountVoucherDetailsBO {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "JOURNAL_ENTRY_DETAILS_ID")
	private Long journalEntryDetailsId;

	@Column(name = "JOURNAL_ENTRY_ID")
	private Long journalEntryId;

	public Long getJournalEntryDetailsId() {
		return journalEntryDetailsId;
	}

	public void setJournalEntryDetailsId(Long journalEntryDetailsId) {
		this.journalEntryDetailsId = journalEntryDetailsId;
	}

	public Long getJournalEntryId() {
		return journalEntryId;
	}

	public void setJournalEntryId(Long journalEntryId) {
		this.journalEntryId = journalEntryId;
	}

	@Override
	public void setVoucherBO(AccountVoucherBO accountVoucherBO) {
		// Keeps the id value only; an unsaved voucher with a null id yields a null link, and a
		// null voucher throws NullPointerException.
		this.journalEntryId = accountVoucherBO.getVoucherId();
	}
}
