/*
 * Reads and writes users, user-to-property links, property staff with their property mappings, and
 * team members through Hibernate. Each method takes the session from getCurrentSession, which
 * needs a session already bound to the current context (typically an open transaction), so the
 * caller controls flushing and commit. Single rows by id come from session.get, and writes use
 * saveOrUpdate, delete or named bulk update statements. Grid reads turn a named query's HQL text
 * into a paged or counting Query through createGridCriteria inherited from ParentDaoImpl, then
 * bind the remaining parameters on that new Query.
 */
package app.norranix.user.impl.daoimpl;

import app.norranix.common.bo.GridJSON;
import app.norranix.common.impl.daoimpl.ParentDaoImpl;
import app.norranix.user.api.dao.UserDaoAPI;
import app.norranix.user.bo.PropertyStaffBO;
import app.norranix.user.bo.PropertyStaffCategoryBO;
import app.norranix.user.bo.PropertyStaffMappingBO;
import app.norranix.user.bo.TeamMemberBO;
import app.norranix.user.bo.UserBO;
import app.norranix.user.bo.UserPropertyBO;
import app.norranix.user.bo.UserRoleBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Extends ParentDaoImpl to reuse createGridCriteria for the grid list and count methods.
 */
public class UserDaoImpl extends ParentDaoImpl implements UserDaoAPI{

	/**
	 * Injected by Spring; no method opens or closes its own session, so every call joins whatever
	 * session the caller's context has bound.
	 */
	@Autowired
	private SessionFactory sessionFactory;
	
	@Override
	public void saveUserDetails(UserBO userBO) {
		Session session = sessionFactory.getCurrentSession(); 
		// saveOrUpdate inserts a transient UserBO or updates one that already has an identifier;
		// the SQL may not run until the session flushes.
		session.saveOrUpdate(userBO);
	}

	@Override
	public Boolean checkIsEmailIdExists(String emailId) {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.check.is.emailIdExists");
		query.setString("emailId", emailId);
		// The named query returns a row count; any count above zero, such as 1, or 2 when the
		// address is stored twice, answers true.
		Long count = (Long) query.uniqueResult();
		if(count>0){
			return true;
		}
		else{
			return false;
		}
	}

	@Override
	public Boolean checkIsMobileNumberExists(String mobileNumber) {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.check.is.mobileNumberExists");
		query.setString("mobileNumber", mobileNumber);
		// Same count rule as the email check: zero means the number is free, anything greater
		// means it is taken.
		Long count = (Long) query.uniqueResult();
		if(count>0){
			return true;
		}
		else{
			return false;
		}
	}
	

	@Override
	public UserBO getUserBOByID(Long userId) {
		Session session = sessionFactory.getCurrentSession(); 
		UserBO userBO = (UserBO) session.get(UserBO.class, userId);
		return userBO;
	}

	@Override
	public UserBO authenticateUser(String loginName, String password) {
		Session session = sessionFactory.getCurrentSession(); 
		
		// The mobile-number query runs first, so a loginName matching one user's mobile number and
		// another user's email address authenticates the mobile-number user; uniqueResult throws
		// if the query finds more than one row.
		Query query = session.getNamedQuery("user.authenticate.user.by.mobilenumber");
		query.setString("loginName", loginName);
		query.setString("password", password);
		UserBO userBO = (UserBO) query.uniqueResult();
		
		if(userBO==null){
			query = session.getNamedQuery("user.authenticate.user.by.emailaddress");
			query.setString("loginName", loginName);
			query.setString("password", password);
			userBO = (UserBO) query.uniqueResult();
		}
		return userBO;
	}

	@Override
	public UserBO getUserByLoginName(String loginName) {
		Session session = sessionFactory.getCurrentSession(); 	
		
		// Same mobile-then-email order as authenticateUser, without a password, and here the two
		// queries use different parameter names, mobileNumber and emailAddress, for the same
		// loginName value.
		Query query = session.getNamedQuery("user.get.user.by.mobilenumber");
		query.setString("mobileNumber", loginName);
		UserBO userBO = (UserBO) query.uniqueResult();
		
		if(userBO==null){
			query = session.getNamedQuery("user.get.user.by.emailaddress");
			query.setString("emailAddress", loginName);
			userBO = (UserBO) query.uniqueResult();
		}
		return userBO;
	}

