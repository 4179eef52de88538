/*
 * A JavaBeans editor that turns a bill id in request text into a PropertyBillBO carrying only that
 * id, and back.
 */
package app.norranix.bill.editor;

import app.norranix.bill.bo.PropertyBillBO;

import java.beans.PropertyEditorSupport;

public class PropertyBillBOEditor extends PropertyEditorSupport {

	@Override
	public void setAsText(String text) {
		if (text == null || text.trim().isEmpty()) {
			setValue(null);
		} else {
			PropertyBillBO propertyBillBO = new PropertyBillBO();
			// Spaces are trimmed first; non-numeric text such as '12a' throws
			// NumberFormatException.
			propertyBillBO.setPropertybillId(Long.valueOf(text.trim()));
			setValue(propertyBillBO);
		}
	}

	@Override
	public String getAsText() {
		PropertyBillBO propertyBillBO = (PropertyBillBO) getValue();
		return propertyBillBO == null || propertyBillBO.getPropertybillId() == null ? "" : propertyBillBO.getPropertybillId().toString();
	}
}
