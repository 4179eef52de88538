/*
 * Transactional service that fills the request map with the user for the new, edit and login pages
 * and with duplicate-check results from the user DAO. At login it also loads the society whose id
 * the user has stored.
 */
package app.norranix.user.impl.service;

import app.norranix.common.threadLocal.UserThreadLocal;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.user.api.dao.UserDaoAPI;
import app.norranix.user.api.service.UserServiceAPI;
import app.norranix.user.bo.UserBO;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserServiceImpl implements UserServiceAPI {

	@Autowired
	private UserDaoAPI userDaoAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Override
	public void createNewUser(Map<String, Object> requestMap) {
		requestMap.put("userBO", new UserBO());
	}

	@Override
	public void editUserDetail(Map<String, Object> requestMap) {
		// The current user's id is read from the thread-local map under userId, so this only works
		// once that map has been filled for the request.
		Long userId = (Long) UserThreadLocal.get().get("userId");
		requestMap.put("userBO", userDaoAPI.getUserBOByID(userId));
	}

	/**
	 * Logs in by mobile number or e-mail address; a user who works on a society is taken back to it.
	 */
	@Override
	public void authenticateUser(Map<String, Object> requestMap, Map<String, String[]> requestParameterMap) {
		// Only the first value of each parameter is used; if the login or password parameter is
		// missing, get returns null and the index throws NullPointerException.
		UserBO userBO = userDaoAPI.authenticateUser(requestParameterMap.get("login")[0], requestParameterMap.get("password")[0]);
		requestMap.put("userBO", userBO);
		if (userBO != null && userBO.getWorkingOnSociety() != null) {
			requestMap.put("societyBO", societyDaoAPI.getSocietyDetails(userBO.getWorkingOnSociety()));
		}
	}

	@Override
	public void checkIsEmailIdExists(String emailId, Map<String, Object> requestMap) {
		requestMap.put("isEmailIdExistsResult", userDaoAPI.checkIsEmailIdExists(emailId));
	}

	@Override
	public void checkIsMobileNumberExists(String mobileNumber, Map<String, Object> requestMap) {
		requestMap.put("isMobileNumberDuplicate", userDaoAPI.checkIsMobileNumberExists(mobileNumber));
	}
}
