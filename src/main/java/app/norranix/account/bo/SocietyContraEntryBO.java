/*
 * Persists one contra voucher of a society in its own table with a database-generated identity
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
@Table(name = "SOCIETY_CONTRA_ENTRY_TBL")
@NamedQueries({
	// Newest voucher date first; the id breaks ties between vouchers dated the same day, so the
	// order is stable.
	@NamedQuery(name = "account.fetch.society.contra.entry.bo.list.by.society.id", query = "from SocietyContraEntryBO where societyId = :societyId order by voucherDate desc, contraEntryId desc")
})
public class SocietyContraEntryBO extends AccountVoucherBO {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "CONTRA_ENTRY_ID")
	private Long contraEntryId;

	public Long getContraEntryId() {
		return contraEntryId;
	}

	public void setContraEntryId(Long contraEntryId) {
		this.contraEntryId = contraEntryId;
	}

	@Override
	public Long getVoucherId() {
		return contraEntryId;
	}
}
