/*
 * Persists one credit-note voucher of a society in its own table with a database-generated
 * identity key. The shared voucher fields, including societyId and voucherDate, come from
 * AccountVoucherBO.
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
@Table(name = "SOCIETY_CREDIT_NOTES_ENTRY_TBL")
@NamedQueries({
	// Newest voucher date first, with the id as tie-breaker between vouchers on the same date.
	@NamedQuery(name = "account.fetch.society.credit.notes.entry.bo.list.by.society.id", query = "from SocietyCreditNotesEntryBO where societyId = :societyId order by voucherDate desc, creditNotesEntryId desc")
})
public class SocietyCreditNotesEntryBO extends AccountVoucherBO {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "CREDIT_NOTES_ENTRY_ID")
	private Long creditNotesEntryId;

	public Long getCreditNotesEntryId() {
		return creditNotesEntryId;
	}

	public void setCreditNotesEntryId(Long creditNotesEntryId) {
		this.creditNotesEntryId = creditNotesEntryId;
	}

	// Returns this table's key under the common voucher name, so code handling any voucher kind
	// reads one id.
	@Override
	public Long getVoucherId() {
		return creditNotesEntryId;
	}
}