	@Override
	public List<UserBO> getSocietyUserListLikeName(Long societyId,
			String userName) {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.get.society.user.like.name");
		query.setLong("societyId", societyId);
		// The name is uppercased and wrapped in wildcards for a contains match, e.g. "ram" becomes
		// "%RAM%"; a null userName throws NullPointerException before the query runs.
		query.setString("userName", "%"+userName.toUpperCase()+"%");
		List<UserBO> userBOList = (List<UserBO>) query.list();
		return userBOList;
	}
	
	@Override
	public List<UserBO> getUserBO(GridJSON gridJSON) {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.get.user.bo.list");
		// The named query supplies only its HQL text; createGridCriteria builds a fresh Query from
		// it, with false selecting the list form driven by gridJSON.
		query = createGridCriteria(query.getQueryString(), gridJSON, false, session);
		List<UserBO> userBOList = (List<UserBO>) query.list();
		return userBOList;
	}

	@Override
	public Long getCountOfUserBO(GridJSON gridJSON) {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.get.count.user.bo.list");
		// true selects the count form of the grid query, so uniqueResult yields a single Long
		// total to pair with getUserBO's page.
		query = createGridCriteria(query.getQueryString(), gridJSON, true, session);
		Long count = (Long) query.uniqueResult();
		return count;
	}
	
	@Override
	public void saveUserPropertyBO(UserPropertyBO userPropertyBO) {
		Session session = sessionFactory.getCurrentSession(); 
		session.saveOrUpdate(userPropertyBO);
		
	}

	@Override
	public void removeUserPropertyBO(UserPropertyBO userPropertyBO) {
		Session session = sessionFactory.getCurrentSession(); 
		// delete takes the entity instance rather than an id, so the caller must load or hold the
		// UserPropertyBO first.
		session.delete(userPropertyBO);
		
	}
	
	@Override
	public List<UserPropertyBO> getPropertyUserBOList(Long societyPropertyId) {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.get.property.userlist");
		query.setLong("propertyId", societyPropertyId);
		List<UserPropertyBO> userPropertyBOList = (List<UserPropertyBO>) query.list();
		return userPropertyBOList;
	}
	
	@Override
	public Long getTotalPropertyUserCount(Long societyPropertyId) {
		Session session = sessionFactory.getCurrentSession(); 
		// Counts the same propertyId rows that getPropertyUserBOList returns.
		Query query = session.getNamedQuery("user.get.property.userlist.count");
		query.setLong("propertyId", societyPropertyId);
		Long totalCount = (Long) query.uniqueResult();
		return totalCount;
	}

	@Override
	public UserRoleBO getUserRoleBO(Long userRoleId) {
		Session session = sessionFactory.getCurrentSession(); 
		UserRoleBO userRoleBO = (UserRoleBO) session.get(UserRoleBO.class, userRoleId);
		return userRoleBO;
	}
	
	@Override
	public void updateUserProfileImageName(Long userId, String fileName) {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.update.profile.image.location");
		query.setLong("userId", userId);
		query.setString("fileName", fileName);
		// A bulk HQL update goes straight to the database and does not change UserBO instances
		// already loaded in this session, so such an instance keeps its old image name until
		// reloaded.
		query.executeUpdate();
	}
	

	@Override
	public void updateSocietyPropertyStaffUserProfileImageName(
			Long propertyStaffId, String fileName) {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.update.sociey.property.staff.profile.image.location");
		query.setLong("propertyStaffId", propertyStaffId);
		query.setString("fileName", fileName);
		// Bulk update like updateUserProfileImageName; PropertyStaffBO instances already in the
		// session are not refreshed.
		query.executeUpdate();
	}

	@Override
	public List<PropertyStaffCategoryBO> getPropertyStaffCategoryBOList() {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.get.property.staff.category.list");
		List<PropertyStaffCategoryBO> propertyStaffCategoryBOList = query.list();
		return propertyStaffCategoryBOList;
	}
	
