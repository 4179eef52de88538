/*
 * Maps one line of a credit-notes voucher to CREDIT_NOTES_ENTRY_DETAILS_TBL. It refers to its
 * voucher only through the numeric CREDIT_NOTES_ENTRY_ID column, which setVoucherBO fills.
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
@Table(name = "CREDIT_NOTES_ENTRY_DETAILS_TBL")
@NamedQueries({
	// Fetches the debit-side or the credit-side lines of a single credit-notes voucher, ordered by
	// ascending line id.
	@NamedQuery(name = "account.fetch.society.credit.notes.entry.details.bo.list.by.type.id", query = "from CreditNotesEntryDetailsBO where creditNotesEntryId = :creditNotesBOID and journalEntryDetailsTypeId = :journalEntryDetailsTypeId order by creditNotesEntryDetailsId")
})
public class CreditNotesEntryDetailsBO extends AccountVoucherDetailsBO {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "CREDIT_NOTES_ENTRY_DETAILS_ID")
	private Long creditNotesEntryDetailsId;

	@Column(name = "CREDIT_NOTES_ENTRY_ID")
	private Long creditNotesEntryId;

	public Long getCreditNotesEntryDetailsId() {
		return creditNotesEntryDetailsId;
	}

	public void setCreditNotesEntryDetailsId(Long creditNotesEntryDetailsId) {
		this.creditNotesEntryDetailsId = creditNotesEntryDetailsId;
	}

	public Long getCreditNotesEntryId() {
		return creditNotesEntryId;
	}

	public void setCreditNotesEntryId(Long creditNotesEntryId) {
		this.creditNotesEntryId = creditNotesEntryId;
	}

	@Override
	public void setVoucherBO(AccountVoucherBO accountVoucherBO) {
		// Only the id value is kept; a voucher not yet given an id stores null here, and a null
		// voucher throws NullPointerException.
		this.creditNotesEntryId = accountVoucherBO.getVoucherId();
	}
}
