/*
 * Posts receipts straight through the posting service and reads each year's opening, debit, credit
 * and closing back from the balance-sheet query, both inside transaction templates. Two receipts
 * share one entity id and date, so the second, 1500, stands in place of the first, 900, and the
 * 2027 debit shows 1500, not 2400. A third receipt under another entity id falls a fiscal year
 * earlier, and its 200 reappears as the 2027 opening. Removing both entity ids brings every figure
 * in both years back to zero.
 */
package app.norranix.account;

import static org.junit.Assert.assertEquals;

import app.norranix.account.api.dao.AccountDaoAPI;
import app.norranix.account.bo.AccountDimentionType;
import app.norranix.account.bo.LedgerOpeningClosingAmountBO;
import app.norranix.account.impl.service.AccountLedgerPosting;
import app.norranix.society.SocietyTestBase;
import app.norranix.society.api.dao.SocietyDaoAPI;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Posting rules: debit and credit sides, reposting replaces, earlier years move later openings, removal undoes all.
 */
public class AccountLedgerPostingTest extends SocietyTestBase {

	/**
	 * The same sub-ledger id as the CASH option of AccountTestBase; it is the debit key of each
	 * receipt and one of the two ledgers read back.
	 */
	private static final Long CASH = 2L;

	/**
	 * Passed as the type to both post and remove, so the removal finds the entries that the
	 * posting made.
	 */
	private static final Integer RECEIPT = 2;

	@Autowired
	private AccountLedgerPosting accountLedgerPosting;

	@Autowired
	private AccountDaoAPI accountDaoAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private PlatformTransactionManager transactionManager;

	@Test
	public void receiptDebitsCashCreditsTheFlatAndRemovalLeavesZero() throws Exception {
		MockHttpSession session = login(registerUser("Treasurer"), "secret");
		Long propertyId = societyWithFlat(session);
		Long societyId = societyId(session);
		TransactionTemplate tx = new TransactionTemplate(transactionManager);
		// The flat's sub-ledger id is resolved inside a transaction, as the balance reads below
		// are.
		Long flat = tx.execute(s -> accountLedgerPosting.propertySubLedgerId(societyDaoAPI.getSocietyBuildingLevelPropertyBO(propertyId)));
		// A fresh entity id per run; entityId + 1 gives the third receipt an entity of its own, so
		// it is not merged with the first two.
		Long entityId = Long.valueOf(unique());

		receipt(societyId, entityId, new GregorianCalendar(2026, 4, 10).getTime(), flat, 900d);
		// Same entity id as the line above, so this posting replaces the 900 one instead of adding
		// to it.
		receipt(societyId, entityId, new GregorianCalendar(2026, 4, 10).getTime(), flat, 1500d);
		// GregorianCalendar months count from zero: 1 is February and 4 is May. February 2026 lies
		// in fiscal year 2026 (April 2025 to March 2026), and May 2026 lies in 2027.
		receipt(societyId, entityId + 1, new GregorianCalendar(2026, 1, 10).getTime(), flat, 200d);
		// Cash for 2026: opening 0, debit 200, closing 200. For 2027 the opening is the 200
		// carried over, plus the 1500 debit, giving a closing of 1700.
		assertEquals("{2026=[0.0,200.0,0.0,200.0], 2027=[200.0,1500.0,0.0,1700.0]}", balances(tx, societyId, CASH));
		// The flat is the credit side, so its closings are the same figures negated: -200, then
		// -200 - 1500 = -1700.
		assertEquals("{2026=[0.0,0.0,200.0,-200.0], 2027=[-200.0,0.0,1500.0,-1700.0]}", balances(tx, societyId, flat));

		accountLedgerPosting.remove(RECEIPT, entityId);
		accountLedgerPosting.remove(RECEIPT, entityId + 1);
		assertEquals("{2026=[0.0,0.0,0.0,0.0], 2027=[0.0,0.0,0.0,0.0]}", balances(tx, societyId, CASH));
		assertEquals("{2026=[0.0,0.0,0.0,0.0], 2027=[0.0,0.0,0.0,0.0]}", balances(tx, societyId, flat));
	}

	/**
	 * Debit amounts are positive and credit amounts negative, so the two entries of each receipt
	 * sum to zero.
	 */
	private void receipt(Long societyId, Long entityId, Date date, Long flat, Double amount) {
		Map<Long, Double> amounts = new HashMap<Long, Double>();
		amounts.put(CASH, amount);
		amounts.put(flat, -amount);
		accountLedgerPosting.post(societyId, RECEIPT, entityId, date, "Receipt", amounts);
	}

	/** Fiscal year -> [opening, debit, credit, closing] of one sub-ledger, as the balance sheet query reads them. */
	private String balances(TransactionTemplate tx, Long societyId, Long subLedgerId) {
		// A TreeMap orders the years, so the returned string always lists 2026 before 2027,
		// whatever order the rows come in.
		return tx.execute(s -> {
			Map<Integer, String> years = new TreeMap<Integer, String>();
			for (LedgerOpeningClosingAmountBO row : accountDaoAPI.getBalancesheetDetails(societyId, Arrays.asList(2026, 2027),
					Arrays.asList(AccountDimentionType.ASSETS), true)) {
				// The query returns rows for all asset sub-ledgers; only the one asked for is
				// kept.
				if (row.getSocietyLedgerAccountMappingBO().getAccountLedgerSubTypeBO().getAccountLedgerSubTypeId().equals(subLedgerId)) {
					// Spaces are stripped from the list's toString, so the expected strings read
					// like [0.0,200.0,0.0,200.0].
					years.put(row.getFiscalYear(), Arrays.asList(row.getOpeningAmount(), row.getDebitAmount(), row.getCreditAmount(),
							row.getClosingAmount()).toString().replace(" ", ""));
				}
			}
			return years.toString();
		});
	}
}
