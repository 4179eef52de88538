/*
 * Declares reads of all users, unpaged and paged for a grid, plus a total user count.
 */
package app.norranix.test.api.dao;

import app.norranix.user.bo.UserBO;

import java.util.List;

public interface TestDaoAPI {

	public List<UserBO> getAllUserList();
	public List<UserBO> getAllUserListGrid(int start, int limit, String sort, String dir);
	public long getAllUserListCount();
	
}
