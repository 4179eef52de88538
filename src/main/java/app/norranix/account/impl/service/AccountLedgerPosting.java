/*
 * Posting is delete-then-rewrite. post first calls remove for the same source type and id. It then
 * saves a new journal header and, for each non-zero sub-ledger amount, a journal detail, a ledger
 * line on the society's mapping and a change to that mapping's fiscal-year balance row. remove
 * reverses balances with negated amounts before deleting lines, details and headers.
 * saveOpeningAmount moves only the opening figure, by its difference from the stored one. All
 * balance changes go through addToBalance, and the class-level annotation runs each public call in
 * one Spring transaction.
 */
package app.norranix.account.impl.service;

import app.norranix.account.api.dao.AccountDaoAPI;
import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.account.bo.AccountType;
import app.norranix.account.bo.JournalAccountDetailsBO;
import app.norranix.account.bo.LedgerOpeningClosingAmountBO;
import app.norranix.account.bo.SocietyJournalAccountBO;
import app.norranix.account.bo.SocietyLedgerAccountBO;
import app.norranix.account.bo.SocietyLedgerAccountMappingBO;
import app.norranix.common.impl.utilimpl.CommonUtilImpl;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.bo.SocietyBuildingBO;
import app.norranix.society.bo.SocietyPropertyBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Writes a saved voucher, bill or payment into the journal and the society's ledgers and keeps the
 * opening/closing amounts of each ledger and fiscal year in step. Amounts are signed: debit positive,
 * credit negative.
 */
@Service
@Transactional
public class AccountLedgerPosting {

	/** The seeded head "Members' Dues (Sundry Debtors)" under which every flat gets its sub-ledger. */
	public static final Long MEMBER_DUES_HEAD_ID = 3L;

	@Autowired
	private AccountDaoAPI accountDaoAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	/**
	 * A positive amount is a debit and a negative one a credit of its absolute value. For example,
	 * {10: 500.0, 20: -500.0} debits sub-ledger 10 by 500 and credits sub-ledger 20 by 500. Null
	 * and zero amounts are skipped, and the map is not checked to sum to zero.
	 */
	public void post(Long societyId, Integer journalEntityType, Long journalEntityId, Date entryDate, String narration,
			Map<Long, Double> subLedgerAmounts) {
		// Clears any earlier posting of this source and reverses its balance effect, so re-posting
		// an edited record does not count it twice.
		remove(journalEntityType, journalEntityId);
		SocietyJournalAccountBO journal = new SocietyJournalAccountBO();
		journal.setSocietyId(societyId);
		journal.setJournalEntityType(journalEntityType);
		journal.setJournalEntityId(journalEntityId);
		journal.setEntryDate(entryDate);
		journal.setNarration(narration);
		// Saved before the loop because each detail and ledger line below references this header.
		accountDaoAPI.saveSocietyJournalAccountBO(journal);
		for (Map.Entry<Long, Double> subLedgerAmount : subLedgerAmounts.entrySet()) {
			double amount = subLedgerAmount.getValue() == null ? 0 : subLedgerAmount.getValue();
			if (amount == 0) {
				continue;
			}
			AccountLedgerSubTypeBO subLedger = accountDaoAPI.getAccountLedgerSubTypeBO(subLedgerAmount.getKey());
			double debit = Math.max(amount, 0);
			double credit = Math.max(-amount, 0);
			JournalAccountDetailsBO detail = new JournalAccountDetailsBO();
			detail.setSocietyJournalAccountBO(journal);
			detail.setAccountLedgerSubTypeBO(subLedger);
			detail.setDebitAmount(debit);
			detail.setCreditAmount(credit);
			accountDaoAPI.saveJournalAccountDetailsBO(detail);
			SocietyLedgerAccountBO ledgerEntry = new SocietyLedgerAccountBO();
			ledgerEntry.setSocietyJournalAccountBO(journal);
			// ledgerMapping also saves the mapping, rewriting its copied head fields once per
			// amount.
			ledgerEntry.setSocietyLedgerAccountMappingBO(ledgerMapping(societyId, subLedger));
			ledgerEntry.setTransactionDate(entryDate);
			ledgerEntry.setDebitAmount(debit);
			ledgerEntry.setCreditAmount(credit);
			accountDaoAPI.saveLedgerEntryAccountBO(ledgerEntry);
			// The fiscal year comes from the entry date; the opening argument is 0 because a
			// posting changes only debit and credit.
			addToBalance(ledgerEntry.getSocietyLedgerAccountMappingBO(), CommonUtilImpl.returnFiscalYear(entryDate), 0,
					debit, credit);
		}
	}

