/*
 * Maps one line of a payment voucher to PAYMENT_ENTRY_DETAILS_TBL. It is linked to its voucher
 * only by the numeric PAYMENT_ENTRY_ID, set from the voucher's id in setVoucherBO.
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
@Table(name = "PAYMENT_ENTRY_DETAILS_TBL")
@NamedQueries({
	// Returns the lines on one side of a single payment voucher, chosen by the type id, ordered by
	// ascending line id.
	@NamedQuery(name = "account.fetch.society.payment.entry.details.bo.list.by.type.id", query = "from PaymentEntryDetailsBO where paymentEntryId = :paymentBOID and journalEntryDetailsTypeId = :journalEntryDetailsTypeId order by paymentEntryDetailsId")
})
public class PaymentEntryDetailsBO extends AccountVoucherDetailsBO {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PAYMENT_ENTRY_DETAILS_ID")
	private Long paymentEntryDetailsId;

	@Column(name = "PAYMENT_ENTRY_ID")
	private Long paymentEntryId;

	public Long getPaymentEntryDetailsId() {
		return paymentEntryDetailsId;
	}

	public void setPaymentEntryDetailsId(Long paymentEntryDetailsId) {
		this.paymentEntryDetailsId = paymentEntryDetailsId;
	}

	public Long getPaymentEntryId() {
		return paymentEntryId;
	}

	public void setPaymentEntryId(Long paymentEntryId) {
		this.paymentEntryId = paymentEntryId;
	}

	@Override
	public void setVoucherBO(AccountVoucherBO accountVoucherBO) {
		// Stores a copy of the id, so a voucher without an id yet leaves this null; passing null
		// throws NullPointerException.
		this.paymentEntryId = accountVoucherBO.getVoucherId();
	}
}
