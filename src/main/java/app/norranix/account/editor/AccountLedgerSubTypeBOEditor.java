/*
 * Converts form text to an AccountLedgerSubTypeBO holding only its id and back again, for property
 * binding. Null or blank text binds null, and non-numeric text makes Long.valueOf throw
 * NumberFormatException.
 */
package app.norranix.account.editor;

import app.norranix.account.bo.AccountLedgerSubTypeBO;

import java.beans.PropertyEditorSupport;

public class AccountLedgerSubTypeBOEditor extends PropertyEditorSupport {

	public AccountLedgerSubTypeBOEditor() {
	}

	@Override
	public void setAsText(String text) {
		if (text == null || text.trim().isEmpty()) {
			setValue(null);
		} else {
			// A bare shell with only the id set; title, head and other fields stay unset until
			// loaded elsewhere.
			AccountLedgerSubTypeBO accountLedgerSubTypeBO = new AccountLedgerSubTypeBO();
			accountLedgerSubTypeBO.setAccountLedgerSubTypeId(Long.valueOf(text.trim()));
			setValue(accountLedgerSubTypeBO);
		}
	}

	@Override
	public String getAsText() {
		AccountLedgerSubTypeBO accountLedgerSubTypeBO = (AccountLedgerSubTypeBO) getValue();
		if (accountLedgerSubTypeBO == null || accountLedgerSubTypeBO.getAccountLedgerSubTypeId() == null) {
			return "";
		}
		return accountLedgerSubTypeBO.getAccountLedgerSubTypeId().toString();
	}

}
