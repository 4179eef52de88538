package app.norranix.bill.api.dao;

import app.norranix.bill.bo.BillTemplateBO;
import app.norranix.bill.bo.PropertyBillBO;
import app.norranix.bill.bo.PropertyBillDetailBO;
import app.norranix.bill.bo.PropertyBillInfoBO;
import app.norranix.bill.bo.PropertyPaymentDetailsBO;
import app.norranix.bill.bo.SocietyPropertyPaymentBO;
import app.norranix.bill.bo.SocietyTemplateFieldBO;
import app.norranix.bill.bo.SocietyTemplateFieldMappingBO;
import app.norranix.bill.bo.TemplateFieldMonthMappingBO;
import app.norranix.common.bo.GridJSON;
import app.norranix.society.bo.SocietyPolicyBO;
import app.norranix.society.bo.SocietyPropertyBO;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Persistence operations for bill templates, their dynamic fields and per-element mappings,
 * generated property bills, bill policies and payments. Methods that share a name differ only in
 * filter arguments, so check the parameter list before choosing an overload.
 */
public interface BillDaoAPI {

	/**
	 * Get bill template info data
	 * 
	 * @param societyId
	 * @param billTemplaleTypeIdList
	 * @param statusList
	 * @return
	 */
	List<BillTemplateBO> getSocietyBillTemplateBOList(
			Long societyId, 
			List<Integer> billTemplaleTypeIdList, 
			List<Integer> statusList);

	/**
	 * 
	 * When a user is creating any kind of bill template then save that bill template to Database for future use. 
	 * In general Bill template looks like 
	 * 
	 * -----------------------------------------------------------------------------------------------------------------------------------------
	 * | Appartment No | Blng Name | sqr Feet |Prop Tax Bill Property[.15]	| Water Tax Tax[.16]	| Maintenance [.17]	| Parking [.18]	| Others 	|
	 * -----------------------------------------------------------------------------------------------------------------------------------------
	 * |A-101			|A-1 		| 1000		| 	23		 				| 217					| 700				| 300			| 200		|
	 * -----------------------------------------------------------------------------------------------------------------------------------------
	 * 	
	 * In the above template mentioned that this is a monthly template
	 * Fixed Columns [] Apartment No, Blng name and sqr Feet which is common to any bill template.
	 * and other columns are a kind of dynamic filed which is common to all in single bill template.
	 * 
	 * @param billTemplateBO
	 */
	void saveSocietyBillTemplate(BillTemplateBO billTemplateBO);

	/**
	 * While doing different kind of task there may be a situation when an unique dynamic field for a society is 
	 * persist in database and for same field we need to put mapping between different property and different email programatically.
	 * To check is that field is already existed or not we need a mechanism to find out the unique dynamic field. That unique dynamic field
	 * depends on fieldtag input. We can't add two dynamic field for same field tag.
	 * 
	 * 
	 * @param societyId
	 * @param incomeFieldId
	 * @param elementTypeId
	 * @param monthName
	 * @return
	 */
	SocietyTemplateFieldBO getSocietyDynamicBillTemplateFieldBO(
			Long societyId, 
			Long incomeFieldId, 
			Integer elementTypeId, 
			String monthName, 
			String year );

	/**
	 * This method fetches all the fields under a single bill template from template id 
	 * 
	 * @param billTemplateId
	 * @return
	 */
	List<SocietyTemplateFieldBO> getSocietyBillTemplateFieldBOListByTemplateId(
			Long billTemplateId, 
			List<Integer> templateFieldStatusList,
			List<Integer> repetationRuleIdList);

	/**
	 * Fetch bill template field from template field id
	 * @param billTemplateFieldId
	 * @return
	 */
	SocietyTemplateFieldBO getSocietyBillTemplateFieldBO(
			Long billTemplateFieldId);

