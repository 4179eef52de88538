/*
 * Declares a single operation that persists an Activity record.
 */
package app.norranix.common.api.dao;

import app.norranix.common.bo.Activity;

public interface CommonMongoDaoAPI {
	public void addBook(Activity activity);
}
