/*
 * Declares the bill module's service operations, all returning void. Results travel back through
 * the requestMap the caller passes in, and form input arrives as requestParameterMap, a parameter
 * map holding a String array per name. Most operations are scoped by a society id, and many also
 * by memberBillType.
 */
package app.norranix.bill.api.service;

import app.norranix.bill.bo.SocietyTemplateFieldBO;
import app.norranix.common.bo.GridJSON;

import java.util.Map;

public interface BillServiceAPI {

	void showSocietyBillPage(Long societyId, Map<String, Object> requestMap);

	void showSocietyBillPolicyPage(Long societyId, Map<String, Object> requestMap);

	void createSocietyDynamicTemplateFieldPage(Long societyId, Map<String, Object> requestMap);

	void getSocietyBillTemlateBOList(Long societyId, Integer memberBillType, Map<String, Object> requestMap);

	void manageSocietyBillTemplateFieldPage(Long societyId, Integer memberBillType, Map<String, Object> requestMap);

	void assignBillTemplateToPropertyPage(Long societyId, Integer memberBillType, Map<String, Object> requestMap);

	void generateSocietyBillPage(Long societyId, Integer memberBillType, Map<String, Object> requestMap);

	void saveSocietyBillTemplateList(Long societyId, Map<String, String[]> requestParameterMap);

	void saveBillTemplateFields(Map<String, String[]> requestParameterMap);

	void societyPropertyDetailBillPage(Long propertyBillId, Map<String, Object> requestMap);

	void editSocietyDynamicTemplateFieldPage(Long societyTemplateFiledId, Map<String, Object> requestMap);

	void saveModifiedBill(Long societyId, Long propertyBillId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveSocietyBillPolicyList(Long societyId, Map<String, Object> requestMap, Map<String, String[]> requestParameterMap);

	/**
	 * Receives the field as a bound SocietyTemplateFieldBO alongside the raw request parameters.
	 */
	void saveBillTemplateDynamicField(Long societyId, SocietyTemplateFieldBO societyTemplateFieldBO, Map<String, Object> requestMap,
			Map<String, String[]> requestParameterMap);

	void getBillTemplateFieldsList(Long billTemplateId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getBillTemplateMasterFieldByFieldName(Long societyId, String fieldName, Map<String, Object> requestMap);

	void getSocietyDynamicBillTemplateFieldGrid(Long societyId, Map<String, Object> requestMap, Map<String, String[]> requestParameterMap);

	void getSocietyPropertiesGridForBillTemplateAssign(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * Takes a GridJSON from the caller in addition to the two maps.
	 */
	void showPropertyBillDetailsGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap, GridJSON gridJSON);

	/**
	 * The properties arrive as one string of ids joined by commas, not as a list. This method
	 * takes no requestMap, so it hands nothing back to the caller.
	 */
	void setBillTemplateToProperties(Long billTemplateId, Integer memberBillType, String commaSeperatedPropertiesId);

	void getSocietyBillGenerationMonthListFromYear(Long societyId, Integer periodYear, Integer billType, Map<String, Object> requestMap);
}
