/*
 * Persists one payment voucher of a society in its own table with a database-generated identity
 * key. The shared voucher fields, including the societyId and voucherDate used by the query, come
 * from AccountVoucherBO.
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
@Table(name = "SOCIETY_PAYMENT_ENTRY_TBL")
@NamedQueries({
	// Newest voucher date first; the id breaks ties between vouchers dated the same day.
	@NamedQuery(name = "account.fetch.society.payment.entry.bo.list.by.society.id", query = "from SocietyPaymentEntryBO where societyId = :societyId order by voucherDate desc, paymentEntryId desc")
})
public class SocietyPaymentEntryBO extends AccountVoucherBO {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PAYMENT_ENTRY_ID")
	private Long paymentEntryId;

	public Long getPaymentEntryId() {
		return paymentEntryId;
	}

	public void setPaymentEntryId(Long paymentEntryId) {
		this.paymentEntryId = paymentEntryId;
	}

	@Override
	public Long getVoucherId() {
		return paymentEntryId;
	}
}
