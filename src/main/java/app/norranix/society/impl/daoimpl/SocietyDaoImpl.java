/*
 * Reads and writes the records of a housing society through Hibernate: societies, buildings,
 * building levels, properties, and the links between users and properties. It also covers panels,
 * vehicles, property types, I-register owners, shares and share transfers, sinking fund,
 * investment and facility records. Every method asks the one injected SessionFactory for its
 * current session, so each call joins the unit of work the caller has already opened; no method
 * here opens, flushes, commits or closes a session. Lookups either load by primary key with
 * session.get or run named queries, defined outside this class, whose parameters are bound by
 * name. Writes go through saveOrUpdate, save, delete or a named bulk update, and their SQL runs
 * when the caller's session flushes. Calls have no required order, but each one needs that session
 * context to exist.
 */
package app.norranix.society.impl.daoimpl;

import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.bo.BuildingLevelStatus;
import app.norranix.society.bo.FacilityBO;
import app.norranix.society.bo.IRegisterOwnerBO;
import app.norranix.society.bo.IRegisterShareHeldBO;
import app.norranix.society.bo.IRegisterShareTransferrBO;
import app.norranix.society.bo.InvestmentRegisterBO;
import app.norranix.society.bo.PropertyAreaUOMBO;
import app.norranix.society.bo.PropertyOwnershipTypeBO;
import app.norranix.society.bo.PropertyStructureTypeBO;
import app.norranix.society.bo.PropertyTypeBO;
import app.norranix.society.bo.SinkingFundRegisterBO;
import app.norranix.society.bo.SocietyBO;
import app.norranix.society.bo.SocietyBuildingBO;
import app.norranix.society.bo.SocietyBuildingLevelBO;
import app.norranix.society.bo.SocietyPanelBO;
import app.norranix.society.bo.SocietyPropertyBO;
import app.norranix.society.bo.SocietyPropertyIRegisterBO;
import app.norranix.user.bo.SocietyVehicalBO;
import app.norranix.user.bo.UserBO;
import app.norranix.user.bo.UserPropertyBO;

import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Keeps no per-call data in fields; the only state is the injected factory. Every result therefore
 * comes from the session of whichever context is current for the caller.
 */
public class SocietyDaoImpl implements SocietyDaoAPI {


	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void saveSocietyDetails(SocietyBO societyBO) {
		
		
		Session session = sessionFactory.getCurrentSession();
		// saveOrUpdate inserts an entity Hibernate sees as transient and updates one it sees as
		// detached or persistent. The SQL is deferred until flush, so errors such as constraint
		// violations show up at flush or commit rather than on this line.
		session.saveOrUpdate(societyBO);
		
	}

	@Override
	public void updateSocietyNetBankingDetails(SocietyBO societyBO) {
		
		Session session = sessionFactory.getCurrentSession();
		// A named bulk update goes straight to the database and bypasses the session cache. A
		// SocietyBO already loaded in this session keeps its old PayU values until it is refreshed
		// or reloaded.
		Query query = session.getNamedQuery("society.update.netbanking.societydetails");
		// Query.setLong takes a primitive long, so a null societyId is unboxed into a
		// NullPointerException before the query runs. The same applies to every setLong call in
		// this class that is handed a Long.
		query.setLong("societyId", societyBO.getSocietyId());
		// The bank id comes from the ledger's account ledger sub type id. getPayULedgerBO() must
		// therefore return a ledger, or this line throws NullPointerException.
		query.setLong("payUBankId", societyBO.getPayULedgerBO().getAccountLedgerSubTypeId());
		query.setString("payUMerchantId", societyBO.getPayUMerchantKey());
		query.setString("payUSaltId", societyBO.getPayUMerchantSalt());
		// The affected-row count that executeUpdate returns is ignored, so a society id that
		// matches no row ends without any signal to the caller.
		query.executeUpdate();
	}

	@Override
	public Integer getSocietyLastAuditFreezFiscalYear(Long societyId) {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.last.audit.freez.fiscal.year.from.id");
		query.setLong("societyId", societyId);
		// uniqueResult returns null when no row matches and throws NonUniqueResultException when
		// more than one does. The cast also requires the selected value to arrive as an Integer.
		Integer lastAuditFreezFiscalYear =(Integer)query.uniqueResult();
		return lastAuditFreezFiscalYear;
		
	}
	
	
	@Override
	public SocietyBO getSocietyDetails(Long societyId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.societydetails.from.id");
		query.setLong("societyId", societyId);
		 // Null when no society matches the id, so callers must check the result before
		 // dereferencing it.
		 SocietyBO societyBO = (SocietyBO) query.uniqueResult();
		
		return societyBO;
	}

