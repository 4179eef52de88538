/*
 * Maps one line of a receipt voucher to RECEIPT_ENTRY_DETAILS_TBL. It refers to the voucher only
 * through the numeric RECEIPT_ENTRY_ID, which setVoucherBO copies from the voucher.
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
@Table(name = "RECEIPT_ENTRY_DETAILS_TBL")
@NamedQueries({
	// Fetches the debit-side or the credit-side lines of a single receipt voucher, ordered by
	// ascending line id.
	@NamedQuery(name = "account.fetch.society.receipt.entry.details.bo.list.by.type.id", query = "from ReceiptEntryDetailsBO where receiptEntryId = :receiptBOID and journalEntryDetailsTypeId = :journalEntryDetailsTypeId order by receiptEntryDetailsId")
})
public class ReceiptEntryDetailsBO extends AccountVoucherDetailsBO {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "RECEIPT_ENTRY_DETAILS_ID")
	private Long receiptEntryDetailsId;

	@Column(name = "RECEIPT_ENTRY_ID")
	private Long receiptEntryId;

	public Long getReceiptEntryDetailsId() {
		return receiptEntryDetailsId;
	}

	public void setReceiptEntryDetailsId(Long receiptEntryDetailsId) {
		this.receiptEntryDetailsId = receiptEntryDetailsId;
	}

	public Long getReceiptEntryId() {
		return receiptEntryId;
	}

	public void setReceiptEntryId(Long receiptEntryId) {
		this.receiptEntryId = receiptEntryId;
	}

	@Override
	public void setVoucherBO(AccountVoucherBO accountVoucherBO) {
		// Only the current id is copied; an unsaved voucher gives a null link, and a null argument
		// throws NullPointerException.
		this.receiptEntryId = accountVoucherBO.getVoucherId();
	}
}
