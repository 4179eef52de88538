/*
 * Persists and loads the records of a society accounting module through Hibernate: ledger account
 * mappings, journal account rows and their details, ledger entries, yearly opening and closing
 * balances, ledger head and sub-type masters with their statutory, mailing and income-tax details,
 * the six voucher kinds with their detail lines, TDS rate and deductee lookups, and net-banking
 * transactions. Every method asks the one injected SessionFactory for its current session, so all
 * calls made inside one transaction share a single session and unit of work. Reads mostly run
 * named queries with bound parameters. Saves and deletes are queued in that session and reach the
 * database at flush or commit, while the bulk update methods write to the database at once. The
 * DAO keeps no state of its own beyond the factory.
 */
package app.norranix.account.impl.daoimpl;

import app.norranix.account.api.dao.AccountDaoAPI;
import app.norranix.account.bo.AccountLedgerHeadOtherFieldBO;
import app.norranix.account.bo.AccountLedgerOtherFieldOptionBO;
import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.account.bo.AccountLedgerSubTypeIncomeTaxDetailsBO;
import app.norranix.account.bo.AccountLedgerSubTypeMailingDetailsBO;
import app.norranix.account.bo.AccountLedgerSubTypeStatutaryDetailsBO;
import app.norranix.account.bo.AccountLedgerTypeHeadBO;
import app.norranix.account.bo.AccountType;
import app.norranix.account.bo.ContraEntryDetailsBO;
import app.norranix.account.bo.CreditNotesEntryDetailsBO;
import app.norranix.account.bo.DebitNotesEntryDetailsBO;
import app.norranix.account.bo.JournalAccountDetailsBO;
import app.norranix.account.bo.JournalEntryDetailsBO;
import app.norranix.account.bo.LedgerOpeningClosingAmountBO;
import app.norranix.account.bo.NetBankingTransactionBO;
import app.norranix.account.bo.PaymentEntryDetailsBO;
import app.norranix.account.bo.ReceiptEntryDetailsBO;
import app.norranix.account.bo.SocietyAccountLedgerOtherFieldValueBO;
import app.norranix.account.bo.SocietyContraEntryBO;
import app.norranix.account.bo.SocietyCreditNotesEntryBO;
import app.norranix.account.bo.SocietyDebitNotesEntryBO;
import app.norranix.account.bo.SocietyJournalAccountBO;
import app.norranix.account.bo.SocietyJournalEntryBO;
import app.norranix.account.bo.SocietyJournalLedgerManageBO;
import app.norranix.account.bo.SocietyLedgerAccountBO;
import app.norranix.account.bo.SocietyLedgerAccountMappingBO;
import app.norranix.account.bo.SocietyPaymentEntryBO;
import app.norranix.account.bo.SocietyReceiptEntryBO;
import app.norranix.common.bo.GridJSON;
import app.norranix.common.impl.daoimpl.ParentDaoImpl;
import app.norranix.common.impl.utilimpl.CommonUtilImpl;
import app.norranix.incometax.bo.TDSDeducteeTypeBO;
import app.norranix.incometax.bo.TDSNatureOfPaymentBO;
import app.norranix.incometax.bo.TDSPaymentTaxRateDetailsBO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Each public method does one database action and returns straight away, so any ordering across
 * calls, such as saving a voucher header before its detail lines, is left to the service layer
 * that calls in.
 */
public class AccountDaoImpl extends ParentDaoImpl implements AccountDaoAPI {

	/**
	 * Injected by Spring. getCurrentSession needs a session bound to the current context, normally
	 * through an active transaction; without one every method here fails with a HibernateException
	 * before running any query.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * Finds the one mapping that matches the society, account type, dimension type, head type and
	 * sub type carried by the manage object. uniqueResult returns null when nothing matches and
	 * throws NonUniqueResultException when more than one row does, so these five keys must
	 * identify at most one mapping. Each getter is unboxed into the primitive setLong or
	 * setInteger argument, so a null key in the object raises a NullPointerException before the
	 * query is sent.
	 */
	public SocietyLedgerAccountMappingBO getSocietyLedgerAccountMappingBO(SocietyJournalLedgerManageBO societyJournalLedgerManageBO) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.society.ledger.mapping.bo");
		query.setLong("societyId", societyJournalLedgerManageBO.getSocietyId());
		query.setInteger("accountTypeId", societyJournalLedgerManageBO.getAccountTypeId());
		query.setInteger("accountDimentionTypeId", societyJournalLedgerManageBO.getAccountDimentionTypeId());
		query.setLong("accountDimentionHeadTypeId", societyJournalLedgerManageBO.getAccountDimentionHeadTypeId());
		query.setLong("accountDimentionSubTypeId", societyJournalLedgerManageBO.getAccountDimentionSubTypeId());
		SocietyLedgerAccountMappingBO societyLedgerAccountMappingBO = (SocietyLedgerAccountMappingBO) query
				.uniqueResult();