	@Override
	public List<SocietyBuildingBO> getSocietyBuildingList(
			List<Long> societyBuildingIdList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.buildings.from.building.id.list");
		// setParameterList binds the whole collection to one named parameter, and Hibernate
		// expands it into one bind value per element. A list of 3 ids becomes three placeholders.
		query.setParameterList("societyBuildingIdList", societyBuildingIdList);
		// query.list() returns a raw List, so this assignment is unchecked. A wrongly typed
		// element only fails with ClassCastException later, when a caller reads it as a
		// SocietyBuildingBO.
		List<SocietyBuildingBO> societyBuildingList = query.list();
		return societyBuildingList;
		
	}
	
	@Override
	public List<SocietyBuildingBO> getSocietyBuildingListFromPropertyIdList(
			List<Long> societyPropertyIdList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.buildings.from.property.id.list");
		query.setParameterList("societyPropertyIdList", societyPropertyIdList);
		List<SocietyBuildingBO> societyBuildingList = query.list();
		return societyBuildingList;
		
	}
	
	@Override
	public List<Object[]> getSocietyBuildingAndPropertyDetailsFromPropertyIdList(
			List<Long> societyPropertyIdList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.buildings.and.property.details.from.property.id.list");
		query.setParameterList("societyPropertyIdList", societyPropertyIdList);
		// Each Object[] is one result row whose element order and types are fixed by the named
		// query. Callers read the fields by position, so changing the query's select list changes
		// every caller.
		List<Object[]> societyBuildingAndPropertyDetailsList = query.list();
		return societyBuildingAndPropertyDetailsList;
		
	}
	
	/**
	 * This overload selects by one society id plus a list of status codes, unlike the one above,
	 * which takes explicit building ids. The argument spelled builidingStatusList is bound under
	 * the name buildingStatusList.
	 */
	@Override
	public List<SocietyBuildingBO> getSocietyBuildingList(Long societyId,List<Integer> builidingStatusList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.buildings");
		query.setLong("societyId", societyId);
		query.setParameterList("buildingStatusList", builidingStatusList);
		List<SocietyBuildingBO> societyBuildingList = query.list();
		return societyBuildingList;
		
	}
	
	@Override
	public Long getCountOfBuildingLevel(Long buildingId,
			List<Integer> buildingLevelStatusList, List<Integer> buildingLevelTypeList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.building.level.count.from.type");
		query.setLong("buildingId", buildingId);
		query.setParameterList("buildingLevelStatusList",buildingLevelStatusList);
		query.setParameterList("buildingLevelTypeList",buildingLevelTypeList);
		// The count is read with uniqueResult and cast to Long. Both parameter lists must be
		// supplied because both names are bound.
		Long totalCount=(Long) query.uniqueResult();
		return totalCount;
	}


