/*
 * Maps one line of a debit-notes voucher to DEBIT_NOTES_ENTRY_DETAILS_TBL. It links to the voucher
 * solely through the numeric DEBIT_NOTES_ENTRY_ID, which setVoucherBO copies from the voucher's
 * id.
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
@Table(name = "DEBIT_NOTES_ENTRY_DETAILS_TBL")
@NamedQueries({
	// Selects the lines on one side of a single debit-notes voucher, chosen by the type id, sorted
	// by ascending line id.
	@NamedQuery(name = "account.fetch.society.debit.notes.entry.details.bo.list.by.type.id", query = "from DebitNotesEntryDetailsBO where debitNotesEntryId = :debitNotesBOID and journalEntryDetailsTypeId = :journalEntryDetailsTypeId order by debitNotesEntryDetailsId")
})
public class DebitNotesEntryDetailsBO extends AccountVoucherDetailsBO {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "DEBIT_NOTES_ENTRY_DETAILS_ID")
	private Long debitNotesEntryDetailsId;

	@Column(name = "DEBIT_NOTES_ENTRY_ID")
	private Long debitNotesEntryId;

	public Long getDebitNotesEntryDetailsId() {
		return debitNotesEntryDetailsId;
	}

	public void setDebitNotesEntryDetailsId(Long debitNotesEntryDetailsId) {
		this.debitNotesEntryDetailsId = debitNotesEntryDetailsId;
	}

	public Long getDebitNotesEntryId() {
		return debitNotesEntryId;
	}

	public void setDebitNotesEntryId(Long debitNotesEntryId) {
		this.debitNotesEntryId = debitNotesEntryId;
	}

	@Override
	public void setVoucherBO(AccountVoucherBO accountVoucherBO) {
		// Copies the voucher's current id, so a voucher that has no id yet leaves this column
		// null; a null argument throws NullPointerException.
		this.debitNotesEntryId = accountVoucherBO.getVoucherId();
	}
}
