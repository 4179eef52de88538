/*
 * Converts between form text and a TDSDeducteeTypeBO that carries only its id, as a java.beans
 * property editor. setAsText turns blank or null text into a null value, and getAsText turns a
 * null value or id into an empty string.
 */
package app.norranix.incometax.editor;

import app.norranix.incometax.bo.TDSDeducteeTypeBO;

import java.beans.PropertyEditorSupport;

public class TDSDeducteeTypeBOEditor extends PropertyEditorSupport {

	public TDSDeducteeTypeBOEditor() {
	}

	@Override
	public void setAsText(String text) {
		if (text == null || text.trim().isEmpty()) {
			setValue(null);
		} else {
			TDSDeducteeTypeBO tdsDeducteeTypeBO = new TDSDeducteeTypeBO();
			// The text is trimmed before parsing, so " 7 " gives id 7; non-numeric text makes
			// Long.valueOf throw NumberFormatException.
			tdsDeducteeTypeBO.setTdsDeducteeTypeId(Long.valueOf(text.trim()));
			setValue(tdsDeducteeTypeBO);
		}
	}

	@Override
	public String getAsText() {
		TDSDeducteeTypeBO tdsDeducteeTypeBO = (TDSDeducteeTypeBO) getValue();
		if (tdsDeducteeTypeBO == null || tdsDeducteeTypeBO.getTdsDeducteeTypeId() == null) {
			return "";
		}
		return tdsDeducteeTypeBO.getTdsDeducteeTypeId().toString();
	}

}
