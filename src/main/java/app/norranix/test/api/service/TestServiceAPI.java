/*
 * Declares loading one sorted page of users, with paging and sort arguments, into a request map.
 */
package app.norranix.test.api.service;

import java.util.Map;

public interface TestServiceAPI {

	void getUserGrid(Integer page, Integer rows, String sidx, String sord, Map<String, Object> requestMap);
}
