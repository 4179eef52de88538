/*
 * Declares the web-facing bill operations, keyed by society, by a list of bill ids or by a society
 * template field id. Like the service, every method returns void and writes its results into
 * requestMap.
 */
package app.norranix.bill.api.webservicehandler;

import java.util.List;
import java.util.Map;

public interface BillWebServiceHandlerAPI {

	void generateSocietyBillByPeriod(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void deleteLastPeriodBillGeneration(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * Takes a list of bill ids, whereas the service method of the same name takes a single bill
	 * id.
	 */
	void societyPropertyDetailBillPage(List<Long> propertyBillIdList, Long societyId, Map<String, Object> requestMap);

	void getIndividualDynamicBillFieldValueConfigurationPage(Long societyTemplateFieldId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap);

	void getIndividualDynamicBillFieldValueConfigurationFromPropertyStructureIds(Long societyTemplateFieldId,
			Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getIndividualDynamicBillFieldValueConfigurationFromBuildingNameIds(Long societyTemplateFieldId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap);

	void saveIndividualDynamicBillFieldValueConfigurationPage(Long societyTemplateFieldId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap);
}
