/*
 * Implements CommonDaoAPI on Hibernate, and every method takes the session bound to the current
 * context from the injected SessionFactory, so callers must run inside a transaction or other
 * scope that binds one. Reference data is read by primary key with session.get or through named
 * queries defined outside this class, and filter values are bound as parameters. The sequence
 * methods share one pattern: find the counter row for a society, module type and optionally a
 * fiscal year, create it if absent or change its current number, then hand it to saveOrUpdate so
 * the change is written when the session flushes.
 */
package app.norranix.common.impl.daoimpl;

import app.norranix.common.api.dao.CommonDaoAPI;
import app.norranix.common.bo.Attachment;
import app.norranix.common.bo.CityBO;
import app.norranix.common.bo.CountryBO;
import app.norranix.common.bo.FoodDietOptionBO;
import app.norranix.common.bo.FoodTypeBO;
import app.norranix.common.bo.PaymentModeBO;
import app.norranix.common.bo.PolicyMasterBO;
import app.norranix.common.bo.SocietyModuleSequenceBO;
import app.norranix.common.bo.StateBO;

import java.sql.Connection;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.internal.SessionImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CommonDaoImpl implements CommonDaoAPI{
	
	/**
	 * Injected by Spring; each method calls getCurrentSession on it rather than opening its own
	 * session.
	 */
	@Autowired
    private SessionFactory sessionFactory;
	
	public  List<CountryBO> getAllCountryList() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.country");
		List<CountryBO> listCountryBo = query.list();
		return listCountryBo;
	}
	/**
	 * session.get returns null when no row has this id, so callers must handle a missing country.
	 */
	public CountryBO getCountryBO(Long countryId) {
		Session session = sessionFactory.getCurrentSession();
		CountryBO countryBO = (CountryBO) session.get(CountryBO.class, countryId);
		return countryBO;
	}
	/**
	 * Only the first row of the named query's result is returned; an empty result yields null
	 * rather than an exception.
	 */
	@SuppressWarnings("unchecked")
	public CountryBO getCountryBO(String countryName) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.country.by.name"); 
		query.setString("countryName", countryName);
		List<CountryBO> countryBOList = query.list();
		CountryBO countryBO = null;
		if(countryBOList.size()>0)
			countryBO = countryBOList.get(0);
		return countryBO;
	}
	/**
	 * Uses save, which treats the object as new and assigns its identifier; attachments, by
	 * contrast, go through saveOrUpdate.
	 */
	public void saveStateBO(StateBO stateBO) {
		Session session = sessionFactory.getCurrentSession();
		session.save(stateBO);
	}
	public StateBO getStateBO(Long stateId) {
		Session session = sessionFactory.getCurrentSession();
		StateBO stateBO = (StateBO) session.get(StateBO.class, stateId);
		return stateBO;
	}
	public List<StateBO> getAllStateList() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.state");
		List<StateBO> listStateBo = query.list();
		return listStateBo;
	}
	/**
	 * countryId must not be null: setLong takes a primitive long, so a null Long fails on unboxing
	 * with a NullPointerException. The same holds for every setLong and setInteger call in this
	 * class.
	 */
	public List<StateBO> getAllStateListByCountryID(Long countryId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.state.by.countryId");
		query.setLong("countryId", countryId);
		List<StateBO> listStateBo = query.list();
		return listStateBo;
	}
	/**
	 * The name is wrapped in % on both sides, so for a stateName of "Ra" the bound value is
	 * "%Ra%", which a LIKE in the named query treats as any name containing Ra; a null name
	 * becomes "%null%".
	 */
	public List<StateBO> getAllStateListByCountryIdAndStateName(
			Long countryId, String stateName) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.state.by.countryId.and.stateName");
		query.setLong("countryId", countryId);
		query.setString("stateName", "%"+stateName+"%");
		List<StateBO> listStateBo = query.list();
		return listStateBo;
	}
	/**
	 * Reuses the named query of the list variant but binds the name without wildcards, so it looks
	 * for the literal value; only the first match is returned, and null when there is none.
	 */
	@SuppressWarnings("unchecked")
	public StateBO getStateBOByCountryIdAndStateName(Long countryId,
			String stateName) {
		StateBO stateBO = null;
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.state.by.countryId.and.stateName");
		query.setLong("countryId", countryId);
		query.setString("stateName", stateName);
		List<StateBO> listStateBo = query.list();
		if(listStateBo.size()>0)
			stateBO = listStateBo.get(0);
		return stateBO;
	}
	public void saveCityBO(CityBO cityBO) {
		Session session = sessionFactory.getCurrentSession();
		session.save(cityBO);
	}
	public List<CityBO> getAllCityList() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.city");
		List<CityBO> listCityBo = query.list();
		return listCityBo;
	}
	public List<CityBO> getAllCityListByStateID(Long stateId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.city.by.stateId");
		query.setLong("stateId", stateId);
		List<CityBO> listCityBo = query.list();
		return listCityBo;
	}
	/**
	 * Same wildcard wrapping as the state name search: a cityName of "pur" is bound as "%pur%".
	 */
	public List<CityBO> getAllCityListByStateIDAndCityName(Long stateId,
			String cityName) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.city.by.stateId.and.cityname");
		query.setLong("stateId", stateId);
		query.setString("cityName", "%"+cityName+"%");
		List<CityBO> listCityBo = query.list();
		return listCityBo;
	}
	public List<PaymentModeBO> getAllPaymentModeList() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.payment.modes");
		List<PaymentModeBO> paymentModeBOList = query.list();
		return paymentModeBOList;
	}
	public List<PolicyMasterBO> getAllPolicyMasterList() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.policy.master");
		List<PolicyMasterBO> policyMasterBoList = query.list();
		return policyMasterBoList;
	}
	/**
	 * policyName is wrapped in % wildcards before binding, the same way as the state and city name
	 * searches.
	 */
	public List<PolicyMasterBO> getAllPolicyMasterListByPolicyName(
			String policyName) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.policy.master.by.name");
		query.setString("policyName", "%"+policyName+"%");
		List<PolicyMasterBO> policyMasterBoList = query.list();
		return policyMasterBoList;
	}

	@SuppressWarnings("unchecked")
	public List<PolicyMasterBO> getAllVehicalTypeBOList() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.vehical.type.bo.list");
		List<PolicyMasterBO> policyMasterBOList = query.list();
		return policyMasterBOList;
	}
	
	public FoodDietOptionBO getFoodDietOptionBO(Long foodDietOptionId) {
		Session session = sessionFactory.getCurrentSession();
		FoodDietOptionBO foodDietOptionBO = (FoodDietOptionBO) session.get(FoodDietOptionBO.class, foodDietOptionId);
		return foodDietOptionBO;
	}
	@SuppressWarnings("unchecked")
	public List<FoodDietOptionBO> getAllFoodDietOptionBOList() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.food.diet.type.bo.list");
		List<FoodDietOptionBO> foodDietOptionBOList = query.list();
		return foodDietOptionBOList;
	}
	public FoodTypeBO getFoodTypeBO(Long foodTypeId) {
		Session session = sessionFactory.getCurrentSession();
		FoodTypeBO foodTypeBO = (FoodTypeBO) session.get(FoodTypeBO.class, foodTypeId);
		return foodTypeBO;
	}
	@SuppressWarnings("unchecked")
	public List<FoodTypeBO> getAllFoodTypeBOList() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.food.type.bo.list");
		List<FoodTypeBO> foodTypeBOList = query.list();
		return foodTypeBOList;
	}
	
	/**
	 * Returns null when no attachment has this id.
	 */
	public Attachment getAttachementBO(Long attachementId) {
		Session session = sessionFactory.getCurrentSession();
		Attachment attachementBO = (Attachment) session.get(Attachment.class, attachementId);
		return attachementBO;
	}
	/**
	 * All four type and id values must be non-null, and the status list is bound as a multi-valued
	 * collection parameter.
	 */
	@SuppressWarnings("unchecked")
	public List<Attachment> getAllAttachementBOList(
			Integer attachementEntityTypeId, Long attachementEntityId,
			Integer attachementModuleTypeId, Long attachementModuleId,List<Integer> attachementStatusList ) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.attachement.bo.list.from.type.and.id");
		query.setInteger("attachementEntityTypeId", attachementEntityTypeId);
		query.setLong("attachementEntityId", attachementEntityId);
		query.setInteger("attachementModuleTypeId", attachementModuleTypeId);
		query.setLong("attachementModuleId", attachementModuleId);
		query.setParameterList("attachementStatusList", attachementStatusList);
		List<Attachment> attachementListBOList = query.list();
		return attachementListBOList;
	}
	/**
	 * Same filter as the five-argument overload plus userId, using a separate named query.
	 */
	public List<Attachment> getAllAttachementBOList(
			Integer attachementEntityTypeId, Long attachementEntityId,
			Integer attachementModuleTypeId, Long attachementModuleId, Long userId,List<Integer> attachementStatusList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.all.attachement.bo.list.from.type.id.and.userid");
		query.setInteger("attachementEntityTypeId", attachementEntityTypeId);
		query.setLong("attachementEntityId", attachementEntityId);
		query.setInteger("attachementModuleTypeId", attachementModuleTypeId);
		query.setLong("attachementModuleId", attachementModuleId);
		query.setLong("userId", userId);
		query.setParameterList("attachementStatusList", attachementStatusList);
		List<Attachment> attachementListBOList = query.list();
		return attachementListBOList;
	}
	/**
	 * saveOrUpdate inserts an attachment Hibernate regards as new and updates one that already has
	 * an identifier, so the same call serves both creation and edits.
	 */
	public void saveAttachmentBO(Attachment attachmentBO){
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(attachmentBO);
	}
	
	//Module Sequence
	public List<SocietyModuleSequenceBO> getCurrentSequence(Long societyId, List<Integer> sequenceModuleIdList, Integer fiscalYear) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.current.utilize.module.sequence.list");
		query.setLong("societyId", societyId);
		query.setInteger("fiscalYear", fiscalYear);
		query.setParameterList("sequenceModuleIdList", sequenceModuleIdList);
		@SuppressWarnings("unchecked")
		List<SocietyModuleSequenceBO> societyModuleSequenceBOList=query.list();
		return societyModuleSequenceBOList;
	}
	/**
	 * Overwrites the counter with sequenceNumber, creating the row when none matches. With
	 * fiscalYear null, the query without a fiscal year filter is used and a new row stores a null
	 * fiscal year.
	 */
	public void setSequence(Long societyId, Integer moduleTypeId, Long sequenceNumber, Integer fiscalYear) {
		SocietyModuleSequenceBO societyModuleSequeceBO = null;
		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		// The two named queries differ only in whether fiscalYear takes part in the match; the
		// same branch appears in decreaseSequence and getAndReserveNextSequence, so all three
		// address the same row.
		if(fiscalYear == null) {
			query = session.getNamedQuery("common.fetch.current.utilize.module.sequence");
		}
		else {
			query = session.getNamedQuery("common.fetch.current.utilize.module.sequence.from.fiscal.year");
			query.setInteger("fiscalYear", fiscalYear);
		}
		query.setLong("societyId", societyId);
		query.setInteger("moduleTypeId", moduleTypeId);
		@SuppressWarnings("unchecked")
		List<SocietyModuleSequenceBO> currentSequenceDetailBOList=query.list();
		if(currentSequenceDetailBOList.size()==0){
			societyModuleSequeceBO = new SocietyModuleSequenceBO();
			societyModuleSequeceBO.setSocietyId(societyId);
			societyModuleSequeceBO.setModuleTypeId(moduleTypeId);
			societyModuleSequeceBO.setFiscalYear(fiscalYear);
			societyModuleSequeceBO.setCurrentUtilizeSequenceNumber(sequenceNumber);
		}
		else{
			// When several rows match, only the first one is changed.
			societyModuleSequeceBO = currentSequenceDetailBOList.get(0);
			societyModuleSequeceBO.setCurrentUtilizeSequenceNumber(sequenceNumber);
		}
		session.saveOrUpdate(societyModuleSequeceBO);
	}
	/**
	 * Lowers the stored counter, for example from 15 to 13 with a decreaseNumber of 2. A counter
	 * row must already exist: an empty result makes get(0) throw IndexOutOfBoundsException, and no
	 * row is created.
	 */
	public void decreaseSequence(Long societyId, Integer moduleTypeId,Integer decreaseNumber, Integer fiscalYear) {
		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		if(fiscalYear == null) {
			query = session.getNamedQuery("common.fetch.current.utilize.module.sequence");
		}
		else {
			query = session.getNamedQuery("common.fetch.current.utilize.module.sequence.from.fiscal.year");
			query.setInteger("fiscalYear", fiscalYear);
		}
		query.setLong("societyId", societyId);
		query.setInteger("moduleTypeId", moduleTypeId);
		@SuppressWarnings("unchecked")
		List<SocietyModuleSequenceBO> currentSequenceDetailBOList=query.list();
		SocietyModuleSequenceBO societyModuleSequeceBO = currentSequenceDetailBOList.get(0);
			// The subtraction unboxes both values into long arithmetic and boxes the result back;
			// it does not stop at zero, so a larger decreaseNumber yields a negative counter.
			societyModuleSequeceBO.setCurrentUtilizeSequenceNumber(societyModuleSequeceBO.getCurrentUtilizeSequenceNumber()-decreaseNumber);
		session.saveOrUpdate(societyModuleSequeceBO);
	}
	/**
	 * Reserves reserveSequenceCount consecutive numbers and returns the first one; the stored
	 * value is the last number handed out.
	 */
	public Long getAndReserveNextSequence(Long societyId, Integer moduleTypeId, Long reserveSequenceCount, Integer fiscalYear) {
		SocietyModuleSequenceBO societyModuleSequeceBO = null;
		Long nextNumber = null;
		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		if(fiscalYear == null) {
			query = session.getNamedQuery("common.fetch.current.utilize.module.sequence");
		}
		else {
			query = session.getNamedQuery("common.fetch.current.utilize.module.sequence.from.fiscal.year");
			query.setInteger("fiscalYear", fiscalYear);
		}
		query.setLong("societyId", societyId);
		query.setInteger("moduleTypeId", moduleTypeId);
		@SuppressWarnings("unchecked")
		List<SocietyModuleSequenceBO> currentSequenceDetailBOList=query.list();
		// With no counter yet, numbering starts at 1 and the stored value becomes the count, so
		// reserving 3 hands out 1 to 3 and stores 3.
		if(currentSequenceDetailBOList.size()==0){
			societyModuleSequeceBO = new SocietyModuleSequenceBO();
			societyModuleSequeceBO.setSocietyId(societyId);
			societyModuleSequeceBO.setModuleTypeId(moduleTypeId);
			societyModuleSequeceBO.setFiscalYear(fiscalYear);
			societyModuleSequeceBO.setCurrentUtilizeSequenceNumber(reserveSequenceCount);
			nextNumber = 1L; 
		}
		else{
			// With an existing counter of 10 and 5 requested, the method returns 11 and stores 15,
			// so the caller owns 11 to 15 and the next call starts at 16.
			societyModuleSequeceBO = currentSequenceDetailBOList.get(0);
			nextNumber = societyModuleSequeceBO.getCurrentUtilizeSequenceNumber() + 1;
			societyModuleSequeceBO.setCurrentUtilizeSequenceNumber(societyModuleSequeceBO.getCurrentUtilizeSequenceNumber()+reserveSequenceCount);
		}
		// saveOrUpdate inserts the newly built row or updates the existing one; the change is only
		// written when the session flushes within the surrounding transaction.
		session.saveOrUpdate(societyModuleSequeceBO);
		return nextNumber;
	}
	/**
	 * Same reservation arithmetic as getAndReserveNextSequence, but the counter is also keyed by
	 * propertyId, so each property has its own numbering. There is no null fiscal year branch:
	 * fiscalYear is bound through setInteger and must be non-null.
	 */
	public Long getAndReserveNextMemberSequence(Long societyId,
			Long propertyId, Integer moduleTypeId, Long reserveSequenceCount,
			Integer fiscalYear) {
		SocietyModuleSequenceBO societyModuleSequeceBO = null;
		Long nextNumber = null;
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("common.fetch.member.current.utilize.module.sequence");
		query.setLong("societyId", societyId);
		query.setLong("propertyId", propertyId);
		query.setInteger("moduleTypeId", moduleTypeId);
		query.setInteger("fiscalYear", fiscalYear);
		@SuppressWarnings("unchecked")
		List<SocietyModuleSequenceBO> currentSequenceDetailBOList=query.list();
		if(currentSequenceDetailBOList.size()==0){
			societyModuleSequeceBO = new SocietyModuleSequenceBO();
			societyModuleSequeceBO.setSocietyId(societyId);
			societyModuleSequeceBO.setModuleTypeId(moduleTypeId);
			societyModuleSequeceBO.setFiscalYear(fiscalYear);
			// propertyId is stored on a new row so that later calls for the same property find it.
			societyModuleSequeceBO.setPropertyId(propertyId);
			societyModuleSequeceBO.setCurrentUtilizeSequenceNumber(reserveSequenceCount);
			nextNumber = 1L; 
		}
		else{
			societyModuleSequeceBO = currentSequenceDetailBOList.get(0);
			nextNumber = societyModuleSequeceBO.getCurrentUtilizeSequenceNumber() + 1;
			societyModuleSequeceBO.setCurrentUtilizeSequenceNumber(societyModuleSequeceBO.getCurrentUtilizeSequenceNumber()+reserveSequenceCount);
		}
		session.saveOrUpdate(societyModuleSequeceBO);
		return nextNumber;
	}
	
	/**
	 * Casts the current session to Hibernate's SessionImpl to reach its JDBC connection; the
	 * connection belongs to the current session.
	 */
	public Connection getConnection(){
		SessionImpl session =  (SessionImpl) sessionFactory.getCurrentSession();
		return session.connection();
	}
	
	/**
	 * evict removes the object from the session's tracking, so later changes to it are not flushed
	 * to the database unless it is reattached.
	 */
	public void detachObjectFromSession(Object sessionObj){
		Session session = sessionFactory.getCurrentSession();
		session.evict(sessionObj);
	}
}
