/*
 * Serves the POST endpoints under "ajaximportexport" for spreadsheet import, in pairs for each
 * kind of record. Each download method asks the injected handler to build a template, then streams
 * the XSSFWorkbook it finds in the shared requestMap as a file attachment. Each process method
 * passes the request parameters to the handler and replies with a JSON success flag. The
 * requestMap is the only channel back from the handler, so every handler call comes before the map
 * is read. Most endpoints also forward the society id stored in the HTTP session;
 * processUsersImport and both society endpoints do not.
 */
package app.norranix.importexport.controller;

import app.norranix.importexport.api.webservicehandler.ImportExportWebServiceHandlerAPI;

import java.io.OutputStream;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Every handler method returns void and writes the response itself, either raw workbook bytes or a
 * small JSON body, instead of naming a view.
 */
@Controller
@RequestMapping("ajaximportexport")
public class AjaxImportExportMultiActionController {
	/**
	 * The one collaborator: every endpoint delegates its work to it, and the download endpoints
	 * read its results back out of requestMap once the call returns.
	 */
	@Autowired
	private ImportExportWebServiceHandlerAPI importExportWebServiceHandlerAPI;

	/**
	 * Because the parameter is a Map, Spring MVC supplies the request's model map as requestMap;
	 * the handler fills it and this method drains it.
	 */
	@RequestMapping(value = "downloadUserImportTemplate.htm", method = RequestMethod.POST)
	public void downloadUserImportTemplate(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		// The cast throws ClassCastException if the attribute holds anything other than a Long; if
		// the attribute is absent, null is passed on to the handler.
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		// getParameterMap keeps every value of a repeated parameter, e.g. a=1&a=2 gives "a" mapped
		// to {"1","2"}; the map is forwarded as is.
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.downloadUserImportTemplate(societyId, requestParameterMap, requestMap);
		// Read only after the handler returns, since the handler leaves its output in the map. A
		// missing entry gives null and the write below throws NullPointerException; a value of
		// another type throws ClassCastException here.
		XSSFWorkbook workbook = (XSSFWorkbook) requestMap.get("workbook");
		String fileName = (String) requestMap.get("fileName");
		// The octet-stream type and the attachment disposition make the browser save the bytes as
		// a file; the quotes keep a file name that contains spaces whole.
		response.setContentType("application/octet-stream");
		// fileName is put into the header exactly as given; a null value becomes the text null.
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		OutputStream os = response.getOutputStream();
		// Writes the whole .xlsx package into the response. Nothing has been written before this
		// point, so the headers set above still go out with it.
		workbook.write(os);
		// Pushes any buffered bytes to the client; the stream is not closed here.
		os.flush();
	}

	/**
	 * The only process endpoint besides the society one that reads no society id from the session;
	 * the handler gets only the parameters and the model map.
	 */
	@RequestMapping(value = "processUsersImport.htm", method = RequestMethod.POST)
	public void processUsersImport(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.processUsersImport(requestParameterMap, requestMap);
		// Reached only if the handler returns normally. Any exception propagates out of the
		// method, so this method never writes a body other than {"success":true}.
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		// No content type is set before writing, so the JSON text goes out under whatever the
		// container defaults to.
		response.getWriter().write(returnObject.toString());
	}

	/**
	 * Same flow as the user template: session society id in, then "workbook" and "fileName" read
	 * back from requestMap.
	 */
	@RequestMapping(value = "downloadPropertyImportTemplate.htm", method = RequestMethod.POST)
	public void downloadPropertyImportTemplate(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.downloadPropertyImportTemplate(societyId, requestParameterMap, requestMap);
		// Depends on the handler call above having stored both entries under these exact keys.
		XSSFWorkbook workbook = (XSSFWorkbook) requestMap.get("workbook");
		String fileName = (String) requestMap.get("fileName");
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		OutputStream os = response.getOutputStream();
		workbook.write(os);
		os.flush();
	}