	@Override
	public PropertyStaffBO getPropertyStaffBO(Long propertyStaffBOID) {
		Session session = sessionFactory.getCurrentSession();
		PropertyStaffBO propertyStaffBO = (PropertyStaffBO) session.get(PropertyStaffBO.class, propertyStaffBOID);
		return propertyStaffBO;
	}

	@Override
	public void savePropertyStaffBO(PropertyStaffBO propertyStaffBO) {
		Session session = sessionFactory.getCurrentSession(); 
		session.saveOrUpdate(propertyStaffBO);
		
	}

	@Override
	public void deletePropertyStaffMappingList(Long propertyStaffId) {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.delete.property.staff.mappinglist");
		query.setLong("propertyStaffId", propertyStaffId);
		// Removes all mapping rows for the staff id in one statement; PropertyStaffMappingBO
		// objects already loaded in the session are not removed from it.
		query.executeUpdate();
		
	}
	@Override
	public void updatePropertyStaffBOStatus(Long propertyStaffId, Integer status) {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.update.property.staff.status");
		query.setLong("propertyStaffId", propertyStaffId);
		query.setInteger("status", status);
		// Bulk status change by id, bypassing any loaded PropertyStaffBO.
		query.executeUpdate();
	}
	@Override
	public List<PropertyStaffBO> getPropertyStaffDetailGridList(Long societyId,
			List<Integer> propertyStaffStatusIdList, GridJSON gridJSON) {
		Session session = sessionFactory.getCurrentSession(); 
		// Parameters are bound only after createGridCriteria returns, because it builds a new
		// Query from the HQL string and values set on the named query would not carry over.
		Query query = createGridCriteria(session.getNamedQuery("user.get.property.staff.grid.list").getQueryString(), gridJSON, false, session);
		query.setLong("societyId", societyId);
		query.setParameterList("propertyStaffStatusIdList", propertyStaffStatusIdList);
		List<PropertyStaffBO> propertyStaffBOList = (List<PropertyStaffBO>) query.list();
		return propertyStaffBOList;
	}
	
	@Override
	public Long getCountPropertyStaffDetailGridList(Long societyId,
			List<Integer> propertyStaffStatusIdList, GridJSON gridJSON) {
		
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.get.count.property.staff.grid.list");
		// Count form of the staff grid; societyId and the status list are bound after the Query is
		// rebuilt, as in the list method.
		query = createGridCriteria(query.getQueryString(), gridJSON, true, session);
		query.setLong("societyId", societyId);
		query.setParameterList("propertyStaffStatusIdList", propertyStaffStatusIdList);
		Long totalCount = (Long) query.uniqueResult();
		return totalCount;
	}
	@Override
	public Map<Long, Long> getPropertyStaffDetailGridStaffPropertyMappingCountMap(
			Long societyId, List<Integer> propertyStaffStatusIdList,
			GridJSON gridJSON) {
		
		// Maps staff id to the number of property mappings reported by the query; staff the query
		// returns no row for are absent from the map rather than mapped to zero.
		Map<Long, Long> staffCountMap = new HashMap<Long, Long>();
		
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.get.property.staff.grid.staff.property.mapping.count");
		query.setLong("societyId", societyId);
		query.setParameterList("propertyStaffStatusIdList", propertyStaffStatusIdList);
		List<Object[]> propertyStaffBOMappingCountMapList = (List<Object[]>)query.list();
		// Each row holds the staff id then its count, e.g. [7, 3] stores 7 to 3; if an id appeared
		// in two rows the later count would replace the earlier.
		for(Object[] row: propertyStaffBOMappingCountMapList){
			Long staffId = (Long) row[0];
			Long count = (Long) row[1];
			staffCountMap.put(staffId, count);
		}
		return staffCountMap;
	}

	@Override
	public void savePropertyStaffMappingBO(
			PropertyStaffMappingBO propertyStaffMappingBO) {
		Session session = sessionFactory.getCurrentSession(); 
		session.saveOrUpdate(propertyStaffMappingBO);
		
	}

