/*
 * Declares user account operations: creating and editing a user, authenticating from request
 * parameters, and checking whether an email id or mobile number is already registered. Each works
 * through the supplied request map.
 */
package app.norranix.user.api.service;

import java.util.Map;

public interface UserServiceAPI {

	void createNewUser(Map<String, Object> requestMap);

	void editUserDetail(Map<String, Object> requestMap);

	void authenticateUser(Map<String, Object> requestMap, Map<String, String[]> requestParameterMap);

	void checkIsEmailIdExists(String emailId, Map<String, Object> requestMap);

	void checkIsMobileNumberExists(String mobileNumber, Map<String, Object> requestMap);
}