	/**
	 * Pairs with downloadPropertyImportTemplate: the client fetches that template, then posts its
	 * import here.
	 */
	@RequestMapping(value = "processPropertyImport.htm", method = RequestMethod.POST)
	public void processPropertyImport(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		// The handler receives the session's society id, or null if the attribute was never set.
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.processPropertyImport(societyId, requestParameterMap, requestMap);
		// The body is a constant success flag; the handler's results in requestMap are not
		// returned to the client.
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	/**
	 * Template download for property members, following the same handler-then-stream sequence.
	 */
	@RequestMapping(value = "downloadPropertyMemberImportTemplate.htm", method = RequestMethod.POST)
	public void downloadPropertyMemberImportTemplate(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.downloadPropertyMemberImportTemplate(societyId, requestParameterMap, requestMap);
		// As in the other downloads, the workbook comes only from what the handler left in the
		// map.
		XSSFWorkbook workbook = (XSSFWorkbook) requestMap.get("workbook");
		String fileName = (String) requestMap.get("fileName");
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		OutputStream os = response.getOutputStream();
		workbook.write(os);
		os.flush();
	}

	/**
	 * Member import for the society selected in the session.
	 */
	@RequestMapping(value = "processPropertyMemberImport.htm", method = RequestMethod.POST)
	public void processPropertyMemberImport(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.processPropertyMemberImport(societyId, requestParameterMap, requestMap);
		// Sent only after processPropertyMemberImport returns without throwing.
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	/**
	 * Template download for the sinking register; the order of steps is identical.
	 */
	@RequestMapping(value = "downloadSinkingRegisterImportTemplate.htm", method = RequestMethod.POST)
	public void downloadSinkingRegisterImportTemplate(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.downloadSinkingRegisterImportTemplate(societyId, requestParameterMap, requestMap);
		// The cast to XSSFWorkbook means the handler must supply the .xlsx model, not the older
		// .xls one.
		XSSFWorkbook workbook = (XSSFWorkbook) requestMap.get("workbook");
		String fileName = (String) requestMap.get("fileName");
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		OutputStream os = response.getOutputStream();
		workbook.write(os);
		os.flush();
	}

	/**
	 * Sinking register import, scoped by the session's society id.
	 */
	@RequestMapping(value = "processSinkingRegisterImport.htm", method = RequestMethod.POST)
	public void processSinkingRegisterImport(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.processSinkingRegisterImport(societyId, requestParameterMap, requestMap);
		// A constant success reply; any failure surfaces as the exception thrown by the handler.
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	/**
	 * Template download for the investment register.
	 */
	@RequestMapping(value = "downloadInvestmentRegisterImportTemplate.htm", method = RequestMethod.POST)
	public void downloadInvestmentRegisterImportTemplate(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.downloadInvestmentRegisterImportTemplate(societyId, requestParameterMap, requestMap);
		// A null from the map here fails at workbook.write below.
		XSSFWorkbook workbook = (XSSFWorkbook) requestMap.get("workbook");
		String fileName = (String) requestMap.get("fileName");
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		OutputStream os = response.getOutputStream();
		workbook.write(os);
		os.flush();
	}

	/**
	 * Investment register import for the selected society.
	 */
	@RequestMapping(value = "processInvestmentRegisterImport.htm", method = RequestMethod.POST)
	public void processInvestmentRegisterImport(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.processInvestmentRegisterImport(societyId, requestParameterMap, requestMap);
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	/**
	 * Template download for receipts.
	 */
	@RequestMapping(value = "downloadReceiptImportTemplate.htm", method = RequestMethod.POST)
	public void downloadReceiptImportTemplate(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.downloadReceiptImportTemplate(societyId, requestParameterMap, requestMap);
		// Same keys, "workbook" and "fileName", as every other download endpoint.
		XSSFWorkbook workbook = (XSSFWorkbook) requestMap.get("workbook");
		String fileName = (String) requestMap.get("fileName");
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		OutputStream os = response.getOutputStream();
		workbook.write(os);
		os.flush();
	}

	/**
	 * Receipt import, scoped by the session's society id.
	 */
	@RequestMapping(value = "processReceiptImport.htm", method = RequestMethod.POST)
	public void processReceiptImport(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.processReceiptImport(societyId, requestParameterMap, requestMap);
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	/**
	 * Template download for payments.
	 */
	@RequestMapping(value = "downloadPaymentImportTemplate.htm", method = RequestMethod.POST)
	public void downloadPaymentImportTemplate(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.downloadPaymentImportTemplate(societyId, requestParameterMap, requestMap);
		// Read back only after the handler has run.
		XSSFWorkbook workbook = (XSSFWorkbook) requestMap.get("workbook");
		String fileName = (String) requestMap.get("fileName");
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		OutputStream os = response.getOutputStream();
		workbook.write(os);
		os.flush();
	}

	/**
	 * Payment import for the selected society.
	 */
	@RequestMapping(value = "processPaymentImport.htm", method = RequestMethod.POST)
	public void processPaymentImport(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.processPaymentImport(societyId, requestParameterMap, requestMap);
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	/**
	 * Template download for member receipts.
	 */
	@RequestMapping(value = "downloadMemberReceiptImportTemplate.htm", method = RequestMethod.POST)
	public void downloadMemberReceiptImportTemplate(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.downloadMemberReceiptImportTemplate(societyId, requestParameterMap, requestMap);
		// As elsewhere, both entries come from the handler through requestMap.
		XSSFWorkbook workbook = (XSSFWorkbook) requestMap.get("workbook");
		String fileName = (String) requestMap.get("fileName");
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		OutputStream os = response.getOutputStream();
		workbook.write(os);
		os.flush();
	}

	/**
	 * Member receipt import, scoped by the session's society id.
	 */
	@RequestMapping(value = "processMemberReceiptImport.htm", method = RequestMethod.POST)
	public void processMemberReceiptImport(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.processMemberReceiptImport(societyId, requestParameterMap, requestMap);
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	/**
	 * No society id is read from the session here, so the handler sees only the parameters and the
	 * model map.
	 */
	@RequestMapping(value = "downloadSocietyImportTemplate.htm", method = RequestMethod.POST)
	public void downloadSocietyImportTemplate(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.downloadSocietyImportTemplate(requestParameterMap, requestMap);
		// The same read-back and streaming as every other download endpoint.
		XSSFWorkbook workbook = (XSSFWorkbook) requestMap.get("workbook");
		String fileName = (String) requestMap.get("fileName");
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		OutputStream os = response.getOutputStream();
		workbook.write(os);
		os.flush();
	}

	/**
	 * Like downloadSocietyImportTemplate, this reads nothing from the session, although the
	 * session is still injected.
	 */
	@RequestMapping(value = "processSocietyImport.htm", method = RequestMethod.POST)
	public void processSocietyImport(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Call Web Service Hanler method.
		importExportWebServiceHandlerAPI.processSocietyImport(requestParameterMap, requestMap);
		// A constant success reply, sent only if processSocietyImport returns normally.
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}
}
