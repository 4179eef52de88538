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
	 * @param billTemplateId
	 * @param billTemplateFieldTypeId
	 * @param fieldTag
	 * @return
	 */
	SocietyTemplateFieldBO getSocietyDynamicBillTemplateFieldBO(
			Long societyId, 
			Long billTemplateId, 
			Integer billTemplateFieldTypeId, 
			String fieldTag, 
			String fieldName );

	/**
	 * This method fetches all the fields under a single bill template from template id 
	 * 
	 * @param billTemplateId
	 * @return
	 */
	List<SocietyTemplateFieldBO> getSocietyBillTemplateFieldBOListByTemplateId(
			Long billTemplateId, 
			List<Integer> templateTypeIdList,
			List<Integer> templateStatusIdList);

	/**
	 * Fetch bill template field from template field id
	 * @param billTemplateFieldId
	 * @return
	 */
	SocietyTemplateFieldBO getSocietyBillTemplateFieldBO(
			Long billTemplateFieldId);

	/**
	 * Fetch bill template field from element id and society id
	 * 
	 * @param elementId
	 * @param societyId
	 * @return
	 */
	SocietyTemplateFieldBO getSocietyBillTemplateFieldBO(
			Integer elementId, 
			Long societyId);

	/**
	 * To fetch all the field info under the society by status typeid and template Id. 
	 * 
	 * @param societyId
	 * 
	 * @param templateFieldTypeIdList
	 * @param statusList
	 * 
	 * @return
	 */
	List<SocietyTemplateFieldBO> getSocietyBillTemplateFieldBOListBySocietyId(
			Long societyId, 
			List<Integer> templateFieldTypeIdList, 
			List<Integer> statusList );
	
	/**
	 * Count companion of getSocietyBillTemplateFieldBOListBySocietyId, taking the same society,
	 * field type and status filters, so paged grids can report a total alongside one page of rows.
	 */
	Long getCountOfSocietyBillTemplateFieldBOListBySocietyId(
			Long societyId, 
			List<Integer> templateFieldTypeIdList, 
			List<Integer> statusList );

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
	 * limited to the given connected building type ids and element id, not every mapping of that
	 * field.
	 */
	void deleteSocietyBillTemplateFieldMappingElementId(
			Long templateFieldId, 
			List<Long> connectedBuildingTypeIdList, 
			Integer elementId );

	/**
	 * Fetches all the elementID which is currently mapped to the single field
	 * @param templateFieldId
	 * @param elementId
	 * @return
	 */
	List<Long> getSocietyBillTemplateFieldMappingElementId(
			Long templateFieldId, 
			Integer elementId );
	
	/**
	 * Loads mappings inside one society for the given list of building structure element ids.
	 */
	List<SocietyTemplateFieldMappingBO> getSocietyBillTemplateFieldMappingBOListFromBuildingStructureTypeIdList(
			Long societyId,
			List<Long> elementIdList );

	/**
	 * Fetch all the field mapping info of a building or properties under the building
	 * @param buildingId
	 * @return
	 */
	List<SocietyTemplateFieldMappingBO> getSocietyBillTemplateFieldMappingBOListFromBuildingId(
			Long buildingId, 
			List<Long> elementIdList );

	/**
	 * Loads every mapping belonging to any of the given template field ids, so many fields can be
	 * resolved in one call.
	 */
	List<SocietyTemplateFieldMappingBO> getSocietyBillTemplateFieldMappingBOListFromTemplateFieldIdList(
			List<Long> templateFieldIdList );

	/**
	 * Fetches allthe template which has the mapping with the element id
	 * @param elementId
	 * @param societyid
	 * @return
	 */
	List<SocietyTemplateFieldMappingBO> getSocietyBillTemplateFieldMappingBOListFromElementId(
			Integer elementId, 
			Long societyid );

	/**
	 * Looks up at most one mapping for an element id and template field id pair. Here elementId is
	 * a Long, while other element id parameters in this interface are Integer.
	 */
	SocietyTemplateFieldMappingBO getSocietyBillTemplateFieldMappingBO(
			Long elementId, 
			Long templateFieldId );
	
	/**
	 * Month detail rows hang off a template field mapping and record the months in which that
	 * mapping applies.
	 */
	void saveSocietyBillTemplateFieldMonthDetailsMappingBO( TemplateFieldMonthMappingBO templateFieldMonthMappingBO );
	
	/**
	 * Removes month detail rows for every mapping of the given template field.
	 */
	void deleteSocietyBillTemplateFieldMonthDetailsMappingBO( Long templateFieldId );
	
	/**
	 * Removes only the listed months for one mapping, keeping any others that mapping holds.
	 */
	void deleteSocietyBillTemplateFieldMonthDetailsMappingBO( Long templateFieldMappingId, List<String> monthList );
	
	/**
	 * Returns the month strings stored for one mapping.
	 */
	List<String> getSocietyBillTemplateFieldMonthDetailsMappingList( Long templateFieldMappingId );
	
	/**
	 * Batched form of the lookup above, keyed by mapping id so callers avoid one query per
	 * mapping.
	 */
	Map<Long, List<String>> getSocietyBillTemplateFieldMonthDetailsMappingList( List<Long> templateFieldMappingIdList );

	/**
	 * Links the listed properties of the society to its bill template.
	 */
	void setBillTemplateToPropertyIdList(
			Long societyId, 
			List<Long> toBeMappedPropertyIdList);
	
	/**
	 * Supplementary counterpart of setBillTemplateToPropertyIdList, mapping the given parent bill
	 * properties to the supplementary template.
	 */
	void setSupplimentaryBillTemplateToPropertyIdList(
			Long societyId, 
			List<Long> toBemappedParentBillPropertyList);

	/**
	 * Get all the property list for a signle society for giving bill template Id
	 * @param societyId 
	 * @param billTemplateTypeId
	 * 
	 * @return
	 */
	List<SocietyPropertyBO> getSocietyPropertyBOListForBillTemplate(
			Long societyId, 
			Integer billTemplateTypeId,
			List<Integer> templateFieldStatusType);

	/**
	 * Finds the dynamic template fields of a society used between start and end, filtered by
	 * generated bill ids and by society and template field ids.
	 */
	List<SocietyTemplateFieldBO> getDynamicSocietyBillTemplateFieldBOForPeriod(
			Long societyId,
			Date start,
			Date end,
			List<Integer> generatedBillIdList,
			List<Integer> societyTemplateFieldIdList, 
			List<Integer> templateFieldIdList);

	/**
	 * This method returns the map of property Id => { Key(Agreement Id) => SocietyPolicy BO}
	 * @param societyId
	 * @param societyPropertyIdList
	 * @param dependentAgreementIdList
	 * @return
	 */
	Map<Long, Map<Integer, SocietyPolicyBO>> getSocietyPolicyBOMap(
			Long societyId, 
			List<Long> societyPropertyIdList, 
			List<Integer> dependentAgreementIdList);

	/**
	 * Returns the vehicle policies recorded for one property.
	 */
	List<SocietyPolicyBO> getSocietyBillVehicalPolicyBO( Long propertyId );

	/**
	 * Groups the given dynamic fields by element id; one element can carry several fields, hence a
	 * list per key.
	 */
	Map<Long, List<SocietyTemplateFieldBO>> getMapOfDynamicFieldElementIdWithSocietyTemplateFieldBO(List<SocietyTemplateFieldBO> baseAccountTypeIdList);

	/**
	 * Returns an outer map keyed by id, each value an inner map from id to mapping, built for the
	 * given fields.
	 */
	Map<Long, Map<Long, SocietyTemplateFieldMappingBO>> getDynamicFieldMappingMapForTagWithTemplateId(List<SocietyTemplateFieldBO> expectedBaseAccountTypeList);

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
	 * @param propertyBillId
	 * @param paymentDate
	 */
	void updateTotalDueAmountAndLastPaymentDateforPropertyBO(
			Long propertyBillId,
			Date paymentDate);

	/**
	 * Records the bill date and generation window for a society. It takes both a Long and an
	 * Integer society argument.
	 */
	void setBillGenerationDetailsForSociety(
			Long societyId,
			Integer societyId2,
			Date billDate,
			Date billGenerationStarDate,
			Date bilGenerationEndDate);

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
			List<Long> societyId,
			Date billMonthFullYearDate,
			Integer billTypeId);

	/**
	 * get property bill BO list for supplementary and regular bill Id
	 */
	List<PropertyBillBO> getPropertyBillBOForBillIdList( List<Long> propertyBillId ); 

	/**
	 * Get Property Bill BO foe particular period
	 * @param societyId
	 * @param propertyId
	 * @param billMonthDate
	 * @param billTypeId
	 * @return
	 */
	List<PropertyBillBO> getPropertyBillBOForPeriod(
			Long societyId,
			Long propertyId,
			Date billMonthDate,
			Integer billTypeId,
			GridJSON gridJSON );
	
	
	/**
	 * Count companion of the per-property paged getPropertyBillBOForPeriod.
	 */
	Long getCountOfPropertyBillBOForPeriod(
			Long societyId,
			Long propertyId,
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
	 * Finds the summary row for a society and generation date. Note that the propertyBillId
	 * argument is an Integer here.
	 */
	PropertyBillInfoBO getPropertyBillInfoBO(
			Long societyId,
			Date billGenerationDate,
			Integer propertyBillId);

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
	 * Counts payments made against a bill for the given month and bill type.
	 */
	public Long getCountOfPropertyBillPaymentBO(
			Long propertyBillId,
			Date billMonth,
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
	 * Sets one value on the mappings of the given template field.
	 */
	void updateBillTemplateFieldMappingValue(
			Long societyTemplateFieldId, 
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
			Set<Long> propertyId,
			Integer billTypeId);

	/**
	 * Looks up the id of the bill issued before the given bill for the property.
	 */
	Long getPreviousPropertyBillId(
			PropertyBillBO propertyBillBO,
			Long propertyId);

}