	public void remove(Integer journalEntityType, Long journalEntityId) {
		List<SocietyJournalAccountBO> journals = accountDaoAPI.getSocietyJournalAccountBOList(journalEntityType,
				journalEntityId);
		// Nothing was posted before, as on the first post of a new record, so there is nothing to
		// reverse.
		if (journals.isEmpty()) {
			return;
		}
		// Each line is reversed in its own fiscal year with negated amounts before it is deleted.
		// For example, a line with debit 100 lowers that year's debit and closing by 100.
		for (SocietyLedgerAccountBO ledgerEntry : accountDaoAPI.getLedgerEntryAccountBOList(journals)) {
			addToBalance(ledgerEntry.getSocietyLedgerAccountMappingBO(),
					CommonUtilImpl.returnFiscalYear(ledgerEntry.getTransactionDate()), 0, -ledgerEntry.getDebitAmount(),
					-ledgerEntry.getCreditAmount());
			accountDaoAPI.deleteLedgerEntryAccountBO(ledgerEntry);
		}
		// Details and ledger lines are deleted before the headers they reference.
		for (JournalAccountDetailsBO detail : accountDaoAPI.getSocietyJournalAccountDetailsBOList(journals)) {
			accountDaoAPI.deleteJournalAccountDetailisBO(detail);
		}
		for (SocietyJournalAccountBO journal : journals) {
			accountDaoAPI.deleteSocietyJournalAccountBO(journal);
		}
	}

	/** Sets a sub-ledger's opening amount for a fiscal year (signed, debit positive). */
	public void saveOpeningAmount(Long societyId, AccountLedgerSubTypeBO subLedger, Integer fiscalYear,
			Double openingAmount) {
		// Creates the mapping when missing, so an opening amount can be set before any posting.
		SocietyLedgerAccountMappingBO mapping = ledgerMapping(societyId, subLedger);
		LedgerOpeningClosingAmountBO row = accountDaoAPI
				.getLedgerOpeningClosingAmountBO(mapping.getSocietyLedgerAccountMappingId(), fiscalYear);
		// Only the difference is applied. For example, a stored opening of 200 and a new one of
		// 350 add 150 to the year's opening and closing, and for carrying accounts to later years
		// as well.
		double oldOpening = row == null ? 0 : row.getOpeningAmount();
		double newOpening = openingAmount == null ? 0 : openingAmount;
		addToBalance(mapping, fiscalYear, newOpening - oldOpening, 0, 0);
	}

	/** The society's mapping of a sub-ledger, made (or set to the sub-ledger's current head) when needed. */
	public SocietyLedgerAccountMappingBO ledgerMapping(Long societyId, AccountLedgerSubTypeBO subLedger) {
		// The mapping is found by society and sub-ledger id. The sub-ledger's head must be set, or
		// the getters below throw NullPointerException.
		SocietyLedgerAccountMappingBO mapping = accountDaoAPI.getSocietyLedgerAccountMappingBO(societyId,
				subLedger.getAccountLedgerSubTypeId());
		if (mapping == null) {
			mapping = new SocietyLedgerAccountMappingBO();
			mapping.setSocietyId(societyId);
			mapping.setAccountLedgerSubTypeBO(subLedger);
		}
		// Overwritten on every call, so the mapping follows the sub-ledger to whatever head it has
		// now.
		mapping.setAccountLedgerTypeHeadBO(subLedger.getAccountLedgerTypeHeadBO());
		mapping.setAccountTypeId(subLedger.getAccountLedgerTypeHeadBO().getAccountTypeId());
		mapping.setAccountDimentionTypeId(subLedger.getAccountLedgerTypeHeadBO().getAccountDimentionTypeId());
		// Saved even when nothing changed, so a new mapping is persisted before lines and balance
		// rows reference it.
		accountDaoAPI.saveSocietyLedgerAccountMappingBO(mapping);
		return mapping;
	}