	/**
	 * Fetch bill template field from element type id and element id
	 * 
	 * @param elementTypeId
	 * @param elementId
	 * @return
	 */
	SocietyTemplateFieldBO getSocietyBillTemplateFieldBO(
			Integer elementTypeId, 
			Long elementId);

	/**
	 * To fetch all the field info under the society by status typeid and template Id. 
	 * 
	 * @param societyId
	 * 
	 * @param templateFieldStatusList
	 * @param repetationRuleIdList
	 * 
	 * @return
	 */
	List<SocietyTemplateFieldBO> getSocietyBillTemplateFieldBOListBySocietyId(
			Long societyId, 
			List<Integer> templateFieldStatusList, 
			List<Integer> repetationRuleIdList );
	
	/**
	 * Count companion of getSocietyBillTemplateFieldBOListBySocietyId, taking the same society,
	 * status and repetition rule filters, so paged grids can report a total alongside one page of rows.
	 */
	Long getCountOfSocietyBillTemplateFieldBOListBySocietyId(
			Long societyId, 
			List<Integer> templateFieldStatusList, 
			List<Integer> repetationRuleIdList );

	/**
	 * To save fetch field info object from database or to create new one. 
	 * 
	 * @param societyTemplateFieldBO
	 */
	void saveSocietyBillTemplateFieldBO( SocietyTemplateFieldBO societyTemplateFieldBO );

	/**
	 * Removes a single template field. Its mappings are removed separately through the
	 * deleteSocietyBillTemplateFieldMapping methods, so run those first when the field still has
	 * mapped elements.
	 */
	void deleteSocietyBillTemplateFieldBO(SocietyTemplateFieldBO societyTemplateFieldBO );
	
	/**
	 * To save fetch field mapping object from database or to create new one. 
	 * 
	 * @param societyTemplateFieldMappingBO
	 */
	void saveSocietyBillTemplateFieldMappingBO( SocietyTemplateFieldMappingBO societyTemplateFieldMappingBO );

	/**
	 * Delete all the mapping for a single template field
	 * @param templateFieldId
	 */
	void deleteSocietyBillTemplateFieldMappingElementId( Long templateFieldId );

	/**
	 * Removes one mapping object, unlike the element id variants, which remove by template field.
	 */
	void deleteSocietyBillTemplateFieldMappingBO( SocietyTemplateFieldMappingBO societyTemplateFieldMappingBO );

	/**
	 * Narrower form of the single argument delete: it removes mappings for one template field
	 * limited to the given element ids and mapping field type, not every mapping of that
	 * field.
	 */
	void deleteSocietyBillTemplateFieldMappingElementId(
			Long templateFieldId, 
			List<Long> elementIdList, 
			Integer billTemplateMappingFieldType );

	/**
	 * Fetches all the elementID which is currently mapped to the single field
	 * @param templateFieldId
	 * @param billTemplateMappingFieldType
	 * @return
	 */
	List<Long> getSocietyBillTemplateFieldMappingElementId(
			Long templateFieldId, 
			Integer billTemplateMappingFieldType );
	
	/**
	 * Loads mappings of one template field for the properties of the given structure type ids.
	 */
	List<SocietyTemplateFieldMappingBO> getSocietyBillTemplateFieldMappingBOListFromBuildingStructureTypeIdList(
			Long templateFieldId,
			List<Long> propertyStructureTypeIdList );

	/**
	 * Fetch the field mapping info of one template field for the properties under the given buildings
	 * @param templateFieldId
	 * @return
	 */
	List<SocietyTemplateFieldMappingBO> getSocietyBillTemplateFieldMappingBOListFromBuildingId(
			Long templateFieldId, 
			List<Long> buildingIdList );

	/**
	 * Loads every mapping belonging to any of the given template field ids, so many fields can be
	 * resolved in one call.
	 */
	List<SocietyTemplateFieldMappingBO> getSocietyBillTemplateFieldMappingBOListFromTemplateFieldIdList(
			List<Long> templateFieldIdList );

