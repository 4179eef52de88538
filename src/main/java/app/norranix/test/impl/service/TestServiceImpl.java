/*
 * Fills the request map with one page of users under "userBOList" and the count of all users under
 * "totalUsersCount", the two values a paged grid needs.
 */
package app.norranix.test.impl.service;

import app.norranix.test.api.dao.TestDaoAPI;
import app.norranix.test.api.service.TestServiceAPI;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TestServiceImpl implements TestServiceAPI {

	@Autowired
	private TestDaoAPI testDaoAPI;

	@Override
	public void getUserGrid(Integer page, Integer rows, String sidx, String sord, Map<String, Object> requestMap) {
		// The paging and sort arguments go to the DAO unchanged; the count call takes none of
		// them, so it counts every user.
		requestMap.put("userBOList", testDaoAPI.getAllUserListGrid(page, rows, sidx, sord));
		requestMap.put("totalUsersCount", testDaoAPI.getAllUserListCount());
	}
}
