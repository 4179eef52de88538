/*
 * Converts between form text and a TDSNatureOfPaymentBO that carries only its id, as a java.beans
 * property editor. It follows the same rules as the deductee type editor: blank text becomes null,
 * and a null value becomes an empty string.
 */
package app.norranix.incometax.editor;

import app.norranix.incometax.bo.TDSNatureOfPaymentBO;

import java.beans.PropertyEditorSupport;

public class TDSNatureOfPaymentBOEditor extends PropertyEditorSupport {

	public TDSNatureOfPaymentBOEditor() {
	}

	@Override
	public void setAsText(String text) {
		if (text == null || text.trim().isEmpty()) {
			setValue(null);
		} else {
			TDSNatureOfPaymentBO tdsNatureOfPaymentBO = new TDSNatureOfPaymentBO();
			// Surrounding spaces are trimmed before parsing; text that is not a whole number makes
			// Long.valueOf throw NumberFormatException.
			tdsNatureOfPaymentBO.setTdsNatureOfPaymentId(Long.valueOf(text.trim()));
			setValue(tdsNatureOfPaymentBO);
		}
	}

	@Override
	public String getAsText() {
		TDSNatureOfPaymentBO tdsNatureOfPaymentBO = (TDSNatureOfPaymentBO) getValue();
		if (tdsNatureOfPaymentBO == null || tdsNatureOfPaymentBO.getTdsNatureOfPaymentId() == null) {
			return "";
		}
		return tdsNatureOfPaymentBO.getTdsNatureOfPaymentId().toString();
	}

}