	/**
	 * Fetches allthe template which has the mapping with the element id
	 * @param elementTypeId
	 * @param elementId
	 * @return
	 */
	List<SocietyTemplateFieldMappingBO> getSocietyBillTemplateFieldMappingBOListFromElementId(
			Integer elementTypeId, 
			Long elementId );

	/**
	 * Looks up at most one mapping for a template field id and element id pair.
	 */
	SocietyTemplateFieldMappingBO getSocietyBillTemplateFieldMappingBO(
			Long templateFieldId, 
			Long elementId );
	
	/**
	 * Month detail rows hang off a template field and record the months in which that field
	 * applies.
	 */
	void saveSocietyBillTemplateFieldMonthDetailsMappingBO( TemplateFieldMonthMappingBO templateFieldMonthMappingBO );
	
	/**
	 * Removes month detail rows for every mapping of the given template field.
	 */
	void deleteSocietyBillTemplateFieldMonthDetailsMappingBO( Long templateFieldId );
	
	/**
	 * Removes only the listed months for one template field, keeping any others that field holds.
	 */
	void deleteSocietyBillTemplateFieldMonthDetailsMappingBO( Long templateFieldId, List<String> monthList );
	
	/**
	 * Returns the month strings stored for one template field.
	 */
	List<String> getSocietyBillTemplateFieldMonthDetailsMappingList( Long templateFieldId );
	
	/**
	 * Batched form of the lookup above, keyed by template field id so callers avoid one query per
	 * field.
	 */
	Map<Long, List<String>> getSocietyBillTemplateFieldMonthDetailsMappingList( List<Long> templateFieldIdList );

	/**
	 * Links the listed properties to the bill template.
	 */
	void setBillTemplateToPropertyIdList(
			Long billTemplateId, 
			List<Long> toBeMappedPropertyIdList);
	
	/**
	 * Supplementary counterpart of setBillTemplateToPropertyIdList, mapping the given parent bill
	 * properties to the supplementary template.
	 */
	void setSupplimentaryBillTemplateToPropertyIdList(
			Long billTemplateId, 
			List<Long> toBemappedParentBillPropertyList);

	/**
	 * Get all the property list for a signle society for giving bill template Id
	 * @param billTemplateId 
	 * @param billTemplateTypeId
	 * 
	 * @return
	 */
	List<SocietyPropertyBO> getSocietyPropertyBOListForBillTemplate(
			Long billTemplateId, 
			Integer billTemplateTypeId,
			List<Integer> propertyStatusList);

	/**
	 * Finds the dynamic template fields of a society used between start and end, filtered by
	 * field status, repetition rule and member bill type.
	 */
	List<SocietyTemplateFieldBO> getDynamicSocietyBillTemplateFieldBOForPeriod(
			Long societyId,
			Date start,
			Date end,
			List<Integer> templateFieldStatusList,
			List<Integer> repetationRuleIdList, 
			List<Integer> memberBillTypeList);

	/**
	 * This method returns the map of policy master Id => { Key(value for member type) => SocietyPolicy BO}
	 * @param societyId
	 * @param policyTypeIdList
	 * @param policyValueForMemberTypeIdList
	 * @return
	 */
	Map<Long, Map<Integer, SocietyPolicyBO>> getSocietyPolicyBOMap(
			Long societyId, 
			List<Long> policyTypeIdList, 
			List<Integer> policyValueForMemberTypeIdList);

	/**
	 * Returns the vehicle policies recorded for one society.
	 */
	List<SocietyPolicyBO> getSocietyBillVehicalPolicyBO( Long societyId );

	/**
	 * Groups the given dynamic fields by element id; one element can carry several fields, hence a
	 * list per key.
	 */
	Map<Long, List<SocietyTemplateFieldBO>> getMapOfDynamicFieldElementIdWithSocietyTemplateFieldBO(List<SocietyTemplateFieldBO> societyTemplateFieldBOList);

