/*
 * Records one journal header per posted source record: the society, a type code and id naming the
 * source, the entry date and narration, plus a clearance status and date. Ledger lines in
 * SocietyLedgerAccountBO point back to a header. AccountLedgerPosting finds headers by source type
 * and id, deletes them and writes new ones each time a source is posted again.
 */
package app.norranix.account.bo;

import java.io.Serializable;
import java.util.Date;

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

/**
 * The clearance update is a bulk JPQL statement, so it runs in the database and bypasses headers
 * already loaded in the persistence context, which keep their old status and date until reloaded.
 */
@Entity
@Table(name = "SOCIETY_JOURNAL_ACCOUNT_TBL")
@NamedQueries({
	// The type and id pair names the source record; results are lists, so several headers for one
	// source are all returned. The second query also keeps only headers whose status is in the
	// given list.
	@NamedQuery(name = "account.fetch.journal.account.bo.list.from.entity.type.and.id", query = "from SocietyJournalAccountBO j where j.journalEntityType = :journalEntityType and j.journalEntityId = :journalEntityId"),
	@NamedQuery(name = "account.fetch.journal.account.bo.list.from.entity.type.id.clearance.status", query = "from SocietyJournalAccountBO j where j.journalEntityType = :journalEntityType and j.journalEntityId = :journalEntityId and j.clearanceStatus in (:clearanceStatusList)"),
	@NamedQuery(name = "account.fetch.journal.account.bo.list.from.journal.account.bo.id.list", query = "from SocietyJournalAccountBO j where j.journalAccountId in (:journalAccountBOIdList)"),
	@NamedQuery(name = "account.update.journal.account.bo.clearance.status.details", query = "update SocietyJournalAccountBO set clearanceStatus = :clearanceStatus, clearanceDate = :clearanceDate where journalAccountId in (:journalAccountBOIdList)")
})
public class SocietyJournalAccountBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "JOURNAL_ACCOUNT_ID")
	private Long journalAccountId;

	@Column(name = "SOCIETY_ID")
	private Long societyId;

	// A kind-of-source code, meaningful only together with journalEntityId.
	@Column(name = "JOURNAL_ENTITY_TYPE")
	private Integer journalEntityType;

	@Column(name = "JOURNAL_ENTITY_ID")
	private Long journalEntityId;

	// DATE temporal type stores no time part; post copies the same date onto each ledger line as
	// its transaction date.
	@Temporal(TemporalType.DATE)
	@Column(name = "ENTRY_DATE")
	private Date entryDate;

	@Column(name = "NARRATION")
	private String narration;

	// Set only by the bulk update query; post leaves it unset, so newly posted headers store null.
	@Column(name = "CLEARANCE_STATUS")
	private Integer clearanceStatus;

	@Temporal(TemporalType.DATE)
	@Column(name = "CLEARANCE_DATE")
	private Date clearanceDate;

	public Long getJournalAccountId() {
		return journalAccountId;
	}

	public void setJournalAccountId(Long journalAccountId) {
		this.journalAccountId = journalAccountId;
	}

	public Long getSocietyId() {
		return societyId;
	}

	public void setSocietyId(Long societyId) {
		this.societyId = societyId;
	}

	public Integer getJournalEntityType() {
		return journalEntityType;
	}

	public void setJournalEntityType(Integer journalEntityType) {
		this.journalEntityType = journalEntityType;
	}

	public Long getJournalEntityId() {
		return journalEntityId;
	}

	public void setJournalEntityId(Long journalEntityId) {
		this.journalEntityId = journalEntityId;
	}

	public Date getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(Date entryDate) {
		this.entryDate = entryDate;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public Integer getClearanceStatus() {
		return clearanceStatus;
	}

	public void setClearanceStatus(Integer clearanceStatus) {
		this.clearanceStatus = clearanceStatus;
	}

	public Date getClearanceDate() {
		return clearanceDate;
	}

	public void setClearanceDate(Date clearanceDate) {
		this.clearanceDate = clearanceDate;
	}
}
