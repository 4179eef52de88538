/*
 * Declares the relational data access contract for shared reference data: countries, states,
 * cities, payment modes, policy masters, food options, attachments and per-society numbering
 * sequences. Lookups by id return one object, list lookups take filter values, and save methods
 * persist the given object. The sequence methods share a running counter that callers read,
 * overwrite, lower or advance by a reserved block. getConnection and detachObjectFromSession
 * expose the underlying session's connection and let callers stop an entity being tracked.
 */
package app.norranix.common.api.dao;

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

public interface CommonDaoAPI {
	public List<CountryBO> getAllCountryList();
	public CountryBO getCountryBO(Long countryId);
	public CountryBO getCountryBO(String countryName);
	
	public void saveStateBO(StateBO stateBO);
	public StateBO getStateBO(Long stateId);
	public List<StateBO> getAllStateList();
	public List<StateBO> getAllStateListByCountryID(Long countryId);
	public List<StateBO> getAllStateListByCountryIdAndStateName(Long countryId,String stateName);
	public StateBO getStateBOByCountryIdAndStateName(Long countryId,String stateName);
	
	public void saveCityBO(CityBO cityBO);
	public List<CityBO> getAllCityList();
	public List<CityBO> getAllCityListByStateID(Long stateId);
	public List<CityBO> getAllCityListByStateIDAndCityName(Long stateId,String cityName);
	
	public List<PaymentModeBO> getAllPaymentModeList();
	public List<PolicyMasterBO> getAllPolicyMasterList();
	public List<PolicyMasterBO> getAllPolicyMasterListByPolicyName(String policyName);
	public List<PolicyMasterBO > getAllVehicalTypeBOList();
	
	public FoodDietOptionBO getFoodDietOptionBO(Long foodDietOptionId);
	public List<FoodDietOptionBO> getAllFoodDietOptionBOList();
	public FoodTypeBO getFoodTypeBO(Long foodTypeId);
	public List<FoodTypeBO> getAllFoodTypeBOList();
	
	public Attachment getAttachementBO(Long attachementId);
	public List<Attachment> getAllAttachementBOList(Integer attachementEntityTypeId,Long attachementEntityId,Integer attachementModuleTypeId,Long attachementModuleId,List<Integer> attachementStatusList);
	public List<Attachment> getAllAttachementBOList(Integer attachementEntityTypeId,Long attachementEntityId,Integer attachementModuleTypeId,Long attachementModuleId,Long userId,List<Integer> attachementStatusList);
	public void saveAttachmentBO(Attachment attachmentBO);
	
	/**
	 * Returns the stored counter rows for several module types at once, filtered by society and
	 * fiscal year.
	 */
	public List<SocietyModuleSequenceBO> getCurrentSequence(Long societyId, List<Integer> sequenceModuleIdList, Integer fiscalYear);
	public void setSequence(Long societyId, Integer moduleTypeId, Long sequenceNumber, Integer fiscalYear);
	public void decreaseSequence(Long societyId, Integer moduleTypeId, Integer decreaseNumber, Integer fiscalYear);
	/**
	 * Returns the first number of a reserved block and advances the stored counter past the whole
	 * block.
	 */
	public Long getAndReserveNextSequence(Long societyId, Integer moduleTypeId, Long reserveSequenceCount, Integer fiscalYear);
	/**
	 * Same as getAndReserveNextSequence, but the counter is kept separately for each property.
	 */
	public Long getAndReserveNextMemberSequence(Long societyId, Long propertyId, Integer moduleTypeId, Long reserveSequenceCount, Integer fiscalYear);
	
	public Connection getConnection();

	public void detachObjectFromSession(Object sessionObj);
	
}