	/**
	 * Returns an outer map keyed by id, each value an inner map from id to mapping, built for the
	 * given fields.
	 */
	Map<Long, Map<Long, SocietyTemplateFieldMappingBO>> getDynamicFieldMappingMapForTagWithTemplateId(List<SocietyTemplateFieldBO> societyTemplateFieldBOList);

	/**
	 * Returns the societies whose bill generation period falls on the day of the given calendar;
	 * its time part is expected to be reset already.
	 */
	List<Long> getSocietyIdListForTodayBillGenerationPeriod(Calendar resetCalendarTime);

	/**
	 * Save Property Bill Info BO for summary
	 * @param propertyBillInfoBO
	 */
	void savePropertyBillInfoBO(PropertyBillInfoBO propertyBillInfoBO);

	/**
	 * Deletes a summary row saved by savePropertyBillInfoBO.
	 */
	void deletePropertyBillInfoBO(PropertyBillInfoBO propertyBillInfoBO);

	/**
	 * Save Property Bill BO for summary
	 * @param propertyBillBO
	 * 
	 */
	void saveProperyBillBO(PropertyBillBO propertyBillBO);

	/**
	 * delete a property bill BO
	 * @param propertyBillBO
	 */
	void deleteProperyBillBO(PropertyBillBO propertyBillBO);

	/**
	 * save Property bill details BO for detail information 
	 * @param propertyBillDetailBO
	 */
	void savePropertyBillDetailBO(PropertyBillDetailBO propertyBillDetailBO);
	
	/**
	 * Deletes one detail line of a property bill.
	 */
	void deletePropertyBillDetailBO(PropertyBillDetailBO propertyBillDetailBO);

	/**
	 * Updates summay as well as  property BO
	 * @param societyPropertyId
	 * @param paymentDate
	 */
	void updateTotalDueAmountAndLastPaymentDateforPropertyBO(
			Long societyPropertyId,
			Date paymentDate);

	/**
	 * Records the bill period and generation date of the given bill type for a society.
	 */
	void setBillGenerationDetailsForSociety(
			Long societyId,
			Integer billType,
			Date periodFromBill,
			Date periodToBill,
			Date billGenerationDate);

	/**
	 * Returns every period for which bills were already generated for the society.
	 */
	List<Date> getSocietyBillGeneratedPeriodList(Long societyId);
	
	/**
	 * Same as above but limited to a date range and a bill type.
	 */
	List<Date> getSocietyBillGeneratedPeriodListFromYear(
			Long societyId,
			Date startDate,
			Date endDate,
			Integer billTypeId );

	/**
	 * Get property bill info For period
	 * @param societyId
	 * @param billMonthDate
	 * @param billTypeId
	 * @return
	 */
	List<PropertyBillInfoBO> getPropertyBillInfoBOForPeriod(
			Long societyId,
			Date billMonthDate,
			Integer billTypeId);

	/**
	 * Get Property Bill BO foe particular period
	 * @param societyId
	 * @param billMonthDate
	 * @param billTypeId
	 * @return
	 */
	List<PropertyBillBO> getPropertyBillBOForPeriod(
			Long societyId,
			Date billMonthDate,
			Integer billTypeId);
	
	/**
	 * Paged and filtered variant that takes its grid settings from gridJSON. Pair it with
	 * getCountOfPropertyBillBOForPeriod given the same arguments.
	 */
	List<PropertyBillBO> getPropertyBillBOForPeriod(
			Long societyId,
			Date billMonthDate,
			Integer billTypeId,
			GridJSON gridJSON );
	
	
	/**
	 * Total row count that matches the paged getPropertyBillBOForPeriod with the same arguments.
	 */
	Long getCountOfPropertyBillBOForPeriod(
			Long societyId,
			Date billMonthDate,
			Integer billTypeId,
			GridJSON gridJSON );
	
	
	/**
	 * Fetches property bills for one period across several societies at once.
	 */
	List<PropertyBillBO> getPropertyBillBOForPeriodForSocietyList(
			List<Long> societyIdList,
			Date billMonthFullYearDate,
			Integer billTypeId);