		return societyLedgerAccountMappingBO;

	}

	/**
	 * Narrower form of the lookup above that keys only on society and sub type. It follows the
	 * same rules: null when nothing matches, an exception when the pair matches several rows, and
	 * a NullPointerException when either id is null.
	 */
	public SocietyLedgerAccountMappingBO getSocietyLedgerAccountMappingBO(Long societyId, Long accountDimentionSubTypeId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.society.ledger.mapping.bo.from.ledgerAccountSubTypeId");
		query.setLong("societyId", societyId);
		query.setLong("accountDimentionSubTypeId", accountDimentionSubTypeId);
		SocietyLedgerAccountMappingBO societyLedgerAccountMappingBO = (SocietyLedgerAccountMappingBO) query
				.uniqueResult();

		return societyLedgerAccountMappingBO;

	}

	/**
	 * session.delete only schedules the removal; the row is deleted when the session flushes,
	 * normally at commit. The object must carry an identifier, because a transient instance has no
	 * row to delete.
	 */
	public void deleteSocietyLedgerAccountMappingBO(SocietyLedgerAccountMappingBO societyLedgerAccountMappingBO) {

		Session session = sessionFactory.getCurrentSession();
		session.delete(societyLedgerAccountMappingBO);

	}

	/**
	 * saveOrUpdate inserts an object that has no identifier yet and updates one that already has
	 * an identifier. All the save methods below follow this same pattern, so callers save and edit
	 * through the same call.
	 */
	public void saveSocietyLedgerAccountMappingBO(SocietyLedgerAccountMappingBO societyLedgerAccountMappingBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyLedgerAccountMappingBO);

	}

	/**
	 * Returns the journal account rows tied to one entity type and entity id. query.list never
	 * returns null, so no match yields an empty list.
	 */
	public List<SocietyJournalAccountBO> getSocietyJournalAccountBOList(Integer journalEntityType,
			Long journalEntityId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.journal.account.bo.list.from.entity.type.and.id");
		query.setInteger("journalEntityType", journalEntityType);
		query.setLong("journalEntityId", journalEntityId);
		List<SocietyJournalAccountBO> societyJournalAccountBOList = query.list();
		return societyJournalAccountBOList;
	}

	/**
	 * Same lookup as above, with the rows filtered by an IN list of clearance statuses. Hibernate
	 * expands the collection into one bind per element, so a caller should pass at least one
	 * status; an empty IN list is not valid SQL on most databases.
	 */
	public List<SocietyJournalAccountBO> getSocietyJournalAccountBOList(Integer journalEntityType, Long journalEntityId,
			List<Integer> clearanceStatusList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.journal.account.bo.list.from.entity.type.id.clearance.status");
		query.setInteger("journalEntityType", journalEntityType);
		query.setLong("journalEntityId", journalEntityId);
		query.setParameterList("clearanceStatusList", clearanceStatusList);
		List<SocietyJournalAccountBO> societyJournalAccountBOList = query.list();
		return societyJournalAccountBOList;
	}

	/**
	 * Loads journal account rows by an explicit list of ids. Ids with no row are simply absent
	 * from the result, and the result order is set by the named query, not by the order of the id
	 * list.
	 */
	public List<SocietyJournalAccountBO> getSocietyJournalAccountBOList(List<Long> journalAccountBOIdList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.journal.account.bo.list.from.journal.account.bo.id.list");
		query.setParameterList("journalAccountBOIdList", journalAccountBOIdList);
		List<SocietyJournalAccountBO> societyJournalAccountBOList = query.list();
		return societyJournalAccountBOList;
	}

	/**
	 * Bulk update that sets the clearance status and clearance date for every listed id in a
	 * single statement. It goes straight to the database and skips the session cache, so
	 * SocietyJournalAccountBO instances already loaded in this session keep their old values until
	 * they are refreshed. setDate binds a date-only value, which drops the time of day from
	 * clearanceDate.
	 */
	public void updateSocietyJournalAccountBOClearance(List<Long> journalAccountBOIdList, Date clearanceDate,
			Integer clearanceStatus) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.update.journal.account.bo.clearance.status.details");
		query.setParameterList("journalAccountBOIdList", journalAccountBOIdList);
		query.setInteger("clearanceStatus", clearanceStatus);
		query.setDate("clearanceDate", clearanceDate);
		query.executeUpdate();

	}

	/**
	 * session.get checks the session cache first and then the database. It returns null when no
	 * row has this id.
	 */
	public SocietyJournalAccountBO getSocietyJournalAccountBO(Long journalAccountId) {

		Session session = sessionFactory.getCurrentSession();
		SocietyJournalAccountBO societyJournalAccountBO = (SocietyJournalAccountBO) session.get(
				SocietyJournalAccountBO.class, journalAccountId);
		return societyJournalAccountBO;

	}

	public void saveSocietyJournalAccountBO(SocietyJournalAccountBO societyJournalAccountBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyJournalAccountBO);

	}

	public void deleteSocietyJournalAccountBO(SocietyJournalAccountBO societyJournalAccountBO) {

		Session session = sessionFactory.getCurrentSession();
		session.delete(societyJournalAccountBO);

	}

	/**
	 * Binds the journal account entities themselves as the list parameter, and Hibernate compares
	 * them by their identifiers. The entities therefore have to be persistent or at least carry
	 * ids; unsaved ones cannot be matched.
	 */
	public List<JournalAccountDetailsBO> getSocietyJournalAccountDetailsBOList(
			List<SocietyJournalAccountBO> societyJournalAccountBOList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.journal.to.account.bo.list.from.journal.id");
		query.setParameterList("societyJournalAccountBOList", societyJournalAccountBOList);
		List<JournalAccountDetailsBO> societyJournalToAccountBOList = query.list();
		return societyJournalToAccountBOList;
	}

	/**
	 * Routine saveOrUpdate for a detail row; whether it inserts or updates depends only on whether
	 * the object already has an identifier.
	 */
	public void saveJournalAccountDetailsBO(JournalAccountDetailsBO societyJournalTOAccountBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyJournalTOAccountBO);

	}

	/**
	 * Schedules the detail row for deletion at the next flush.
	 */
	public void deleteJournalAccountDetailisBO(JournalAccountDetailsBO societyJournalTOAccountBO) {

		Session session = sessionFactory.getCurrentSession();
		session.delete(societyJournalTOAccountBO);

	}

	/**
	 * Inserts or updates a single ledger entry row, depending on whether it already has an
	 * identifier.
	 */
	public void saveLedgerEntryAccountBO(SocietyLedgerAccountBO societyLedgerAccountBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyLedgerAccountBO);

	}

	/**
	 * Loads the ledger entries linked to the given journal account entities, which are bound by
	 * their identifiers as in the details lookup above.
	 */
	public List<SocietyLedgerAccountBO> getLedgerEntryAccountBOList(
			List<SocietyJournalAccountBO> societyJournalAccountBOList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.ledger.account.bo.list.from.journal.id");
		query.setParameterList("societyJournalAccountBOList", societyJournalAccountBOList);
		List<SocietyLedgerAccountBO> societyLedgerAccountBOList = query.list();
		return societyLedgerAccountBOList;

	}

	/**
	 * Ledger entries for one society and sub type between two dates. loadLazy chooses which of two
	 * named queries runs: true picks the one whose name marks it as loading the lazy object, false
	 * the plain one. Both take the same four parameters. A null loadLazy fails on unboxing with a
	 * NullPointerException, and both dates are bound date-only.
	 */
	public List<SocietyLedgerAccountBO> getLedgerEntryAccountBOList(Long societyId, Long accountDimentionSubTypeId,
			Date startDate, Date endDate, Boolean loadLazy) {

		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		if (loadLazy) {
			query = session.getNamedQuery("account.fetch.ledger.account.bo.list.with.lazyobject.from.ledgerSubHeadId");
		} else {
			query = session.getNamedQuery("account.fetch.ledger.account.bo.list.from.ledgerSubHeadId");
		}
		query.setLong("societyId", societyId);
		query.setLong("accountDimentionSubTypeId", accountDimentionSubTypeId);
		query.setDate("startDate", startDate);
		query.setDate("endDate", endDate);
		List<SocietyLedgerAccountBO> societyLedgerAccountBOList = query.list();
		return societyLedgerAccountBOList;
	}

	/**
	 * Counts a sub type's ledger entries within a society. An HQL count comes back as a Long,
	 * which is why the cast works; the count is zero when nothing matches.
	 */
	public Long getCountOfTotalLedgerEntryAccountBO(Long societyId, Long accountDimentionSubTypeId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.count.ledger.account.bo.list.from.ledgerSubHeadId");
		query.setLong("societyId", societyId);
		query.setLong("accountDimentionSubTypeId", accountDimentionSubTypeId);
		Long count = (Long) query.uniqueResult();

		return count;

	}

	public void deleteLedgerEntryAccountBO(SocietyLedgerAccountBO societyLedgerAccountBO) {

		Session session = sessionFactory.getCurrentSession();
		session.delete(societyLedgerAccountBO);

	}

	/**
	 * Inserts or updates one opening or closing balance row, depending on whether it already has
	 * an identifier.
	 */
	public void saveLedgerOpeningClosingAmount(LedgerOpeningClosingAmountBO openingClosingAmountBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(openingClosingAmountBO);

	}

	/**
	 * Returns the fiscal years that the named query finds for this mapping relative to fiscalYear,
	 * as plain Integers rather than entities.
	 */
	public List<Integer> getAllExistsNextFiscalYearList(Long societyLedgerAccountMappingId, Integer fiscalYear) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.all.next.exists.fiscalyear.list.from.fiscalYear");
		query.setLong("societyLedgerAccountMappingId", societyLedgerAccountMappingId);
		query.setInteger("fiscalYear", fiscalYear);
		List<Integer> nextFiscalYearList = query.list();

		return nextFiscalYearList;

	}

	/**
	 * The balance row for one mapping in one fiscal year; null when absent, and an exception if
	 * the pair matches more than one row.
	 */
	public LedgerOpeningClosingAmountBO getLedgerOpeningClosingAmountBO(Long societyLedgerAccountMappingId,
			Integer fiscalYear) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.ledger.opening.closing.amount.bo.from.id.and.fiscalyear");
		query.setLong("societyLedgerAccountMappingId", societyLedgerAccountMappingId);
		query.setInteger("fiscalYear", fiscalYear);
		LedgerOpeningClosingAmountBO ledgerOpeningClosingAmountBO = (LedgerOpeningClosingAmountBO) query.uniqueResult();

		return ledgerOpeningClosingAmountBO;
	}

	/**
	 * Same single-row lookup, this time reached through society, head id and sub-head id instead
	 * of a mapping id.
	 */
	public LedgerOpeningClosingAmountBO getLedgerOpeningClosingAmountBO(Long societyId, Long accountHeadId,
			Long accountSubHeadId, Integer fiscalYear) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("account.fetch.ledger.opening.closing.amount.bo.from.accountHeadId.and.accountSubHeadId.and.fiscalyear");
		query.setLong("societyId", societyId);
		query.setLong("accountHeadId", accountHeadId);
		query.setLong("accountSubHeadId", accountSubHeadId);
		query.setInteger("fiscalYear", fiscalYear);
		LedgerOpeningClosingAmountBO ledgerOpeningClosingAmountBO = (LedgerOpeningClosingAmountBO) query.uniqueResult();

		return ledgerOpeningClosingAmountBO;

	}

	/**
	 * Schedules the balance row for deletion at the next flush.
	 */
	public void deleteLedgerOpeningClosingAmountBO(LedgerOpeningClosingAmountBO ledgerOpeningClosingAmountBO) {

		Session session = sessionFactory.getCurrentSession();
		session.delete(ledgerOpeningClosingAmountBO);

	}

	/**
	 * Balance rows for a set of sub types in one society and year. The sub-type list should be
	 * non-empty, because it is expanded into an IN list.
	 */
	public List<LedgerOpeningClosingAmountBO> getLedgerOpeningClosingAmountBOList(Long societyId,
			List<Long> accountDimentionSubTypeIdList, Integer fiscalYear) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("account.fetch.ledger.opening.closing.amount.bo.from.accountSubHeadIdList.and.fiscalyear");
		query.setLong("societyId", societyId);
		query.setParameterList("accountDimentionSubTypeIdList", accountDimentionSubTypeIdList);
		query.setInteger("fiscalYear", fiscalYear);
		List<LedgerOpeningClosingAmountBO> ledgerOpeningClosingAmountBOList = query.list();

		return ledgerOpeningClosingAmountBOList;

	}

	/**
	 * fetchLazyProperties picks between two named queries that bind the same four parameters; the
	 * flag changes only which query runs, never what gets bound. A null flag throws on unboxing.
	 */
	public List<LedgerOpeningClosingAmountBO> getLedgerOpeningClosingAmountBOList(Long societyId,
			List<Long> accountHeadIdList, List<Long> accountSubHeadIdList, Integer fiscalYear,
			Boolean fetchLazyProperties) {

		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		if (fetchLazyProperties) {
			query = session
					.getNamedQuery("account.fetch.ledger.opening.closing.amount.bo.list.with.ledgeraccountmapping.from.account.head.and.subhead.id.and.fiscalyear");
		} else {
			query = session
					.getNamedQuery("account.fetch.ledger.opening.closing.amount.bo.list.withount.ledgeraccountmapping.from.account.head.and.subhead.id.and.fiscalyear");

		}
		query.setLong("societyId", societyId);
		query.setParameterList("accountHeadIdList", accountHeadIdList);
		query.setParameterList("accountSubHeadIdList", accountSubHeadIdList);
		query.setInteger("fiscalYear", fiscalYear);
		List<LedgerOpeningClosingAmountBO> ledgerOpeningClosingAmountBOList = query.list();

		return ledgerOpeningClosingAmountBOList;

	}
	
	/**
	 * Identical to the overload above except that the sub-head ids arrive as a Set.
	 * setParameterList accepts any Collection, so both overloads share the same queries, and the
	 * Set means duplicate ids are already collapsed.
	 */
	public List<LedgerOpeningClosingAmountBO> getLedgerOpeningClosingAmountBOList(Long societyId,
			List<Long> accountHeadIdList, Set<Long> accountSubHeadIdList, Integer fiscalYear,
			Boolean fetchLazyProperties) {

		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		if (fetchLazyProperties) {
			query = session
					.getNamedQuery("account.fetch.ledger.opening.closing.amount.bo.list.with.ledgeraccountmapping.from.account.head.and.subhead.id.and.fiscalyear");
		} else {
			query = session
					.getNamedQuery("account.fetch.ledger.opening.closing.amount.bo.list.withount.ledgeraccountmapping.from.account.head.and.subhead.id.and.fiscalyear");

		}
		query.setLong("societyId", societyId);
		query.setParameterList("accountHeadIdList", accountHeadIdList);
		query.setParameterList("accountSubHeadIdList", accountSubHeadIdList);
		query.setInteger("fiscalYear", fiscalYear);
		List<LedgerOpeningClosingAmountBO> ledgerOpeningClosingAmountBOList = query.list();

		return ledgerOpeningClosingAmountBOList;

	}

	/**
	 * The dimension type ids are bound under the parameter name accountDimentionTypeId even though
	 * they form a list. That name has to match the named queries exactly, as it also does in the
	 * closing-amount methods below.
	 */
	public List<LedgerOpeningClosingAmountBO> getLedgerOpeningClosingAmountBOList(Long societyId,
			List<Integer> accountDimentionTypeIdList, Integer fiscalYear, Boolean fetchLazyProperties) {

		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		if (fetchLazyProperties) {
			query = session
					.getNamedQuery("account.fetch.ledger.opening.closing.amount.exists.bo.list.with.ledgeraccountmapping.from.account.dimentiontype.id.and.fiscalyear");
		} else {
			query = session
					.getNamedQuery("account.fetch.ledger.opening.closing.amount.exists.bo.list.without.ledgeraccountmapping.from.account.dimentiontype.id.and.fiscalyear");

		}
		query.setLong("societyId", societyId);
		query.setParameterList("accountDimentionTypeId", accountDimentionTypeIdList);
		query.setInteger("fiscalYear", fiscalYear);
		List<LedgerOpeningClosingAmountBO> ledgerOpeningClosingAmountBOList = query.list();

		return ledgerOpeningClosingAmountBOList;

	}

	/**
	 * Every balance row for one mapping across all fiscal years; empty when there are none.
	 */
	public List<LedgerOpeningClosingAmountBO> getLedgerOpeningClosingAmountBOList(Long ledgerAccountMappingId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.ledger.opening.closing.amount.bo.list.from.ledgerAccountMappingId");
		query.setLong("ledgerAccountMappingId", ledgerAccountMappingId);
		List<LedgerOpeningClosingAmountBO> ledgerOpeningClosingAmountBOList = query.list();

		return ledgerOpeningClosingAmountBOList;

	}

	/**
	 * Returns an untyped List. Each element is whatever the named query selects, so callers must
	 * cast it to match that select list, and changing the query's select list changes what callers
	 * receive.
	 */
	public List getLedgerCurrentClosingAmount(Long societyLedgerAccountMappingId, Date startDate, Date endDate) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.ledger.current.closing.amount.from.mappingid.and.fiscalyear");
		query.setLong("societyLedgerAccountMappingId", societyLedgerAccountMappingId);
		query.setDate("startDate", startDate);
		query.setDate("endDate", endDate);
		List debitCreditCurrentAmount = query.list();

		return debitCreditCurrentAmount;

	}

	/**
	 * Current-period totals across a society, filtered by account types and dimension types within
	 * a date range. Both lists are expanded into IN clauses, and the dates are bound date-only.
	 */
	public List getLedgerCurrentClosingAmount(Long societyId, List<Integer> accountTypeIdList,
			List<Integer> accountDimentionTypeIdList, Date startDate, Date endDate) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("account.fetch.ledger.current.closing.amount.from.societyid.accountTypeId.and.fiscalyear");
		query.setLong("societyId", societyId);
		query.setDate("startDate", startDate);
		query.setDate("endDate", endDate);
		query.setParameterList("accountTypeIdList", accountTypeIdList);
		query.setParameterList("accountDimentionTypeId", accountDimentionTypeIdList);
		List debitCreditCurrentAmount = query.list();

		return debitCreditCurrentAmount;

	}

	/**
	 * Same idea as above, narrowed to one account type and a list of head ids. The result is
	 * untyped, with its shape set by the query.
	 */
	public List getLedgerCurrentClosingAmount(Long societyId, Integer accountTypeId,
			List<Integer> accountDimentionTypeIdList, List<Long> accountHeadIdList, Date startDate, Date endDate) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("account.fetch.ledger.current.closing.amount.from.societyid.accountTypeId.accountheadid.and.fiscalyear");
		query.setLong("societyId", societyId);
		query.setDate("startDate", startDate);
		query.setDate("endDate", endDate);
		query.setInteger("accountTypeId", accountTypeId);
		query.setParameterList("accountDimentionTypeId", accountDimentionTypeIdList);
		query.setParameterList("accountHeadIdList", accountHeadIdList);
		List debitCreditCurrentAmount = query.list();

		return debitCreditCurrentAmount;
	}

	/**
	 * Binds a fiscal year alongside the date range, so the named query can use both together in
	 * the same query; the result is again an untyped list.
	 */
	public List getLedgerCurrentClosingAmount(Long societyId, List<Integer> accountDimentionTypeIdList,
			Integer fiscalYear, Date startDate, Date endDate) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("account.fetch.ledger.current.closing.amount.from.societyid.accountDimentionTypeId.and.date");
		query.setLong("societyId", societyId);
		query.setDate("startDate", startDate);
		query.setDate("endDate", endDate);
		query.setInteger("fiscalYear", fiscalYear);
		query.setParameterList("accountDimentionTypeId", accountDimentionTypeIdList);
		List debitCreditCurrentAmount = query.list();

		return debitCreditCurrentAmount;

	}

	/**
	 * Head masters for one society. The two Boolean lists let a caller ask for true only, false
	 * only, or both values of each flag, by passing one or two elements.
	 */
	public List<AccountLedgerTypeHeadBO> getAllAccountLedgerHeadMasterBOList(Long societyId,
			List<Integer> accountTypeIdList, List<Integer> accountDimentionTypeList,
			List<Boolean> isCaptureDataAutomaticFlagList, List<Boolean> isSystemDefinedList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.all.account.ledger.type.head.master.list");
		query.setLong("societyId", societyId);
		query.setParameterList("accountTypeIdList", accountTypeIdList);
		query.setParameterList("accountDimentionTypeList", accountDimentionTypeList);
		query.setParameterList("isCaptureDataAutomaticFlagList", isCaptureDataAutomaticFlagList);
		query.setParameterList("isSystemDefinedList", isSystemDefinedList);
		List<AccountLedgerTypeHeadBO> accountLedgerTypeHeadBOList = query.list();

		return accountLedgerTypeHeadBOList;

	}

	/**
	 * A null societyId switches to the admin query, which takes no society parameter, so null is a
	 * valid input here rather than an error. Any other value runs the society query with the
	 * society bound.
	 */
	public List<AccountLedgerTypeHeadBO> getAllAccountLedgerHeadMasterBOList(Long societyId,
			List<Integer> accountTypeIdList, List<Integer> accountDimentionTypeList,
			List<Boolean> isCaptureDataAutomaticFlagList, List<Boolean> isSystemDefinedList, GridJSON gridJSON) {

		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		if (societyId == null) {
			query = session.getNamedQuery("account.fetch.all.admin.account.ledger.type.head.master.list");
		} else {
			query = session.getNamedQuery("account.fetch.all.account.ledger.type.head.master.list");
			query.setLong("societyId", societyId);
		}
		query.setParameterList("accountTypeIdList", accountTypeIdList);
		query.setParameterList("accountDimentionTypeList", accountDimentionTypeList);
		query.setParameterList("isCaptureDataAutomaticFlagList", isCaptureDataAutomaticFlagList);
		query.setParameterList("isSystemDefinedList", isSystemDefinedList);
		List<AccountLedgerTypeHeadBO> accountLedgerTypeHeadBOList = query.list();

		return accountLedgerTypeHeadBOList;

	}

	/**
	 * Counts the rows for the grid. The named query's HQL text is handed to the inherited
	 * createGridCriteria with the grid settings, and every parameter is bound on the Query it
	 * returns rather than on the named query. As in the list method, a null societyId selects the
	 * admin text and binds no society.
	 */
	public Long getCountAllAccountLedgerHeadMasterBOList(Long societyId, List<Integer> accountTypeIdList,
			List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList,
			List<Boolean> isSystemDefinedList, GridJSON gridJSON) {

		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		Query criteria = null;
		if (societyId == null) {
			query = session.getNamedQuery("account.fetch.count.all.admin.account.ledger.type.head.master.list");
			criteria = createGridCriteria(query.getQueryString(), gridJSON, true, session);
		} else {
			query = session.getNamedQuery("account.fetch.count.all.account.ledger.type.head.master.list");
			criteria = createGridCriteria(query.getQueryString(), gridJSON, true, session);
			criteria.setLong("societyId", societyId);
		}
		criteria.setParameterList("accountTypeIdList", accountTypeIdList);
		criteria.setParameterList("accountDimentionTypeList", accountDimentionTypeList);
		criteria.setParameterList("isCaptureDataAutomaticFlagList", isCaptureDataAutomaticFlagList);
		criteria.setParameterList("isSystemDefinedList", isSystemDefinedList);
		Long accountLedgerTypeHeadBOListCount = (Long) criteria.uniqueResult();

		return accountLedgerTypeHeadBOListCount;

	}

	/**
	 * Sub-type masters under one head for a society, filtered by the system-defined flag and
	 * ledger status through IN lists.
	 */
	public List<AccountLedgerSubTypeBO> getAllAccountLedgerSubTypeMasterBOList(Long societyId,
			Long accountLedgerHeadTypeId, List<Boolean> isSystemDefinedList, List<Integer> ledgerStatusList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.all.account.ledger.sub.type.master.from.headid");
		query.setLong("societyId", societyId);
		query.setLong("accountLedgerHeadTypeId", accountLedgerHeadTypeId);
		query.setParameterList("isSystemDefinedList", isSystemDefinedList);
		query.setParameterList("ledgerStatusList", ledgerStatusList);
		List<AccountLedgerSubTypeBO> accountLedgerSubTypeMasterBOList = query.list();

		return accountLedgerSubTypeMasterBOList;

	}

	/**
	 * Admin form of the lookup above: the same head, flag and status filters, but with no society
	 * parameter bound.
	 */
	public List<AccountLedgerSubTypeBO> getAllAdminAccountLedgerSubTypeMasterBOList(Long accountLedgerHeadTypeId,
			List<Boolean> isSystemDefinedList, List<Integer> ledgerStatusList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.all.admin.account.ledger.sub.type.master.from.headid");
		query.setLong("accountLedgerHeadTypeId", accountLedgerHeadTypeId);
		query.setParameterList("isSystemDefinedList", isSystemDefinedList);
		query.setParameterList("ledgerStatusList", ledgerStatusList);
		List<AccountLedgerSubTypeBO> accountLedgerSubTypeMasterBOList = query.list();

		return accountLedgerSubTypeMasterBOList;

	}

	/**
	 * Same as the single-head form, but across a list of head ids, which is expanded into an IN
	 * list.
	 */
	public List<AccountLedgerSubTypeBO> getAllAccountLedgerSubTypeMasterBOList(Long societyId,
			List<Long> accountLedgerHeadTypeIdList, List<Boolean> isSystemDefinedList, List<Integer> ledgerStatusList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.all.account.ledger.sub.type.master.from.headidlist");
		query.setLong("societyId", societyId);
		query.setParameterList("accountLedgerHeadTypeIdList", accountLedgerHeadTypeIdList);
		query.setParameterList("isSystemDefinedList", isSystemDefinedList);
		query.setParameterList("ledgerStatusList", ledgerStatusList);
		List<AccountLedgerSubTypeBO> accountLedgerSubTypeMasterBOList = query.list();

		return accountLedgerSubTypeMasterBOList;

	}
	
	/**
	 * Sub-type masters for a society with no head filter, narrowed only by the system-defined and
	 * status lists.
	 */
	public List<AccountLedgerSubTypeBO> getAllAccountLedgerSubTypeMasterBOList(Long societyId, List<Boolean> isSystemDefinedList, List<Integer> ledgerStatusList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.all.account.ledger.sub.type.master");
		query.setLong("societyId", societyId);
		query.setParameterList("isSystemDefinedList", isSystemDefinedList);
		query.setParameterList("ledgerStatusList", ledgerStatusList);
		List<AccountLedgerSubTypeBO> accountLedgerSubTypeMasterBOList = query.list();

		return accountLedgerSubTypeMasterBOList;

	}

	/**
	 * The name is wrapped as %name% for a LIKE substring match, so "bank" becomes "%bank%" and
	 * matches any name that contains it. A % or _ inside fieldName also acts as a wildcard, and a
	 * null fieldName becomes the text "%null%".
	 */
	public List<AccountLedgerSubTypeBO> getAllAccountLedgerSubTypeMasterBOListByName(Long societyId, String fieldName,
			Long accountLedgerHeadTypeId, List<Boolean> isSystemDefinedList, List<Integer> ledgerStatusList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.all.account.ledger.sub.type.master.from.headid.and.fieldname");
		query.setLong("societyId", societyId);
		query.setLong("accountLedgerHeadTypeId", accountLedgerHeadTypeId);
		query.setString("fieldName", "%" + fieldName + "%");
		query.setParameterList("isSystemDefinedList", isSystemDefinedList);
		query.setParameterList("ledgerStatusList", ledgerStatusList);
		List<AccountLedgerSubTypeBO> accountLedgerSubTypeMasterBOList = query.list();

		return accountLedgerSubTypeMasterBOList;

	}

	/**
	 * Substring search on the name, filtered by system flag, account type, dimension type, capture
	 * flag and status lists. Every list is expanded into an IN clause and should hold at least one
	 * value.
	 */
	public List<AccountLedgerSubTypeBO> getAccountLedgerSubTypeFieldListByName(Long societyId, String fieldName,
			List<Boolean> isSystemDefinedList, List<Integer> accountTypeIdList,
			List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList,
			List<Integer> ledgerStatusList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.all.account.ledger.sub.type.master.by.field.name");
		query.setLong("societyId", societyId);
		query.setString("fieldName", "%" + fieldName + "%");
		query.setParameterList("isSystemDefinedList", isSystemDefinedList);
		query.setParameterList("accountTypeIdList", accountTypeIdList);
		query.setParameterList("accountDimentionTypeList", accountDimentionTypeList);
		query.setParameterList("isCaptureDataAutomaticFlagList", isCaptureDataAutomaticFlagList);
		query.setParameterList("ledgerStatusList", ledgerStatusList);

		List<AccountLedgerSubTypeBO> accountLedgerSubTypeBOList = query.list();

		return accountLedgerSubTypeBOList;

	}

	/**
	 * Exact-name form of the search: the Set is bound as an IN list, so no wildcards apply and
	 * duplicate names are collapsed.
	 */
	public List<AccountLedgerSubTypeBO> getAccountLedgerSubTypeFieldListByName(Long societyId, Set<String> fieldNameList,
			List<Boolean> isSystemDefinedList, List<Integer> accountTypeIdList,
			List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList,
			List<Integer> ledgerStatusList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.all.account.ledger.sub.type.master.by.field.name.list");
		query.setLong("societyId", societyId);
		query.setParameterList("fieldNameList", fieldNameList);
		query.setParameterList("isSystemDefinedList", isSystemDefinedList);
		query.setParameterList("accountTypeIdList", accountTypeIdList);
		query.setParameterList("accountDimentionTypeList", accountDimentionTypeList);
		query.setParameterList("isCaptureDataAutomaticFlagList", isCaptureDataAutomaticFlagList);
		query.setParameterList("ledgerStatusList", ledgerStatusList);

		List<AccountLedgerSubTypeBO> accountLedgerSubTypeBOList = query.list();

		return accountLedgerSubTypeBOList;

	}

	/**
	 * Substring name search that leaves out sub types under the listed heads through a NOT IN list
	 * of head ids.
	 */
	public List<AccountLedgerSubTypeBO> getAccountLedgerSubTypeFieldListByNameAndNotInHead(Long societyId,
			String fieldName, List<Boolean> isSystemDefinedList, List<Integer> accountTypeIdList,
			List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList,
			List<Integer> ledgerStatusList, List<Long> accountHeadNotInList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("account.fetch.all.account.ledger.sub.type.master.by.field.name.and.not.in.head");
		query.setLong("societyId", societyId);
		query.setString("fieldName", "%" + fieldName + "%");
		query.setParameterList("isSystemDefinedList", isSystemDefinedList);
		query.setParameterList("accountTypeIdList", accountTypeIdList);
		query.setParameterList("accountDimentionTypeList", accountDimentionTypeList);
		query.setParameterList("isCaptureDataAutomaticFlagList", isCaptureDataAutomaticFlagList);
		query.setParameterList("ledgerStatusList", ledgerStatusList);
		query.setParameterList("accountHeadNotInList", accountHeadNotInList);

		List<AccountLedgerSubTypeBO> accountLedgerSubTypeBOList = query.list();

		return accountLedgerSubTypeBOList;

	}

	/**
	 * Exact-name-set form of the exclusion search above.
	 */
	public List<AccountLedgerSubTypeBO> getAccountLedgerSubTypeFieldListByNameAndNotInHead(Long societyId,
			Set<String> fieldNameList, List<Boolean> isSystemDefinedList, List<Integer> accountTypeIdList,
			List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList,
			List<Integer> ledgerStatusList, List<Long> accountHeadNotInList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("account.fetch.all.account.ledger.sub.type.master.by.field.name.list.and.not.in.head");
		query.setLong("societyId", societyId);
		query.setParameterList("fieldNameList", fieldNameList);
		query.setParameterList("isSystemDefinedList", isSystemDefinedList);
		query.setParameterList("accountTypeIdList", accountTypeIdList);
		query.setParameterList("accountDimentionTypeList", accountDimentionTypeList);
		query.setParameterList("isCaptureDataAutomaticFlagList", isCaptureDataAutomaticFlagList);
		query.setParameterList("ledgerStatusList", ledgerStatusList);
		query.setParameterList("accountHeadNotInList", accountHeadNotInList);

		List<AccountLedgerSubTypeBO> accountLedgerSubTypeBOList = query.list();

		return accountLedgerSubTypeBOList;

	}

	/**
	 * Substring name search restricted to sub types under the listed heads through an IN list of
	 * head ids.
	 */
	public List<AccountLedgerSubTypeBO> getAccountLedgerSubTypeFieldListByNameAndInHead(Long societyId,
			String fieldName, List<Boolean> isSystemDefinedList, List<Integer> accountTypeIdList,
			List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList,
			List<Integer> ledgerStatusList, List<Long> accountHeadInList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.all.account.ledger.sub.type.master.by.field.name.and.in.head");
		query.setLong("societyId", societyId);
		query.setString("fieldName", "%" + fieldName + "%");
		query.setParameterList("isSystemDefinedList", isSystemDefinedList);
		query.setParameterList("accountTypeIdList", accountTypeIdList);
		query.setParameterList("accountDimentionTypeList", accountDimentionTypeList);
		query.setParameterList("isCaptureDataAutomaticFlagList", isCaptureDataAutomaticFlagList);
		query.setParameterList("ledgerStatusList", ledgerStatusList);
		query.setParameterList("accountHeadInList", accountHeadInList);

		List<AccountLedgerSubTypeBO> accountLedgerSubTypeBOList = query.list();

		return accountLedgerSubTypeBOList;

	}

	/**
	 * Exact-name-set form of the head-restricted search above.
	 */
	public List<AccountLedgerSubTypeBO> getAccountLedgerSubTypeFieldListByNameAndInHead(Long societyId,
			Set<String> fieldNameList, List<Boolean> isSystemDefinedList, List<Integer> accountTypeIdList,
			List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList,
			List<Integer> ledgerStatusList, List<Long> accountHeadInList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("account.fetch.all.account.ledger.sub.type.master.by.field.name.list.and.in.head");
		query.setLong("societyId", societyId);
		query.setParameterList("fieldNameList", fieldNameList);
		query.setParameterList("isSystemDefinedList", isSystemDefinedList);
		query.setParameterList("accountTypeIdList", accountTypeIdList);
		query.setParameterList("accountDimentionTypeList", accountDimentionTypeList);
		query.setParameterList("isCaptureDataAutomaticFlagList", isCaptureDataAutomaticFlagList);
		query.setParameterList("ledgerStatusList", ledgerStatusList);
		query.setParameterList("accountHeadInList", accountHeadInList);

		List<AccountLedgerSubTypeBO> accountLedgerSubTypeBOList = query.list();

		return accountLedgerSubTypeBOList;

	}

	/**
	 * Primary-key lookup; returns null when there is no such head.
	 */
	public AccountLedgerTypeHeadBO getAccountLedgerTypeHeadBO(Long accountLedgerTypeHeadMasterBOId) {

		Session session = sessionFactory.getCurrentSession();
		AccountLedgerTypeHeadBO accountLedgerTypeHeadBO = (AccountLedgerTypeHeadBO) session.get(
				AccountLedgerTypeHeadBO.class, accountLedgerTypeHeadMasterBOId);
		return accountLedgerTypeHeadBO;

	}

	/**
	 * Primary-key lookup; returns null when there is no such sub type.
	 */
	public AccountLedgerSubTypeBO getAccountLedgerSubTypeBO(Long accountLedgerSubTypeMasterBOId) {

		Session session = sessionFactory.getCurrentSession();
		AccountLedgerSubTypeBO accountLedgerSubTypeBO = (AccountLedgerSubTypeBO) session.get(
				AccountLedgerSubTypeBO.class, accountLedgerSubTypeMasterBOId);
		return accountLedgerSubTypeBO;

	}

	/**
	 * Binds only the society and head ids. Other-field values come back as a list, which is empty
	 * when none match.
	 */
	public List<SocietyAccountLedgerOtherFieldValueBO> getSocietyLedgerSubTypeFieldValueBOList(Long societyId,
			Long ledgerHeadTypeId, List<Boolean> isSystemDefinedList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("account.fetch.society.subledger.type.field.value.bo.list.from.ledgerheadid");
		query.setLong("societyId", societyId);
		query.setLong("ledgerHeadTypeId", ledgerHeadTypeId);
		List<SocietyAccountLedgerOtherFieldValueBO> societyLedgerSubTypeFieldValueBOList = query.list();

		return societyLedgerSubTypeFieldValueBOList;

	}

	/**
	 * Other-field values for one sub type within a society; the parameters are bound by name, so
	 * the order of binding does not matter.
	 */
	public List<SocietyAccountLedgerOtherFieldValueBO> getSocietySubLedgerFieldValueBOListBySocietySubTypeId(
			Long societyId, Long ledgerSubTypeId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("account.fetch.society.subledger.type.field.value.bo.list.from.ledgersubheadid");
		query.setLong("ledgerSubTypeId", ledgerSubTypeId);
		query.setLong("societyId", societyId);
		List<SocietyAccountLedgerOtherFieldValueBO> societyLedgerSubTypeFieldValueBOList = query.list();

		return societyLedgerSubTypeFieldValueBOList;

	}

	/**
	 * Balance rows for every sub ledger under one head in a given society and fiscal year.
	 */
	public List<LedgerOpeningClosingAmountBO> getSocietySubLedgerOpeningClosingAmountBOList(Long societyId,
			Long ledgerHeadId, Integer fiscalYear) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("account.fetch.society.subledger.opening.closing.amount.bo.list.from.ledgerheadid");
		query.setLong("ledgerHeadId", ledgerHeadId);
		query.setLong("societyId", societyId);
		query.setInteger("fiscalYear", fiscalYear);
		List<LedgerOpeningClosingAmountBO> societyLedgerOpeningClosingAmountBOList = query.list();

		return societyLedgerOpeningClosingAmountBOList;

	}

	/**
	 * Field definitions attached to a ledger head; they are not tied to a society.
	 */
	public List<AccountLedgerHeadOtherFieldBO> getAccountLedgerHeadOtherFieldBOList(Long ledgerHeadId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.ledgerhead.other.field.bo.list.from.ledgerheadid");
		query.setLong("ledgerHeadId", ledgerHeadId);
		List<AccountLedgerHeadOtherFieldBO> accountLedgerHeadOtherFieldBOList = query.list();

		return accountLedgerHeadOtherFieldBOList;
	}

	/**
	 * The option rows for a head's lookup-type other fields, loaded in one query for the whole
	 * head.
	 */
	public List<AccountLedgerOtherFieldOptionBO> getAccountLedgerHeadOtherFieldOptionBOList(Long ledgerHeadId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("account.fetch.ledgerhead.other.field.lookup.field.options.bo.list.from.ledgerheadid");
		query.setLong("ledgerHeadId", ledgerHeadId);
		List<AccountLedgerOtherFieldOptionBO> accountLedgerOtherFieldOptionBOList = query.list();

		return accountLedgerOtherFieldOptionBOList;
	}

	/**
	 * Uses list and takes the first row instead of uniqueResult, so duplicate rows do not throw:
	 * the first row in query order wins. An empty result returns null.
	 */
	public AccountLedgerSubTypeStatutaryDetailsBO getAccountLedgerSubTypeStatutaryDetailsBO(Long accountSubTypeId) {

		AccountLedgerSubTypeStatutaryDetailsBO accountLedgerSubTypeStatutaryDetailsBO = null;
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.ledger.sub.type.statutory.details.bo");
		query.setLong("accountSubTypeId", accountSubTypeId);
		List<AccountLedgerSubTypeStatutaryDetailsBO> accountLedgerSubTypeStatutaryDetailsBOList = query.list();
		if (accountLedgerSubTypeStatutaryDetailsBOList.size() > 0) {
			accountLedgerSubTypeStatutaryDetailsBO = accountLedgerSubTypeStatutaryDetailsBOList.get(0);
		}
		return accountLedgerSubTypeStatutaryDetailsBO;
	}

	/**
	 * Inserts or updates the statutory details, depending on whether the object already has an
	 * identifier.
	 */
	public void saveAccountLedgerSubTypeStatutaryDetailsBO(
			AccountLedgerSubTypeStatutaryDetailsBO accountLedgerSubTypeStatutaryDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(accountLedgerSubTypeStatutaryDetailsBO);

	}

	/**
	 * Same first-row-or-null pattern as the statutory lookup, here for mailing details.
	 */
	public AccountLedgerSubTypeMailingDetailsBO getAccountLedgerSubTypeMailingDetailsBO(Long accountSubTypeId) {

		AccountLedgerSubTypeMailingDetailsBO accountLedgerSubTypeMailingDetailsBO = null;
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.ledger.sub.type.mailing.details.bo");
		query.setLong("accountSubTypeId", accountSubTypeId);
		List<AccountLedgerSubTypeMailingDetailsBO> accountLedgerSubTypeMailingDetailsBOList = query.list();
		if (accountLedgerSubTypeMailingDetailsBOList.size() > 0) {
			accountLedgerSubTypeMailingDetailsBO = accountLedgerSubTypeMailingDetailsBOList.get(0);
		}
		return accountLedgerSubTypeMailingDetailsBO;
	}

	/**
	 * Inserts or updates the mailing details.
	 */
	public void saveAccountLedgerSubTypeMailingDetailsBO(
			AccountLedgerSubTypeMailingDetailsBO accountLedgerSubTypeMailingDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(accountLedgerSubTypeMailingDetailsBO);

	}

	/**
	 * Same first-row-or-null pattern, here for income-tax details.
	 */
	public AccountLedgerSubTypeIncomeTaxDetailsBO getAccountLedgerSubTypeIncomeTaxDetailsBO(Long accountSubTypeId) {

		AccountLedgerSubTypeIncomeTaxDetailsBO accountLedgerSubTypeIncomeTaxDetailsBO = null;
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.ledger.sub.type.incometax.details.bo");
		query.setLong("accountSubTypeId", accountSubTypeId);
		List<AccountLedgerSubTypeIncomeTaxDetailsBO> accountLedgerSubTypeIncomeTaxDetailsBOList = query.list();
		if (accountLedgerSubTypeIncomeTaxDetailsBOList.size() > 0) {
			accountLedgerSubTypeIncomeTaxDetailsBO = accountLedgerSubTypeIncomeTaxDetailsBOList.get(0);
		}
		return accountLedgerSubTypeIncomeTaxDetailsBO;

	}

	/**
	 * Inserts or updates the income-tax details.
	 */
	public void saveAccountLedgerSubTypeIncomeTaxDetailsBO(
			AccountLedgerSubTypeIncomeTaxDetailsBO accountLedgerSubTypeIncomeTaxDetailsBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(accountLedgerSubTypeIncomeTaxDetailsBO);
	}

	/**
	 * Inserts or updates a sub-type master.
	 */
	public void saveAccountLedgerSubTypeBO(AccountLedgerSubTypeBO accountLedgerSubTypeBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(accountLedgerSubTypeBO);

	}

	/**
	 * Schedules the sub-type master for deletion at the next flush.
	 */
	public void deleteAccountLedgerSubTypeBO(AccountLedgerSubTypeBO accountLedgerSubTypeBO) {

		Session session = sessionFactory.getCurrentSession();
		session.delete(accountLedgerSubTypeBO);

	}

	/**
	 * Inserts or updates one other-field value for a society.
	 */
	public void saveSocietyAccountLedgerOtherFieldValueBO(
			SocietyAccountLedgerOtherFieldValueBO societyAccountLedgerOtherFieldValueBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyAccountLedgerOtherFieldValueBO);

	}

	/**
	 * Balance rows for a society across several fiscal years and dimension types. loadLazyField
	 * picks between two named queries, and a null flag throws on unboxing. The query result is
	 * returned under a typed list signature.
	 */
	public List<LedgerOpeningClosingAmountBO> getBalancesheetDetails(Long societyId, List<Integer> fiscalYearList,
			List<Integer> accountDimentionTypeIdList, Boolean loadLazyField) {

		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		if (loadLazyField) {
			query = session.getNamedQuery("account.fetch.balancesheet.details.with.lazyfield");
		} else {
			query = session.getNamedQuery("account.fetch.balancesheet.details");
		}
		query.setLong("societyId", societyId);
		query.setParameterList("fiscalYearList", fiscalYearList);
		query.setParameterList("accountDimentionTypeIdList", accountDimentionTypeIdList);
		List balanceSheetDetails = query.list();

		return balanceSheetDetails;

	}

	/**
	 * Runs one fixed named query whatever value loadLazyField has, and binds years, dimension
	 * types and head types as IN lists.
	 */
	public List<LedgerOpeningClosingAmountBO> getMemberSundryDebitorDetails(Long societyId,
			List<Integer> fiscalYearList, List<Integer> accountDimentionTypeIdList,
			List<Long> accountDimentionHeadTypeIdList, Boolean loadLazyField) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.balancesheet.member.sundry.debitor.details.with.lazyfield");

		query.setLong("societyId", societyId);
		query.setParameterList("fiscalYearList", fiscalYearList);
		query.setParameterList("accountDimentionTypeIdList", accountDimentionTypeIdList);
		query.setParameterList("accountDimentionHeadTypeIdList", accountDimentionHeadTypeIdList);
		List balanceSheetDetails = query.list();

		return balanceSheetDetails;

	}

	/**
	 * Creditor counterpart of the debtor lookup above, with the same fixed query choice and the
	 * same IN-list parameters.
	 */
	public List<LedgerOpeningClosingAmountBO> getMemberSundryCreditorDetails(Long societyId,
			List<Integer> fiscalYearList, List<Integer> accountDimentionTypeIdList,
			List<Long> accountDimentionHeadTypeIdList, Boolean loadLazyField) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.balancesheet.member.sundry.creditor.details.with.lazyfield");

		query.setLong("societyId", societyId);
		query.setParameterList("fiscalYearList", fiscalYearList);
		query.setParameterList("accountDimentionTypeIdList", accountDimentionTypeIdList);
		query.setParameterList("accountDimentionHeadTypeIdList", accountDimentionHeadTypeIdList);
		List balanceSheetDetails = query.list();

		return balanceSheetDetails;

	}

	/**
	 * Returns the given head ids sorted by a caller-chosen column. The column text cannot be bound
	 * as a parameter, so it is checked against a pattern before being concatenated, and the ids
	 * are bound as an IN list.
	 */
	public List<Long> getOrderdAccountHeadIdList(Set<Long> accountHeadIdSet, String orderByColoumnName) {
		Session session = sessionFactory.getCurrentSession();
		// the order-by clause is concatenated into the HQL, so accept only property names with an optional direction
		if (orderByColoumnName != null
				&& !orderByColoumnName.matches("\\s*[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*\\s*")) {
			// matches() has to cover the whole string. "name desc, code" passes as two properties
			// with an optional direction; "name; delete" fails because ';' is not allowed; a null
			// column skips the check entirely.
			throw new IllegalArgumentException("Invalid order by column: " + orderByColoumnName);
		}
		String strquery = "select accountLedgerTypeHeadId from app.norranix.account.bo.AccountLedgerTypeHeadBO where accountLedgerTypeHeadId IN (:accountHeadIdSet) order by "
				+ orderByColoumnName;
		Query query = session.createQuery(strquery);
		query.setParameterList("accountHeadIdSet", accountHeadIdSet);
		List<Long> accountHeadIdList = query.list();
		return accountHeadIdList;
	}

	/**
	 * Monthly summary for one ledger, keyed by all five account keys and a date range. Each row is
	 * an Object[] whose columns follow the named query's select list.
	 */
	public List<Object[]> getLedgerMonthlySummary(Long societyId, Integer accountTypeId,
			Integer accountDimentionTypeId, Long accountDimentionHeadTypeId, Long accountDimentionSubTypeId,
			Date startDate, Date endDate) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.ledger.monthly.summary.details");
		query.setLong("societyId", societyId);
		query.setInteger("accountTypeId", accountTypeId);
		query.setInteger("accountDimentionTypeId", accountDimentionTypeId);
		query.setLong("accountDimentionHeadTypeId", accountDimentionHeadTypeId);
		query.setLong("accountDimentionSubTypeId", accountDimentionSubTypeId);
		query.setDate("startDate", startDate);
		query.setDate("endDate", endDate);
		List<Object[]> ledgerMonthlySummmaryList = query.list();

		return ledgerMonthlySummmaryList;

	}

	/**
	 * The fiscal years for which the society has balance rows, returned as plain Integers.
	 */
	public List<Integer> getledgerOpeningClosingBalanceFYList(Long societyId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.ledger.opening.closing.FY.list");
		query.setLong("societyId", societyId);
		List<Integer> yearList = query.list();

		return yearList;
	}

	/**
	 * Moves balances from fromFiscalYear into the next year for many societies with four bulk
	 * statements, run in this order in the same session. None of them refreshes entities already
	 * loaded in the session. A null fromFiscalYear throws on unboxing at the first + 1.
	 */
	public void carryForwardBalanceSheetToNextYearForAllSociety(List<Long> societyIdList, Integer fromFiscalYear) {

		// These three account types, capital, duties and taxes, and profit and loss, are bound
		// into the insert and into the last-year update.
		List<Integer> accountTypeAllIDList = new ArrayList<Integer>();
		accountTypeAllIDList.add(AccountType.CAPITAL_ACCOUNT);
		accountTypeAllIDList.add(AccountType.DUTIES_TAXES_ACCOUNT);
		accountTypeAllIDList.add(AccountType.P_AND_L_ACCOUNT);

		// This list leaves out profit and loss. It is used only by the opening-balance update, so
		// profit and loss accounts take part in the insert but do not get their opening figure
		// updated there.
		List<Integer> accountTypeIDList = new ArrayList<Integer>();
		accountTypeIDList.add(AccountType.CAPITAL_ACCOUNT);
		accountTypeIDList.add(AccountType.DUTIES_TAXES_ACCOUNT);

		// Both the target year and its start date come from fromFiscalYear + 1. With
		// fromFiscalYear 2023 the statements target 2024, and the start date is whatever
		// returnFiscalStartDate gives for 2024, bound date-only.
		Date newFiscalStartDate = CommonUtilImpl.returnFiscalStartDate(fromFiscalYear + 1);

		Session session = sessionFactory.getCurrentSession();
		// First statement: inserts next-year rows for the listed societies and all three account
		// types.
		Query query = session.getNamedQuery("account.carryforward.next.year.insert");
		query.setInteger("nextFiscalYear", fromFiscalYear + 1);
		query.setInteger("fromFiscalYear", fromFiscalYear);
		query.setParameterList("accountTypeIDList", accountTypeAllIDList);
		query.setParameterList("societyIdList", societyIdList);
		query.setDate("newFiscalStartDate", newFiscalStartDate);
		query.executeUpdate();

		// Second statement: updates next-year openings, but only for capital and duties and taxes
		// accounts.
		query = session.getNamedQuery("account.carryforward.next.year.update.opening");
		query.setInteger("nextFiscalYear", fromFiscalYear + 1);
		query.setInteger("fromFiscalYear", fromFiscalYear);
		query.setParameterList("accountTypeIDList", accountTypeIDList);
		query.setParameterList("societyIdList", societyIdList);
		query.executeUpdate();

		// Third statement: updates the rows involving both fromFiscalYear and the next year, again
		// for all three account types.
		query = session.getNamedQuery("account.carryforward.next.year.update.lastyear.opening.closing");
		query.setInteger("nextFiscalYear", fromFiscalYear + 1);
		query.setInteger("fromFiscalYear", fromFiscalYear);
		query.setParameterList("accountTypeIDList", accountTypeAllIDList);
		query.setParameterList("societyIdList", societyIdList);
		query.executeUpdate();

		// Last statement: binds no parameters. It runs after the three statements above have
		// finished.
		query = session.getNamedQuery("account.carryforward.next.year.update.opening.closing.object.currnet.sequence");
		query.executeUpdate();

	}

	/**
	 * Inserts or updates a receipt voucher header. Its detail lines go through
	 * saveReceiptEntryDetailsBO separately, so the caller is responsible for saving both.
	 */
	public void saveSocietyReceiptEntryBO(SocietyReceiptEntryBO societyReceiptEntryBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyReceiptEntryBO);

	}

	/**
	 * Primary-key lookup; returns null when there is no such receipt.
	 */
	public SocietyReceiptEntryBO getSocietyReceiptEntryBO(Long receiptEntryBOID) {

		Session session = sessionFactory.getCurrentSession();
		SocietyReceiptEntryBO societyReceiptEntryBO = (SocietyReceiptEntryBO) session.get(SocietyReceiptEntryBO.class,
				receiptEntryBOID);
		return societyReceiptEntryBO;
	}

	/**
	 * Inserts or updates one receipt detail line.
	 */
	public void saveReceiptEntryDetailsBO(ReceiptEntryDetailsBO receiptEntryDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(receiptEntryDetailsBO);

	}

	/**
	 * All receipt headers for a society, in whatever order the named query sets.
	 */
	public List<SocietyReceiptEntryBO> getReceiptEntryBOList(Long societyId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.society.receipt.entry.bo.list.by.society.id");
		query.setLong("societyId", societyId);
		List<SocietyReceiptEntryBO> receiptEntryBOList = query.list();

		return receiptEntryBOList;
	}

	/**
	 * Detail lines of one receipt, filtered by detail type id. A caller wanting several types
	 * calls this once per type.
	 */
	public List<ReceiptEntryDetailsBO> getReceiptEntryDetailsList(Long receiptBOID, Integer journalEntryDetailsTypeId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.society.receipt.entry.details.bo.list.by.type.id");
		query.setLong("receiptBOID", receiptBOID);
		query.setInteger("journalEntryDetailsTypeId", journalEntryDetailsTypeId);
		List<ReceiptEntryDetailsBO> receiptEntryDetailsList = query.list();

		return receiptEntryDetailsList;

	}

	/**
	 * Schedules one receipt detail line for deletion at the next flush.
	 */
	public void deleteReceiptEntryDetailsBO(ReceiptEntryDetailsBO receiptEntryDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		session.delete(receiptEntryDetailsBO);

	}

	/**
	 * Inserts or updates a payment voucher header; it follows the same header and detail pattern
	 * as receipts.
	 */
	public void saveSocietyPaymentEntryBO(SocietyPaymentEntryBO societyPaymentEntryBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyPaymentEntryBO);

	}

	/**
	 * Primary-key lookup; returns null when there is no such payment.
	 */
	public SocietyPaymentEntryBO getSocietyPaymentEntryBO(Long paymentEntryBOID) {

		Session session = sessionFactory.getCurrentSession();
		SocietyPaymentEntryBO societyPaymentEntryBO = (SocietyPaymentEntryBO) session.get(SocietyPaymentEntryBO.class,
				paymentEntryBOID);
		return societyPaymentEntryBO;
	}

	/**
	 * Inserts or updates one payment detail line.
	 */
	public void savePaymentEntryDetailsBO(PaymentEntryDetailsBO paymentEntryDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(paymentEntryDetailsBO);

	}

	/**
	 * All payment headers for a society.
	 */
	public List<SocietyPaymentEntryBO> getPaymentEntryBOList(Long societyId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.society.payment.entry.bo.list.by.society.id");
		query.setLong("societyId", societyId);
		List<SocietyPaymentEntryBO> paymentEntryBOList = query.list();

		return paymentEntryBOList;
	}

	/**
	 * Detail lines of one payment, filtered by detail type id.
	 */
	public List<PaymentEntryDetailsBO> getPaymentEntryDetailsList(Long paymentBOID, Integer journalEntryDetailsTypeId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.society.payment.entry.details.bo.list.by.type.id");
		query.setLong("paymentBOID", paymentBOID);
		query.setInteger("journalEntryDetailsTypeId", journalEntryDetailsTypeId);
		List<PaymentEntryDetailsBO> paymentEntryDetailsList = query.list();

		return paymentEntryDetailsList;

	}

	/**
	 * Schedules one payment detail line for deletion.
	 */
	public void deletePaymentEntryDetailsBO(PaymentEntryDetailsBO paymentEntryDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		session.delete(paymentEntryDetailsBO);

	}

	/**
	 * Inserts or updates a contra voucher header, with its detail lines saved separately.
	 */
	public void saveSocietyContraEntryBO(SocietyContraEntryBO societyContraEntryBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyContraEntryBO);

	}

	/**
	 * Primary-key lookup; returns null when there is no such contra entry.
	 */
	public SocietyContraEntryBO getSocietyContraEntryBO(Long contraEntryBOID) {

		Session session = sessionFactory.getCurrentSession();
		SocietyContraEntryBO societyContraEntryBO = (SocietyContraEntryBO) session.get(SocietyContraEntryBO.class,
				contraEntryBOID);
		return societyContraEntryBO;
	}

	/**
	 * Inserts or updates one contra detail line.
	 */
	public void saveContraEntryDetailsBO(ContraEntryDetailsBO contraEntryDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(contraEntryDetailsBO);

	}

	/**
	 * All contra headers for a society.
	 */
	public List<SocietyContraEntryBO> getContraEntryBOList(Long societyId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.society.contra.entry.bo.list.by.society.id");
		query.setLong("societyId", societyId);
		List<SocietyContraEntryBO> contraEntryBOList = query.list();

		return contraEntryBOList;
	}

	/**
	 * Detail lines of one contra entry, filtered by detail type id.
	 */
	public List<ContraEntryDetailsBO> getContraEntryDetailsList(Long contraBOID, Integer journalEntryDetailsTypeId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.society.contra.entry.details.bo.list.by.type.id");
		query.setLong("contraBOID", contraBOID);
		query.setInteger("journalEntryDetailsTypeId", journalEntryDetailsTypeId);
		List<ContraEntryDetailsBO> contraEntryDetailsList = query.list();

		return contraEntryDetailsList;

	}

	/**
	 * Schedules one contra detail line for deletion.
	 */
	public void deleteContraEntryDetailsBO(ContraEntryDetailsBO contraEntryDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		session.delete(contraEntryDetailsBO);

	}

	/**
	 * Inserts or updates a journal voucher header, with its detail lines saved separately.
	 */
	public void saveSocietyJournalEntryBO(SocietyJournalEntryBO societyJournalEntryBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyJournalEntryBO);

	}

	/**
	 * Primary-key lookup; returns null when there is no such journal entry.
	 */
	public SocietyJournalEntryBO getJournalEntryBO(Long journalEntryBOID) {

		Session session = sessionFactory.getCurrentSession();
		SocietyJournalEntryBO societyJournalEntryBO = (SocietyJournalEntryBO) session.get(SocietyJournalEntryBO.class,
				journalEntryBOID);
		return societyJournalEntryBO;
	}

	/**
	 * Inserts or updates one journal detail line.
	 */
	public void saveJournalEntryDetailsBO(JournalEntryDetailsBO journalEntryDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(journalEntryDetailsBO);

	}

	/**
	 * All journal headers for a society.
	 */
	public List<SocietyJournalEntryBO> getJournalEntryBOList(Long societyId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.society.journal.entry.bo.list.by.society.id");
		query.setLong("societyId", societyId);
		List<SocietyJournalEntryBO> journalEntryBOList = query.list();

		return journalEntryBOList;
	}

	/**
	 * Journal detail lines for one header and detail type, bound through the parameter names that
	 * the named query declares.
	 */
	public List<JournalEntryDetailsBO> getJournalEntryParentsDetailsList(Long journalEntryBOID,
			Integer journalEntryDetailsTypeId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.society.journal.entry.parents.details.bo.list.by.type.id");
		query.setLong("journalEntryBOID", journalEntryBOID);
		query.setInteger("journalEntryDetailsTypeId", journalEntryDetailsTypeId);
		List<JournalEntryDetailsBO> journalEntryDetailsList = query.list();

		return journalEntryDetailsList;

	}

	/**
	 * Schedules one journal detail line for deletion.
	 */
	public void deleteJournalEntryDetailsBO(JournalEntryDetailsBO journalEntryDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		session.delete(journalEntryDetailsBO);

	}

	/**
	 * Inserts or updates a credit note header, with its detail lines saved separately.
	 */
	public void saveSocietyCreditNotesEntryBO(SocietyCreditNotesEntryBO societyCreditNotesEntryBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyCreditNotesEntryBO);

	}

	/**
	 * Primary-key lookup; returns null when there is no such credit note.
	 */
	public SocietyCreditNotesEntryBO getSocietyCreditNotesEntryBO(Long creditNotesEntryBOID) {

		Session session = sessionFactory.getCurrentSession();
		SocietyCreditNotesEntryBO societyCreditNotesEntryBO = (SocietyCreditNotesEntryBO) session.get(
				SocietyCreditNotesEntryBO.class, creditNotesEntryBOID);
		return societyCreditNotesEntryBO;
	}

	/**
	 * Inserts or updates one credit note detail line.
	 */
	public void saveCreditNotesEntryDetailsBO(CreditNotesEntryDetailsBO creditNotesEntryDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(creditNotesEntryDetailsBO);

	}

	/**
	 * All credit note headers for a society.
	 */
	public List<SocietyCreditNotesEntryBO> getCreditNotesEntryBOList(Long societyId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.society.credit.notes.entry.bo.list.by.society.id");
		query.setLong("societyId", societyId);
		List<SocietyCreditNotesEntryBO> creditNotesEntryBOList = query.list();

		return creditNotesEntryBOList;
	}

	/**
	 * Credit note detail lines for one header and detail type.
	 */
	public List<CreditNotesEntryDetailsBO> getCreditNotesEntryDetailsList(Long creditNotesBOID,
			Integer journalEntryDetailsTypeId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.society.credit.notes.entry.details.bo.list.by.type.id");
		query.setLong("creditNotesBOID", creditNotesBOID);
		query.setInteger("journalEntryDetailsTypeId", journalEntryDetailsTypeId);
		List<CreditNotesEntryDetailsBO> creditNotesEntryDetailsList = query.list();

		return creditNotesEntryDetailsList;

	}

	/**
	 * Schedules one credit note detail line for deletion.
	 */
	public void deleteCreditNotesEntryDetailsBO(CreditNotesEntryDetailsBO creditNotesEntryDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		session.delete(creditNotesEntryDetailsBO);

	}

	/**
	 * Inserts or updates a debit note header, with its detail lines saved separately.
	 */
	public void saveSocietyDebitNotesEntryBO(SocietyDebitNotesEntryBO societyDebitNotesEntryBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyDebitNotesEntryBO);

	}

	/**
	 * Primary-key lookup; returns null when there is no such debit note.
	 */
	public SocietyDebitNotesEntryBO getSocietyDebitNotesEntryBO(Long debitNotesEntryBOID) {

		Session session = sessionFactory.getCurrentSession();
		SocietyDebitNotesEntryBO societyDebitNotesEntryBO = (SocietyDebitNotesEntryBO) session.get(
				SocietyDebitNotesEntryBO.class, debitNotesEntryBOID);
		return societyDebitNotesEntryBO;
	}

	/**
	 * Inserts or updates one debit note detail line.
	 */
	public void saveDebitNotesEntryDetailsBO(DebitNotesEntryDetailsBO debitNotesEntryDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(debitNotesEntryDetailsBO);

	}

	/**
	 * All debit note headers for a society.
	 */
	public List<SocietyDebitNotesEntryBO> getDebitNotesEntryBOList(Long societyId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.society.debit.notes.entry.bo.list.by.society.id");
		query.setLong("societyId", societyId);
		List<SocietyDebitNotesEntryBO> debitNotesEntryBOList = query.list();

		return debitNotesEntryBOList;
	}

	/**
	 * Debit note detail lines for one header and detail type.
	 */
	public List<DebitNotesEntryDetailsBO> getDebitNotesEntryDetailsList(Long debitNotesBOID,
			Integer journalEntryDetailsTypeId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.society.debit.notes.entry.details.bo.list.by.type.id");
		query.setLong("debitNotesBOID", debitNotesBOID);
		query.setInteger("journalEntryDetailsTypeId", journalEntryDetailsTypeId);
		List<DebitNotesEntryDetailsBO> debitNotesEntryDetailsList = query.list();

		return debitNotesEntryDetailsList;

	}

	/**
	 * Schedules one debit note detail line for deletion.
	 */
	public void deleteDebitNotesEntryDetailsBO(DebitNotesEntryDetailsBO debitNotesEntryDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		session.delete(debitNotesEntryDetailsBO);

	}

	/**
	 * Bulk update that writes the society's current fiscal year straight to the database. Any
	 * settings entity already loaded in this session keeps its old year until it is refreshed, and
	 * the affected-row count is discarded.
	 */
	public void updateAccountSettingSocietyCurrentPeriod(Long societyId, Integer currentFiscalYear) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.update.society.current.fiscal.period");
		query.setLong("societyId", societyId);
		query.setInteger("currentFiscalYear", currentFiscalYear);
		query.executeUpdate();
	}

	/**
	 * Primary-key lookup; returns null when there is no such nature of payment.
	 */
	public TDSNatureOfPaymentBO getTDSNatureOfPaymentBO(Long tdsNatureOfPaymentBOId) {

		Session session = sessionFactory.getCurrentSession();
		TDSNatureOfPaymentBO tdsNatureOfPaymentBO = (TDSNatureOfPaymentBO) session.get(TDSNatureOfPaymentBO.class,
				tdsNatureOfPaymentBOId);
		return tdsNatureOfPaymentBO;

	}

	/**
	 * Primary-key lookup for a rate row; returns null when absent.
	 */
	public TDSPaymentTaxRateDetailsBO getTdsPaymentTaxRateDetailsBO(Long tdsTaxRateDetailsBoId) {

		Session session = sessionFactory.getCurrentSession();
		TDSPaymentTaxRateDetailsBO tdsPaymentTaxRateDetailsBO = (TDSPaymentTaxRateDetailsBO) session.get(
				TDSPaymentTaxRateDetailsBO.class, tdsTaxRateDetailsBoId);
		return tdsPaymentTaxRateDetailsBO;

	}

	/**
	 * setMaxResults(1) limits the database to one row, so the result is the first row in the named
	 * query's ordering for this date and sub type. An empty result returns null.
	 */
	public TDSPaymentTaxRateDetailsBO getTdsPaymentTaxRateDetailsBO(Date tdsApplicableFromDate,
			Long accountLedgerSubTypeId) {

		TDSPaymentTaxRateDetailsBO paymentTaxRateDetailsBO = null;
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.tds.incometax.rate.details.bo");
		query.setDate("tdsApplicableFromDate", tdsApplicableFromDate);
		query.setLong("accountLedgerSubTypeId", accountLedgerSubTypeId);
		query.setMaxResults(1);
		List<TDSPaymentTaxRateDetailsBO> paymentTaxRateDetailsBOList = query.list();
		if (paymentTaxRateDetailsBOList.size() >= 1) {
			paymentTaxRateDetailsBO = paymentTaxRateDetailsBOList.get(0);
		}
		return paymentTaxRateDetailsBO;
	}

	/**
	 * All deductee types, with no filter and no parameters.
	 */
	public List<TDSDeducteeTypeBO> getTDSDeducteeTypeBOList() {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("account.fetch.tds.deductee.type.bo.list");
		List<TDSDeducteeTypeBO> tdsDeducteeTypeBOList = query.list();

		return tdsDeducteeTypeBOList;
	}

	/**
	 * Inserts or updates a ledger head master.
	 */
	public void saveAccountLedgerTypeHeadBO(AccountLedgerTypeHeadBO accountLedgerTypeHeadBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(accountLedgerTypeHeadBO);
	}

	/**
	 * Inserts or updates a net-banking transaction.
	 */
	public void saveNetBankingTransactionBO(NetBankingTransactionBO netBankingTransactionBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(netBankingTransactionBO);
	}

	/**
	 * Primary-key lookup; returns null when there is no such transaction.
	 */
	public NetBankingTransactionBO getNetBankingTransactionBO(Long netBankingTransactionId) {
		Session session = sessionFactory.getCurrentSession();
		NetBankingTransactionBO netBankingTransactionBO = (NetBankingTransactionBO) session.get(
				NetBankingTransactionBO.class, netBankingTransactionId);
		
		return netBankingTransactionBO;
	}
}
