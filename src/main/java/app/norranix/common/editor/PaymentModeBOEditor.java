/*
 * Converts payment mode id text to a PaymentModeBO with only its id set, and back; null or
 * whitespace-only text gives a null value, and a null value or id gives "".
 */
package app.norranix.common.editor;

import app.norranix.common.bo.PaymentModeBO;

import java.beans.PropertyEditorSupport;

public class PaymentModeBOEditor extends PropertyEditorSupport {

	public PaymentModeBOEditor() {
	}

	@Override
	public void setAsText(String text) {
		if (text == null || text.trim().isEmpty()) {
			setValue(null);
		} else {
			PaymentModeBO paymentModeBO = new PaymentModeBO();
			// Long.valueOf rejects non-numeric text with NumberFormatException.
			paymentModeBO.setPaymentModeId(Long.valueOf(text.trim()));
			setValue(paymentModeBO);
		}
	}

	@Override
	public String getAsText() {
		PaymentModeBO paymentModeBO = (PaymentModeBO) getValue();
		if (paymentModeBO == null || paymentModeBO.getPaymentModeId() == null) {
			return "";
		}
		return paymentModeBO.getPaymentModeId().toString();
	}

}