	/**
	 * get property bill BO list for supplementary and regular bill Id
	 */
	List<PropertyBillBO> getPropertyBillBOForBillIdList( List<Long> propertyBillIdList ); 

	/**
	 * Get Property Bill BO foe particular period
	 * @param societyId
	 * @param userId
	 * @param billMonthDate
	 * @param billTypeId
	 * @return
	 */
	List<PropertyBillBO> getPropertyBillBOForPeriod(
			Long societyId,
			Long userId,
			Date billMonthDate,
			Integer billTypeId,
			GridJSON gridJSON );
	
	
	/**
	 * Count companion of the per-user paged getPropertyBillBOForPeriod.
	 */
	Long getCountOfPropertyBillBOForPeriod(
			Long societyId,
			Long userId,
			Date billMonthDate,
			Integer billTypeId,
			GridJSON gridJSON );

	/**
	 * Loads one property bill by its id.
	 */
	PropertyBillBO getPropertyBillBOById(Long propertyBillId);
	
	/**
	 * Returns the detail lines of one property bill.
	 */
	List<PropertyBillDetailBO> getPropertyBillDetailBOByPropertyBillId( Long propertyBillId );

	/**
	 * Finds the summary row for a society, bill period and member bill type.
	 */
	PropertyBillInfoBO getPropertyBillInfoBO(
			Long societyId,
			Date billPeriod,
			Integer memberBillType);

	/**
	 * get All Society policy BO for society Id
	 */
	List<SocietyPolicyBO> getAllSocietyBillPolicyBOList( Long societyId );
	
	/**
	 * Saves one bill policy of a society.
	 */
	void saveSocietyBillPolicyBO( SocietyPolicyBO societyPolicyBO );

	/**
	 * Saves the header of a property payment; its lines go through saveProperyPaymentDetailsBO.
	 */
	void saveProperyPaymentBO( SocietyPropertyPaymentBO  societyPropertyPaymentBO );
	
	/**
	 * Counts payments made against the society's bills from the given period on, for the bill type.
	 */
	public Long getCountOfPropertyBillPaymentBO(
			Long societyId,
			Date billFromPeriod,
			Integer billTypeId);

	/**
	 * Saves one detail line of a payment.
	 */
	void saveProperyPaymentDetailsBO(
			PropertyPaymentDetailsBO propertyPaymentDetailsBO);
	
	/**
	 * Deletes one detail line of a payment.
	 */
	void deleteProperyPaymentDetailsBO( PropertyPaymentDetailsBO propertyPaymentDetailsBO );
	
	/**
	 * Sets defaultValue on every mapping of the template field.
	 */
	void updateAllBillTemplateFieldMappingValue(
			Long societyTemplateFieldId,
			Double defaultValue);

	/**
	 * Sets the value of one mapping, selected by its id.
	 */
	void updateBillTemplateFieldMappingValue(
			Long fieldMappingId, 
			Double value);

	/**
	 * Returns the most recent generation summary of the society for the bill type.
	 */
	PropertyBillInfoBO getLatestSocietyBillGenerationPropertyInfoBO(
			Long societyId,
			Integer billTypeId);

	/**
	 * Returns the newest bill of a property for the bill type.
	 */
	PropertyBillBO getLatestPropertyBillBO(
			Long propertyId,
			Integer billTypeId);

	/**
	 * Raw list of the latest bill details for several properties at once; its row shape is defined
	 * by the query.
	 */
	List getLatestPropertyBillDetails(
			Set<Long> accountLedgerSubTypeIds,
			Integer billTypeId);

	/**
	 * Looks up the id of the bill issued before the given bill for the property.
	 */
	Long getPreviousPropertyBillId(
			PropertyBillBO propertyBillBO,
			Long societyId);

}