	@Override
	public PropertyStaffMappingBO getPropertyStaffMappingBO(
			Long propertyStaffMappingBOId) {
		Session session = sessionFactory.getCurrentSession(); 
		// session.get returns null when no mapping exists with that id.
		PropertyStaffMappingBO propertyStaffMappingBO = (PropertyStaffMappingBO) session.get(PropertyStaffMappingBO.class, propertyStaffMappingBOId);
		return propertyStaffMappingBO;
		
	}

	@Override
	public List<PropertyStaffMappingBO> getPropertyStaffMappingBOList(
			Long propertyId) {
		Session session = sessionFactory.getCurrentSession(); 
		// Lists mappings by property id, the opposite direction to
		// getPropertyStaffMapingDetailGridList, which lists them by staff id.
		Query query = session.getNamedQuery("user.get.property.staff.list.from.propertyId");
		query.setLong("propertyId", propertyId);
		List<PropertyStaffMappingBO> propertyStaffMappingBOList = (List<PropertyStaffMappingBO>) query.list();
		return propertyStaffMappingBOList;
	}

	@Override
	public void deletePropertyStaffMappingBO(
			PropertyStaffMappingBO propertyStaffMappingBO) {
		Session session = sessionFactory.getCurrentSession(); 
		// Removes one mapping instance; use deletePropertyStaffMappingList to clear every mapping
		// of a staff member at once.
		session.delete(propertyStaffMappingBO);
		
	}

	@Override
	public List<PropertyStaffMappingBO> getPropertyStaffMapingDetailGridList(
			Long propertyStaffId) {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.get.eager.property.staff.mapping.grid.list");
		query.setLong("propertyStaffId", propertyStaffId);
		List<PropertyStaffMappingBO> propertyStaffMappingBOList = (List<PropertyStaffMappingBO>) query.list();
		return propertyStaffMappingBOList;
	}
	
	@Override
	public List getMobileNumberUserIdList(Set<String> mobileNumberSet) {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.get.mobile.number.user.id.list");
		query.setParameterList("mobileNumberSet", mobileNumberSet);
		List mobileNumberUserIdList = query.list();
		return mobileNumberUserIdList;
	}
	
	@Override
	public List getEmailIdUserIdList(Set<String> emailIdSet) {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.get.emailid.user.id.list");
		query.setParameterList("emailIdSet", emailIdSet);
		List emailIdUserIdList = query.list();
		return emailIdUserIdList;
	}

	@Override
	public void updateUserWorkingSociety(Long userId, Long societyId) {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.update.working.society");
		query.setLong("userId", userId);
		// The societyId argument is bound to the parameter named workingOnSociety; like the other
		// bulk updates it skips loaded entities.
		query.setLong("workingOnSociety", societyId);
		query.executeUpdate();
	}

	@Override
	public List<TeamMemberBO> getTeamMemberBOList(Long ownerUserId) {
		Session session = sessionFactory.getCurrentSession(); 
		Query query = session.getNamedQuery("user.team.member.list");
		query.setLong("ownerUserId", ownerUserId);
		// Unchecked assignment: the element type rests on the named query returning TeamMemberBO
		// rows for the given owner.
		List<TeamMemberBO> teamMemberBOList = query.list();
		return teamMemberBOList;
	}
	
	@Override
	public void saveTeamMemberBO(TeamMemberBO teamMemberBO) {
		Session session = sessionFactory.getCurrentSession(); 
		session.saveOrUpdate(teamMemberBO);
		
	}

	@Override
	public TeamMemberBO getTeamMemberBO(Long teamMemberBOId) {
		Session session = sessionFactory.getCurrentSession(); 
		// Returns null when no team member has that id.
		TeamMemberBO teamMemberBO = (TeamMemberBO) session.get(TeamMemberBO.class, teamMemberBOId);
		return teamMemberBO;
	}

	@Override
	public void deleteTeamMemberBO(TeamMemberBO teamMemberBO) {
		Session session = sessionFactory.getCurrentSession(); 
		session.delete(teamMemberBO);
		
	}

}
