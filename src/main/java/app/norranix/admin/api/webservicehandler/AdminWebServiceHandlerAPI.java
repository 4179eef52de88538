/*
 * Declares admin operations over advertisements, statutory account rates, letter circular folders,
 * users, sub-ledgers, societies and net-banking settings, with no implementation. Every method
 * returns void, so an implementation can hand results back only by writing into the supplied
 * requestMap, the one argument every method takes, or by side effects. Raw request input arrives
 * as a Map<String, String[]>, so one key can carry several values.
 */
package app.norranix.admin.api.webservicehandler;

import app.norranix.advertise.bo.AdvertiseDetailsBO;
import app.norranix.common.bo.GridJSON;

import java.util.Map;

public interface AdminWebServiceHandlerAPI {

	void manageAdvertisementPage(Map<String, Object> requestMap);

	void createAdvertisementDetailsPage(Map<String, Object> requestMap);

	void editAdvertisementDetailsPage(Long advertiseDetailsId, Map<String, Object> requestMap);

	/**
	 * The details object and the raw parameter map arrive side by side, so an implementation can
	 * read values that the details object does not hold.
	 */
	void saveAdvertisementDetailsPage(AdvertiseDetailsBO advertiseDetailsBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void manageAdvertisementGridDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void deleteAdvertisementDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveAdvertiseSponsorCropImage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void manageStatutoryAccountGridDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void modifyAccountStatutoryRatePage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getStatutoryAccountRateGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void addAccountStatutoryRateDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void editAccountStatutoryRateDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveAccountStatutoryRateDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveLetterCircularFolderDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getLetterCircularFolderDetailsList(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * The only method that also takes a GridJSON, so the caller creates that object and an
	 * implementation can fill it as well as requestMap.
	 */
	void manageUsersGridDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap, GridJSON gridJSON);

	void editUserDetailsPage(Long userId, Map<String, Object> requestMap);

	void manageAdminSubLedgerGridDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void editSubledgerDetailsPage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveAdminSubledgerDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void loadAllSociety(Map<String, Object> requestMap);

	void searchAllSocietyByName(String societyName, Map<String, Object> requestMap);

	void manageNetBankingConfigurationPage(Long societyId, Map<String, Object> requestMap);

	/**
	 * The society id is passed on its own rather than inside requestParameterMap, matching the
	 * signature of manageNetBankingConfigurationPage.
	 */
	void saveNetBankingConfigurationPage(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
}
