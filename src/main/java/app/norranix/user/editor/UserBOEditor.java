/*
 * Binds a user id from form text to a UserBO with only userId set; other fields stay null until
 * loaded. It writes the value back as the id text, or as an empty string for null.
 */
package app.norranix.user.editor;

import app.norranix.user.bo.UserBO;

import java.beans.PropertyEditorSupport;

public class UserBOEditor extends PropertyEditorSupport {

	public UserBOEditor() {
	}

	@Override
	public void setAsText(String text) {
		if (text == null || text.trim().isEmpty()) {
			setValue(null);
		} else {
			UserBO userBO = new UserBO();
			userBO.setUserId(Long.valueOf(text.trim()));
			setValue(userBO);
		}
	}

	@Override
	public String getAsText() {
		UserBO userBO = (UserBO) getValue();
		if (userBO == null || userBO.getUserId() == null) {
			return "";
		}
		return userBO.getUserId().toString();
	}

}
