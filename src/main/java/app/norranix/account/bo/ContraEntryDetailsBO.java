/*
 * Maps one line of a contra voucher to CONTRA_ENTRY_DETAILS_TBL. The line is tied to its voucher
 * only by the numeric CONTRA_ENTRY_ID, which setVoucherBO fills from the voucher's id.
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
@Table(name = "CONTRA_ENTRY_DETAILS_TBL")
@NamedQueries({
	// Returns one side of one contra voucher, with the side chosen by the type id, in ascending
	// generated-id order.
	@NamedQuery(name = "account.fetch.society.contra.entry.details.bo.list.by.type.id", query = "from ContraEntryDetailsBO where contraEntryId = :contraBOID and journalEntryDetailsTypeId = :journalEntryDetailsTypeId order by contraEntryDetailsId")
})
public class ContraEntryDetailsBO extends AccountVoucherDetailsBO {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "CONTRA_ENTRY_DETAILS_ID")
	private Long contraEntryDetailsId;

	@Column(name = "CONTRA_ENTRY_ID")
	private Long contraEntryId;

	public Long getContraEntryDetailsId() {
		return contraEntryDetailsId;
	}

	public void setContraEntryDetailsId(Long contraEntryDetailsId) {
		this.contraEntryDetailsId = contraEntryDetailsId;
	}

	public Long getContraEntryId() {
		return contraEntryId;
	}

	public void setContraEntryId(Long contraEntryId) {
		this.contraEntryId = contraEntryId;
	}

	@Override
	public void setVoucherBO(AccountVoucherBO accountVoucherBO) {
		// Copies the id at call time; a null argument throws NullPointerException, and a voucher
		// with no id yet gives a null link.
		this.contraEntryId = accountVoucherBO.getVoucherId();
	}
}