	/**
	 * Creates the flat's member sub-ledger under the members' dues head the first time and keeps its id
	 * on the property.
	 */
	public Long propertySubLedgerId(SocietyPropertyBO property) {
		// Runs once per property; after that the stored sub-ledger id is returned without any
		// lookup.
		if (property.getAccountSubDimentionId() == null) {
			SocietyBuildingBO building = property.getSocietyBuildingLevelBO().getSocietyBuildingBO();
			AccountLedgerSubTypeBO subLedger = new AccountLedgerSubTypeBO();
			// The title is the building name, a space, then the property name, for example "A
			// 101".
			subLedger.setLedgerTypeTitle(building.getBuildingName() + " " + property.getPropertyName());
			subLedger.setAccountLedgerTypeHeadBO(accountDaoAPI.getAccountLedgerTypeHeadBO(MEMBER_DUES_HEAD_ID));
			subLedger.setSocietyId(building.getSocietyBO().getSocietyId());
			subLedger.setIsSystemDefined(Boolean.TRUE);
			subLedger.setLedgerStatus(AccountLedgerSubTypeBO.LEDGER_STATUS_ACTIVE);
			accountDaoAPI.saveAccountLedgerSubTypeBO(subLedger);
			// The id is read back after the save and kept on the property, which is saved too, so
			// later calls reuse this sub-ledger.
			property.setAccountSubDimentionId(subLedger.getAccountLedgerSubTypeId());
			societyDaoAPI.saveSocietyBuildingLevelPropertyBO(property);
		}
		return property.getAccountSubDimentionId();
	}

	/**
	 * Adds to the row of the fiscal year (made with the previous year's closing as opening when
	 * missing); balances that carry forward also move the openings and closings of later years.
	 */
	private void addToBalance(SocietyLedgerAccountMappingBO mapping, Integer fiscalYear, double opening,
			double debit, double credit) {
		// Every account type except P_AND_L_ACCOUNT carries forward. Profit-and-loss years start
		// from zero and leave later years untouched.
		boolean carriesForward = !AccountType.P_AND_L_ACCOUNT.equals(mapping.getAccountTypeId());
		LedgerOpeningClosingAmountBO row = null;
		double previousClosing = 0;
		// One pass over the mapping's year rows: earlier rows give the previous closing, the equal
		// year becomes the target, and later rows are shifted.
		for (LedgerOpeningClosingAmountBO yearRow : accountDaoAPI
				.getLedgerOpeningClosingAmountBOList(mapping.getSocietyLedgerAccountMappingId())) {
			// previousClosing keeps the closing of the last earlier row in list order.
			if (yearRow.getFiscalYear() < fiscalYear) {
				previousClosing = yearRow.getClosingAmount();
			} else if (yearRow.getFiscalYear().equals(fiscalYear)) {
				row = yearRow;
			} else if (carriesForward) {
				// Later years move by the net change. For example, debit 100 and credit 0 raise
				// both their opening and closing by 100.
				yearRow.setOpeningAmount(yearRow.getOpeningAmount() + opening + debit - credit);
				yearRow.setClosingAmount(yearRow.getClosingAmount() + opening + debit - credit);
			}
		}
		// A missing row opens at the previous closing, or 0 for profit and loss or when there is
		// no earlier year, with zero turnover and closing equal to opening before the change
		// below.
		if (row == null) {
			row = new LedgerOpeningClosingAmountBO();
			row.setSocietyLedgerAccountMappingBO(mapping);
			row.setFiscalYear(fiscalYear);
			row.setFiscalStartDate(CommonUtilImpl.returnFiscalStartDate(fiscalYear));
			row.setOpeningAmount(carriesForward ? previousClosing : 0);
			row.setDebitAmount(0d);
			row.setCreditAmount(0d);
			row.setClosingAmount(row.getOpeningAmount());
		}
		// Closing stays opening plus debits minus credits by adding the same deltas. For example,
		// opening 200, debit 50 and credit 30 give a closing of 220.
		row.setOpeningAmount(row.getOpeningAmount() + opening);
		row.setDebitAmount(row.getDebitAmount() + debit);
		row.setCreditAmount(row.getCreditAmount() + credit);
		row.setClosingAmount(row.getClosingAmount() + opening + debit - credit);
		accountDaoAPI.saveLedgerOpeningClosingAmount(row);
	}

}