	@Override
	public void saveSocietyBuildingBO(SocietyBuildingBO societyBuildingBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyBuildingBO);
		
	}

 
	@Override
	public void createNewLevelForBuilding(
			SocietyBuildingLevelBO societyBuildingLevelBO) {

		Session session = sessionFactory.getCurrentSession();
		// Forces ACTIVE whatever status the caller set. Because saveOrUpdate also updates stored
		// rows, passing an existing inactive level through this method reactivates it.
		societyBuildingLevelBO.setBuildingLevelStatus(BuildingLevelStatus.ACTIVE);
		session.saveOrUpdate(societyBuildingLevelBO);
	}


	@Override
	public void deleteLevelForBuilding(
			SocietyBuildingLevelBO societyBuildingLevelBO) {

		Session session = sessionFactory.getCurrentSession();
		// Removes this level's row. Whether rows that reference it are removed too depends on the
		// cascade settings of the entity mapping, not on anything in this method.
		session.delete(societyBuildingLevelBO);
	}

	@Override
	public SocietyBuildingLevelBO getSocietyBuildingLevelBO(Long buildingLevelId) {
		Session session = sessionFactory.getCurrentSession();
		// session.get first looks in the session cache and goes to the database only on a miss. It
		// returns null, rather than throwing, when no level has this id.
		SocietyBuildingLevelBO societyBuildingLevelBO = (SocietyBuildingLevelBO)session.get(SocietyBuildingLevelBO.class, buildingLevelId);
		return societyBuildingLevelBO;
	}

	@Override
	public List<SocietyBuildingLevelBO> getSocietyBuildingLevelBOList(
			Long buildingId,List<Integer> buildingLevelStatusList,List<Integer> buildingLevelTypeList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.building.levels");
		query.setLong("buildingId", buildingId);
		query.setParameterList("buildingLevelStatusList", buildingLevelStatusList);
		// The type list is bound under the name buildingLevelType, while getCountOfBuildingLevel
		// uses buildingLevelTypeList. Each named query must declare the exact name its own method
		// binds.
		query.setParameterList("buildingLevelType", buildingLevelTypeList);
		List<SocietyBuildingLevelBO> buildingLevelBOList = query.list();
		return buildingLevelBOList;
	}

	@Override
	public void saveSocietyBuildingLevelPropertyBO(
			SocietyPropertyBO societyPropertyBO) {
		
		Session session = sessionFactory.getCurrentSession();
		// Properties are stored on their own row; the level they belong to is whatever the
		// SocietyPropertyBO already references when it is saved.
		session.saveOrUpdate(societyPropertyBO);
		
	}

	@Override
	public void deleteSocietyBuildingLevelPropertyBO(
			SocietyPropertyBO societyPropertyBO) {
		Session session = sessionFactory.getCurrentSession();
		session.delete(societyPropertyBO);
		
	}

	@Override
	public SocietyPropertyBO getSocietyBuildingLevelPropertyBO(
			Long propertyId) {
		
		Session session = sessionFactory.getCurrentSession();
		// Loads by primary key. It returns null for an unknown property id and returns the same
		// instance if this session already holds that property.
		SocietyPropertyBO societyPropertyBO = (SocietyPropertyBO)session.get(SocietyPropertyBO.class, propertyId);
		return societyPropertyBO;
	}

	@Override
	public SocietyPropertyBO getSocietyPropertyBO(Long accountSubDimentionId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.property.bo.from.account.sub.dimention.id");
		query.setLong("accountSubDimentionId", accountSubDimentionId);
		// Looks the property up by its account sub dimension id rather than its primary key. It is
		// null on no match and throws NonUniqueResultException if two properties share that id.
		SocietyPropertyBO societyPropertyBO = (SocietyPropertyBO)query.uniqueResult();
		return societyPropertyBO;
	}
	
	@Override
	public List<SocietyPropertyBO> getSocietyPropertyBO(
			Set<Long> accountSubDimentionIdList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.property.bo.from.account.sub.dimention.id.list");
		// The Set overload binds all ids at once; because it is a Set, duplicate ids are gone
		// before binding. The returned list follows the query's order, not the Set's.
		query.setParameterList("accountSubDimentionIdList", accountSubDimentionIdList);
		List<SocietyPropertyBO> societyPropertyBOList = (List<SocietyPropertyBO>)query.list();
		return societyPropertyBOList;
	}

	@Override
	public List<SocietyPropertyBO> getSocietyPropertyBOList(
			List<Long> propertyIdList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.property.bo.from.property.id.list");
		query.setParameterList("propertyIdList", propertyIdList);
		List<SocietyPropertyBO> societyPropertyBOList = (List<SocietyPropertyBO>)query.list();
		return societyPropertyBOList;
		
	}

	@Override
	public List<SocietyPropertyBO> getSocietyBuildingLevelPropertyBOList(
			Long buildingLevelId, List<Integer> propertyBOStatusList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.building.level.properties");
		query.setLong("buildingLevelId", buildingLevelId);
		query.setParameterList("propertyBOStatusList", propertyBOStatusList);
		List<SocietyPropertyBO> societyPropertyBOList = (List<SocietyPropertyBO>)query.list();
		return societyPropertyBOList;
	}
	
	@Override
	public List<SocietyPropertyBO> getsocietyPropertyBOFromBuildingAndProperyName(
			Long buildingId, String propertyName, List<Integer> propertyBOStatusList) {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.properties.from.buidingId.and.propertyname");
		query.setLong("buildingId", buildingId);
		// The % characters are SQL LIKE wildcards placed on both sides, so the name can match
		// anywhere. For example, "12" becomes "%12%" and would match "A-12" or "121". A null name
		// turns into the text "%null%" through string concatenation.
		query.setString("propertyName", "%"+propertyName+"%");
		query.setParameterList("propertyBOStatusList", propertyBOStatusList);
		List<SocietyPropertyBO> societyPropertyBOList = (List<SocietyPropertyBO>)query.list();
	 	
		return societyPropertyBOList;
		
	}

	@Override
	public List<SocietyPropertyBO> getSocietyPropertyBOList(Long societyId,List<Integer> propertyBOStatusList,List<Boolean> includeIsSocietyandUserProperty) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.society.properties");
		query.setLong("societyId", societyId);
		query.setParameterList("propertyBOStatusList", propertyBOStatusList);
		// The Boolean list is bound like the status list, as one parameter expanded per element;
		// the query receives whichever flag values the caller includes.
		query.setParameterList("includeIsSocietyandUserProperty", includeIsSocietyandUserProperty);
		List<SocietyPropertyBO> societyPropertyBOList = (List<SocietyPropertyBO>)query.list();
		return societyPropertyBOList;
	}
	
	@Override
	public Long getCountSocietyBuildingLevelPropertyBOList(
			Long buildingLevelId, List<Integer> propertyBOStatusList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.count.all.building.level.properties");
		query.setLong("buildingLevelId", buildingLevelId);
		query.setParameterList("propertyBOStatusList", propertyBOStatusList);
		// Reads the count from a list rather than with uniqueResult. get(0) throws
		// IndexOutOfBoundsException if the query yields no rows, so the named query must always
		// return at least one.
		List<Long> societyPropertyBOListCount = (List<Long>)query.list();
		return societyPropertyBOListCount.get(0);
	}

	@Override
	public List<Long> getSocietyPropertyIDList(Long societyId,List<Integer> propertyBOStatusList,List<Boolean> includeIsSocietyandUserProperty) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.society.properties.id.list");
		query.setLong("societyId", societyId);
		query.setParameterList("propertyBOStatusList", propertyBOStatusList);
		query.setParameterList("includeIsSocietyandUserProperty", includeIsSocietyandUserProperty);
		// Returns only ids, not entities, so no SocietyPropertyBO instances are loaded into the
		// session for this call.
		List<Long> societyPropertyIdList = (List<Long>)query.list();
		return societyPropertyIdList;
	}
	
	@Override
	public List<SocietyPropertyBO> getUserPropertyBOList(Long societyId,
			Long userId, List<Integer> propertyBOStatusList,List<Boolean> includeIsSocietyandUserProperty) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.user.society.properties");
		query.setLong("societyId", societyId);
		// societyId and userId both go through setLong, so neither may be null.
		query.setLong("userId", userId);
		query.setParameterList("propertyBOStatusList", propertyBOStatusList);
		query.setParameterList("includeIsSocietyandUserProperty", includeIsSocietyandUserProperty);
		List<SocietyPropertyBO> societyPropertyBOList = (List<SocietyPropertyBO>)query.list();
		return societyPropertyBOList;
	}

	@Override
	public List<SocietyPropertyBO> getAllUserSocietyPropertyBO(Long userId,
			List<Integer> propertyBOStatusList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.user.properties");
		query.setLong("userId", userId);
		query.setParameterList("propertyBOStatusList", propertyBOStatusList);
		List<SocietyPropertyBO> societyPropertyBOList = (List<SocietyPropertyBO>)query.list();
		return societyPropertyBOList;
	}
	
	
	@Override
	public Long getCountOfAllUserSocietyPropertyBO(Long userId,
			List<Integer> propertyBOStatusList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.count.user.properties");
		query.setLong("userId", userId);
		query.setParameterList("propertyBOStatusList", propertyBOStatusList);
		// Unlike getCountSocietyBuildingLevelPropertyBOList, this count uses uniqueResult, so an
		// empty result gives null instead of an exception.
		Long societyPropertyBOListCount = (Long)query.uniqueResult();
		return societyPropertyBOListCount;
	}

	@Override
	public Long getCountSocietyPropertyBOList(Long societyId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.count.all.society.properties");
		query.setLong("societyId", societyId);
		List<Long> societyPropertyBOListCount = (List<Long>)query.list();
		// Same first-element read as the level count above: an empty result list throws
		// IndexOutOfBoundsException instead of returning zero.
		return societyPropertyBOListCount.get(0);
	}
	 
	@Override
	public Long getCountOfUsersInProperty(Long propertyId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.count.society.properties.users");
		query.setLong("propertyId", propertyId);
		// A null result, when no row is found, is passed straight back to the caller.
		Long count = (Long)query.uniqueResult();
		return count;
	
	}
	

	@Override
	public UserPropertyBO getUserPropertyBOFromID(Long userPropertyBOId) {
		Session session = sessionFactory.getCurrentSession();
		// Loads one user-to-property link by its own id; the result is null when the id is
		// unknown.
		UserPropertyBO userPropertyBO = (UserPropertyBO)session.get(UserPropertyBO.class, userPropertyBOId);
		return userPropertyBO;
	}

	@Override
	public List<UserPropertyBO> getUserPropertyBOListFromPropertyId(
			Long propertyId,List<Long> propertyOwnerTypeId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.properties.users.from.propertyId");
		// The property id is bound under the parameter name userPropertyBOId, so the named query
		// must use that name even though a property id is passed.
		query.setLong("userPropertyBOId", propertyId);
		query.setParameterList("propertyOwnerTypeId", propertyOwnerTypeId);
		List<UserPropertyBO> userPropertyBOList = (List<UserPropertyBO>)query.list();
		return userPropertyBOList;
	}

	@Override
	public List<UserPropertyBO> getUserPropertyBOListFromPropertyList(
			List<Long> propertyIdList, List<Long> propertyOwnerTypeId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.properties.users.from.propertyList");
		// Uses the same parameter name, userPropertyBOId, as the single-id variant, but binds a
		// list of property ids to it.
		query.setParameterList("userPropertyBOId", propertyIdList);
		query.setParameterList("propertyOwnerTypeId", propertyOwnerTypeId);
		List<UserPropertyBO> userPropertyBOList = (List<UserPropertyBO>)query.list();
		return userPropertyBOList;
	}

	@Override
	public List<UserPropertyBO> getPanelUserPropertyList(Long societyId, List<Long> userIdList,List<Integer> propertyBOStatusList,List<Boolean> includeIsSocietyandUserProperty) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.panel.user.propertyList");
		query.setLong("societyId", societyId);
		// Four filters are bound: the society id as a scalar and the user ids, statuses and
		// Boolean flags as lists, each expanded per element.
		query.setParameterList("userIdList", userIdList);
		query.setParameterList("propertyBOStatusList", propertyBOStatusList);
		query.setParameterList("includeIsSocietyandUserProperty", includeIsSocietyandUserProperty);
		
		List<UserPropertyBO> userPropertyBOList = (List<UserPropertyBO>)query.list();
		return userPropertyBOList;
	}

	@Override
	public List<PropertyTypeBO> getAllPropertyTypeBOList() {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.property.types");
		// Takes no arguments, so every row the named query selects comes back, with no paging.
		List<PropertyTypeBO> propertyTypeBOList = (List<PropertyTypeBO>)query.list();
		return propertyTypeBOList;
	}

	@Override
	public List<PropertyTypeBO> getAllSocietyPropertyTypeBOList(Long societyId,
			List<Integer> propertyStatusList) {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.society.property.types");
		query.setLong("societyId", societyId);
		// Binds the society id and a list of status codes; the returned entities are the shared
		// type records, not per-society copies.
		query.setParameterList("propertyStatusList", propertyStatusList);
		List<PropertyTypeBO> propertyTypeBOList = (List<PropertyTypeBO>)query.list();
		return propertyTypeBOList;
	}

	@Override
	public List<PropertyStructureTypeBO> getAllPropertyStructureTypeBOList( ) {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.property.structure.types");
		List<PropertyStructureTypeBO> propertyStructureTypeBOList = (List<PropertyStructureTypeBO>)query.list();
		return propertyStructureTypeBOList;
	}
	
	@Override
	public List<PropertyStructureTypeBO> getAllSocietyPropertyStructureTypeBOList(
			Long societyId, List<Integer> propertyStatusList) {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.society.property.structure.types");
		query.setLong("societyId", societyId);
		query.setParameterList("propertyStatusList", propertyStatusList);
		List<PropertyStructureTypeBO> propertyStructureTypeBOList = (List<PropertyStructureTypeBO>)query.list();
		return propertyStructureTypeBOList;
	}

	@Override
	public List<PropertyStructureTypeBO> getAllSocietyPropertyStructureTypeBOList(
			Long societyId, List<Integer> propertyStatusList,List<Long> propertyTypeIdList) {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.society.property.structure.types.from.property.type");
		query.setLong("societyId", societyId);
		query.setParameterList("propertyStatusList", propertyStatusList);
		// Adds a property type id list to the filters of the overload above, and runs a separate
		// named query for it.
		query.setParameterList("propertyTypeIdList", propertyTypeIdList);
		List<PropertyStructureTypeBO> propertyStructureTypeBOList = (List<PropertyStructureTypeBO>)query.list();
		return propertyStructureTypeBOList;
	}

	@Override
	public List<PropertyStructureTypeBO> getSocietyPropertyStructureTypeBOList(
			List<Long> propertyStructureTypeIdList) {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.society.property.structure.types.from.structure.type.ids");
		// Selects by structure type ids alone, with no society filter bound.
		query.setParameterList("propertyStructureTypeIdList", propertyStructureTypeIdList);
		List<PropertyStructureTypeBO> propertyStructureTypeBOList = (List<PropertyStructureTypeBO>)query.list();
		return propertyStructureTypeBOList;
	}

	@Override
	public List<PropertyAreaUOMBO> getAllPropertyAreaUOMList() {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.property.area.uom");
		// Unit-of-area reference list with no parameters, returned in the query's order.
		List<PropertyAreaUOMBO> propertyAreaUOMList= (List<PropertyAreaUOMBO>)query.list();
		return propertyAreaUOMList;
	}

	@Override
	public List<UserBO> getAllSocietyUserList(Long societyId,
			List<Integer> propertyStatusList) {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.society.users");
		query.setLong("societyId", societyId);
		// The status list is bound under propertyStatusList, the name this query declares, not
		// propertyBOStatusList as in the property queries.
		query.setParameterList("propertyStatusList", propertyStatusList);
		List<UserBO> userBOList= (List<UserBO>)query.list();
		return userBOList;
	}


	
	public List<UserBO> getAllSocietyPanelUserList(Long societyId,List<Long> panelIdList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.society.panel.users");
		query.setLong("societyId", societyId);
		// Binds a society id and a list of panel ids; the result holds UserBO entities, not panel
		// rows.
		query.setParameterList("panelIdList", panelIdList);
		List<UserBO> userBOList= (List<UserBO>)query.list();
		return userBOList;
	}

	@Override
	public void addSocietyUserInPanel(SocietyPanelBO societyPanelBO) {
		Session session = sessionFactory.getCurrentSession();
		// Uses save rather than the saveOrUpdate used elsewhere, so the panel entry is handled as
		// a new record to insert and is not sent through the update path.
		session.save(societyPanelBO);
		
	}

	@Override
	public List<SocietyPanelBO> getSocietyPanelBoList(Long societyId,
			Long panelId, Long userId) {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.society.panelBO");
		
		// societyId, panelId and userId all go through setLong, so none of them can be null or act
		// as a wildcard; a null one throws NullPointerException.
		query.setLong("societyId", societyId);
		query.setLong("panelId", panelId);
		query.setLong("userId", userId);
		List<SocietyPanelBO> societyPanelList =(List<SocietyPanelBO>)query.list();
		
		
		return societyPanelList;
		 
		
	}

	@Override
	public void removeSocietyUserFromPanel(SocietyPanelBO societyPanelBO) {
		Session session = sessionFactory.getCurrentSession();
		// The panel entry is deleted as given; callers normally obtain it first, for example from
		// getSocietyPanelBoList.
		session.delete(societyPanelBO);
		
	}

	@Override
	public List<SocietyPanelBO> getAllSocietyPanelList(Long societyId,
			List<Long> roleTypeId) {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.society.panels");
		query.setLong("societyId", societyId);
		// Role type ids are bound as a list, so one call can return panels of several role types.
		query.setParameterList("roleTypeId", roleTypeId);
		List<SocietyPanelBO> societyPanelBOList = (List<SocietyPanelBO>)query.list();
		return societyPanelBOList;
		
	}

	@Override
	public List<PropertyOwnershipTypeBO> getAllPropertyOwnerShipTypeBOList() {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.ownership.type.list");
		List<PropertyOwnershipTypeBO> propertyOwnershipTypeBOList = (List<PropertyOwnershipTypeBO>)query.list();
		return propertyOwnershipTypeBOList;
	}

	 

	@Override
	public void saveSocietyPropertyVehical(SocietyVehicalBO societyVehicalBO) {
		
		Session session = sessionFactory.getCurrentSession();
		// The vehicle is linked to its property through whatever references the SocietyVehicalBO
		// already holds when it is saved.
		session.saveOrUpdate(societyVehicalBO);
		
	}

	@Override
	public void deleteSocietyPropertyVehical(SocietyVehicalBO societyVehicalBO) {
		
			Session session = sessionFactory.getCurrentSession();
			// Deleting needs an entity instance; an id alone must first be loaded with
			// getSocietyVehicalBO.
			session.delete(societyVehicalBO);
		
	}

	@Override
	public SocietyVehicalBO getSocietyVehicalBO(Long societyPropertyVehicalId) {
		
		Session session = sessionFactory.getCurrentSession();
		// Null when no vehicle has this id.
		SocietyVehicalBO societyVehicalBo  = (SocietyVehicalBO)session.get(SocietyVehicalBO.class, societyPropertyVehicalId);
		return societyVehicalBo;
	}

	@Override
	public List<SocietyVehicalBO> getSocietyPropertyVehicalBOList(
			long societyPropertyId) {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.society.property.vehical.list");
		// The parameter is a primitive long, so a caller holding a Long unboxes it at the call
		// site, and a null there fails before this method runs.
		query.setLong("societyPropertyId", societyPropertyId);
		List<SocietyVehicalBO> societyVehicalList = (List<SocietyVehicalBO>)query.list();
		
		return societyVehicalList;
	}

	@Override
	public Long getCountOfSocietyPropertyVehicalBOList(long societyPropertyId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.count.all.society.property.vehical.list");
		query.setLong("societyPropertyId", societyPropertyId);
		// Count for the same property id as getSocietyPropertyVehicalBOList, read with
		// uniqueResult and cast to Long.
		Long societyVehicalListCount = (Long)query.uniqueResult();
		return societyVehicalListCount;
	}

	@Override
	public SocietyBO getSocietyBOFromPropertyId(Long propertyId) {
		Session session = sessionFactory.getCurrentSession();
		// session.get returns null for an unknown property id, and the chained getters below would
		// then throw NullPointerException.
		SocietyPropertyBO societyPropertyBO = (SocietyPropertyBO)session.get(SocietyPropertyBO.class, propertyId);
		// Walks property to building level to building to society through mapped associations. The
		// property must have a level, the level a building, and the building a society, or a
		// NullPointerException results.
		SocietyBO societyBO = societyPropertyBO.getSocietyBuildingLevelBO().getSocietyBuildingBO().getSocietyBO(); 
		return societyBO;
	}

	@Override
	public List<Long> getUserSocietyRoleIdList(Long userId,Long societyId) {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.user.all.societies.role.id");
		query.setLong("userId", userId);
		query.setLong("societyId", societyId);
		// Returns only role ids for this user in this society; both ids go through setLong and
		// must be non-null.
		List<Long> userSocietyRoleList = (List<Long>)query.list();
		return userSocietyRoleList;
	}
	
	

	@Override
	public void saveSocietyPropertyIRegisterBO(
			SocietyPropertyIRegisterBO societyPropertyIRegisterBO) {
		Session session = sessionFactory.getCurrentSession();
		// The I-register row is stored on its own; owners, shares and transfers are saved
		// separately through the methods below.
		session.saveOrUpdate(societyPropertyIRegisterBO);
	}

	@Override
	public SocietyPropertyIRegisterBO getSocietyPropertyIRegisterBOByPropertyId(
			Long propertyId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.property.iregister.bo.by.propertyid");
		query.setLong("propertyId", propertyId);
		// At most one I-register row may match the property id, or uniqueResult throws
		// NonUniqueResultException.
		SocietyPropertyIRegisterBO societyPropertyIRegisterBO =(SocietyPropertyIRegisterBO)query.uniqueResult();
		return societyPropertyIRegisterBO;
	}

	@Override
	public List<SocietyPropertyIRegisterBO> getSocietyPropertyIRegisterBOList(
			Long societyId,Boolean isLazyLoaded) {
		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		// The flag selects between the lazy-loaded and the fully fetched variant of the query
		if (isLazyLoaded) {
			query = session.getNamedQuery("society.fetch.property.iregister.bo.list.from.society.id.lazyloaded");			
		}else{
			 query = session.getNamedQuery("society.fetch.property.iregister.bo.list.from.society.id");
		}
		query.setLong("societyId", societyId);
		List<SocietyPropertyIRegisterBO> societyPropertyIRegisterBOList = (List<SocietyPropertyIRegisterBO>)query.list();
		return societyPropertyIRegisterBOList;
	}

	@Override
	public void deleteSocietyPropertyIRegisterBO(
			SocietyPropertyIRegisterBO societyPropertyIRegisterBO) {

		Session session = sessionFactory.getCurrentSession();
		// Only this row is deleted; whether its owners, shares or transfers go with it depends on
		// the entity mapping's cascade settings.
		session.delete(societyPropertyIRegisterBO);
	}

 
	@Override
	public void saveIRegisterOwnerBO(IRegisterOwnerBO iRegisterOwnerBO) {
		Session session  = sessionFactory.getCurrentSession();
		// Owners reference their I-register through the entity itself; this call only stores the
		// owner row.
		session.saveOrUpdate(iRegisterOwnerBO);
	}

	@Override
	public List<IRegisterOwnerBO> getAllIRegisterOwnerBOList(Long iRegisterBOId) {
		Session session  = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.iregister.owner.bo.by.iregister.bo.id");
		query.setLong("iRegisterBOId", iRegisterBOId);
		// Selects owners by the I-register id, bound as iRegisterBOId.
		List<IRegisterOwnerBO> iRegisterOwnerBOList = (List<IRegisterOwnerBO>) query.list();
		return iRegisterOwnerBOList;
	}

	@Override
	public void saveIRegisterShareHeldBO(IRegisterShareHeldBO iRegisterShareHeldBO) {
		Session session  = sessionFactory.getCurrentSession();
		session.saveOrUpdate(iRegisterShareHeldBO);
		
	}

	@Override
	public List<IRegisterShareHeldBO> getIRegisterShareHeldBOListByIRegisterBOId(
			Long iRegisterBOId) {
		Session session  = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.iregister.share.held.bo.by.iregister.bo.id");
		query.setLong("iRegisterBOId", iRegisterBOId);
		// Share-held rows for one I-register, bound as iRegisterBOId like the owner and transfer
		// queries.
		List<IRegisterShareHeldBO> iRegisterShareHeldBOList = (List<IRegisterShareHeldBO>) query.list();
		return iRegisterShareHeldBOList;
	}
	
	
	

	@Override
	public IRegisterShareHeldBO getIRegisterShareHeldBO(
			Long iRegisterShareHeldId) {
		Session session  = sessionFactory.getCurrentSession();
		// Loads one share-held row by primary key, or null when the id is unknown.
		IRegisterShareHeldBO iRegisterShareHeldBO = (IRegisterShareHeldBO)session.get(IRegisterShareHeldBO.class, iRegisterShareHeldId);
		return iRegisterShareHeldBO;
	}

	@Override
	public void saveIRegisterShareTransferBO(
			IRegisterShareTransferrBO iRegisterShareTransferBO) {
		
		Session session  = sessionFactory.getCurrentSession();
		// The entity class is spelled IRegisterShareTransferrBO; the method and parameter names
		// drop the doubled r.
		session.saveOrUpdate(iRegisterShareTransferBO);
	}

	@Override
	public List<IRegisterShareTransferrBO> getIRegisterShareTransferBOListByIRegisterBOId(
			Long iRegisterBOId) {
		Session session  = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.iregister.share.transfer.bo.by.iregister.bo.id");
		query.setLong("iRegisterBOId", iRegisterBOId);
		// Transfers for one I-register, in the order the named query returns them.
		List<IRegisterShareTransferrBO> iRegisterShareTransferBOList = (List<IRegisterShareTransferrBO>) query.list();
		return iRegisterShareTransferBOList;
		
	}

	@Override
	public List<SocietyBO> getAllSociety() {
		
		Session session  = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.societies");
		 
		// No filter is bound, so the list grows with the number of stored societies.
		List<SocietyBO> societyBOList = (List<SocietyBO>) query.list();
		return societyBOList;
	}
	@Override
	public List<SocietyBO> getAllSociety(String societyName) {
		
		Session session  = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.societies.by.name");
		// Wraps the name in % wildcards as in the property search. For example, "Park" becomes
		// "%Park%", and a null name becomes "%null%".
		query.setString("societyName", "%"+societyName+"%");
		List<SocietyBO> societyBOList = (List<SocietyBO>) query.list();
		return societyBOList;
	}

	@Override
	public List<SocietyBO> getAllUserSociety(Long userID) {
		
		Session session  = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.user.societies");
		query.setLong("userId", userID);
		List<SocietyBO> societyBOList = (List<SocietyBO>) query.list();
		return societyBOList;
	}

	@Override
	public Long getCountOfAllUserSociety(Long userID) {
		Session session  = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.count.all.user.societies");
		query.setLong("userId", userID);
		// Null when uniqueResult finds no row; otherwise the count cast to Long.
		Long societyBOListCount = (Long) query.uniqueResult();
		return societyBOListCount;
	}

	@Override
	public List<SocietyBO> getAllUserSociety(Long userID, String societyName) {
		Session session  = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.all.user.societies.by.name");
		query.setLong("userId", userID);
		// Combines the user filter with the same %name% wildcard match used by
		// getAllSociety(String).
		query.setString("societyName", "%"+societyName+"%");
		List<SocietyBO> societyBOList = (List<SocietyBO>) query.list();
		return societyBOList;
	}

	
	@Override
	public void updateSocietyProfileImageName(Long societyId, String fileName) {
		
		Session session  = sessionFactory.getCurrentSession();
		// This is a bulk update like the net banking one, so a SocietyBO already loaded in this
		// session keeps its old image name until it is reloaded.
		Query query = session.getNamedQuery("society.update.profile.image.location");
		query.setLong("societyId", societyId);
		query.setString("fileName", fileName);
		// The row count is ignored, so an unknown societyId updates nothing without any error.
		query.executeUpdate();
	}

	
	@Override
	public List getBuildingNameBlockNumberPropertyIdList(Long societyId,String buildingName, Set<String> blockNumberSet,List<Integer> propertyBOStatusList,List<Boolean> includeIsSocietyandUserProperty) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.get.building.block.propertyid.list");
		query.setLong("societyId", societyId);
		// The building name is bound exactly as given, without wildcards, unlike the name searches
		// that add % around the text.
		query.setString("buildingName", buildingName);
		// Block numbers arrive as a Set, so duplicates are removed before Hibernate expands them
		// into bind values.
		query.setParameterList("blockNumberSet", blockNumberSet);
		query.setParameterList("propertyBOStatusList", propertyBOStatusList);
		query.setParameterList("includeIsSocietyandUserProperty", includeIsSocietyandUserProperty);
		List buildingNameBlockNumberPropertyIdList = query.list();
		return buildingNameBlockNumberPropertyIdList;
	}
	
	
	@Override
	public void saveSinkingFundRegisterBO(
			SinkingFundRegisterBO sinkingFundRegisterBO) {
		Session session  = sessionFactory.getCurrentSession();
		// Stored with saveOrUpdate, so the same method serves both new and existing sinking fund
		// entries.
		session.saveOrUpdate(sinkingFundRegisterBO);
		
	}

	@Override
	public void saveInvestmentRegisterBO(
			InvestmentRegisterBO investmentRegisterBO) {
		Session session  = sessionFactory.getCurrentSession();
		// Insert or update is chosen by Hibernate from the entity's state, as with the other
		// saveOrUpdate calls.
		session.saveOrUpdate(investmentRegisterBO);
		
		
	}

	@Override
	public void saveFacilityDetails(FacilityBO facilityBO) {
		Session session  = sessionFactory.getCurrentSession();
		// Facility details are saved the same way, with the SQL deferred to the caller's flush.
		session.saveOrUpdate(facilityBO);
		
	}

	@Override
	public FacilityBO getFacilityBO(Long facilityId) {
		Session session  = sessionFactory.getCurrentSession();
		// Loads one facility by primary key, or null when the id is unknown.
		FacilityBO facilityBO = (FacilityBO)session.get(FacilityBO.class, facilityId);
		return facilityBO;
	}

	@Override
	public List<FacilityBO> getFacilityBOList(Long societyId) {
		Session session  = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.get.facility.list");
		query.setLong("societyId", societyId);
		// The list is assigned from a raw query.list(), so element types are only checked when
		// callers read them.
		List<FacilityBO> facilityBOList = query.list();
		return facilityBOList;
	}
			
	@Override
	public Long getCountOfFacilityBOList(Long societyId) {

		Session session  = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.get.count.facility.list");
		query.setLong("societyId",societyId);
		// Count of facilities for the society, read with uniqueResult; null is returned if the
		// query yields no row.
		Long count = (Long) query.uniqueResult();
		return count;
	}
}
