/*
 * Contract for spreadsheet templates and bulk imports: download methods build an empty template
 * for one kind of record, and process methods turn a filled-in upload into saved records. Every
 * method returns void and works only through the maps it is given, reading request parameters from
 * requestParameterMap and writing output into requestMap. Society-scoped methods take a societyId;
 * users and societies are imported without one.
 */
package app.norranix.importexport.api.webservicehandler;

import java.util.Map;

/**
 * Each download puts an XSSFWorkbook under "workbook" and its name under "fileName"; each process reads the file uploaded
 * before through /ajaxcommon/startUpload.htm, named by the parameter fileName.
 */
public interface ImportExportWebServiceHandlerAPI {

	/**
	 * Each download takes the same parameters as its matching process method; only requestMap
	 * receives output.
	 */
	void downloadUserImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void downloadPropertyImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void downloadPropertyMemberImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void downloadSinkingRegisterImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void downloadInvestmentRegisterImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void downloadReceiptImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void downloadPaymentImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void downloadMemberReceiptImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * Societies are the top-level record, so this template and processSocietyImport take no
	 * societyId.
	 */
	void downloadSocietyImportTemplate(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * Imported rows are attached to the society given by societyId; requestParameterMap must hold
	 * fileName.
	 */
	void processPropertyImport(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void processPropertyMemberImport(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void processSinkingRegisterImport(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void processInvestmentRegisterImport(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * Receipt and payment imports read the same column layout and differ only in the kind of
	 * voucher saved.
	 */
	void processReceiptImport(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void processPaymentImport(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void processMemberReceiptImport(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * Users and societies are created outside any one society, hence no societyId parameter.
	 */
	void processUsersImport(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void processSocietyImport(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
}
