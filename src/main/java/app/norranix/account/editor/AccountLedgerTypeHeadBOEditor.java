/*
 * Converts form text to an AccountLedgerTypeHeadBO holding only its id and back again, for
 * property binding. Null or blank text binds null, and non-numeric text makes Long.valueOf throw
 * NumberFormatException.
 */
package app.norranix.account.editor;

import app.norranix.account.bo.AccountLedgerTypeHeadBO;

import java.beans.PropertyEditorSupport;

public class AccountLedgerTypeHeadBOEditor extends PropertyEditorSupport {

	public AccountLedgerTypeHeadBOEditor() {
	}

	@Override
	public void setAsText(String text) {
		if (text == null || text.trim().isEmpty()) {
			setValue(null);
		} else {
			// A bare shell with only the id set; account type and other fields stay null until the
			// head is loaded elsewhere.
			AccountLedgerTypeHeadBO accountLedgerTypeHeadBO = new AccountLedgerTypeHeadBO();
			accountLedgerTypeHeadBO.setAccountLedgerTypeHeadId(Long.valueOf(text.trim()));
			setValue(accountLedgerTypeHeadBO);
		}
	}

	@Override
	public String getAsText() {
		AccountLedgerTypeHeadBO accountLedgerTypeHeadBO = (AccountLedgerTypeHeadBO) getValue();
		if (accountLedgerTypeHeadBO == null || accountLedgerTypeHeadBO.getAccountLedgerTypeHeadId() == null) {
			return "";
		}
		return accountLedgerTypeHeadBO.getAccountLedgerTypeHeadId().toString();
	}

}
