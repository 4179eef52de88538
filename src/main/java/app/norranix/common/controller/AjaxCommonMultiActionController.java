/*
 * Serves the AJAX endpoints under "ajaxcommon": autocomplete lookups for states and cities,
 * attachment and image upload, removal, saving and download, and saving grid sort, page and filter
 * state into the session. Most handlers build a JSON object and write it straight to the response
 * writer instead of returning a view. The three page handlers return view names after filling the
 * model map. Upload, removal and download handlers hand work to the web service handler, which
 * passes results back as entries in the shared model map, such as "jsonObj", "fileObject" and
 * "fileName". Each handler therefore reads those keys only after that call returns.
 */
package app.norranix.common.controller;

import app.norranix.common.api.service.CommonServiceAPI;
import app.norranix.common.api.webservicehandler.CommonWebServiceHandlerAPI;
import app.norranix.common.bo.CityBO;
import app.norranix.common.bo.GridJSON;
import app.norranix.common.bo.StateBO;
import app.norranix.user.bo.UserBO;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.activation.MimetypesFileTypeMap;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller
@RequestMapping(value = "ajaxcommon")
public class AjaxCommonMultiActionController {

	@Autowired
	private CommonServiceAPI commonServiceAPI;

	@Autowired
	private CommonWebServiceHandlerAPI commonWebServiceHandlerAPI;

	@RequestMapping(value = "clearSession.htm")
	public void clearSession(HttpServletResponse response, HttpSession session) throws Exception {
		// Dropping both the selected society id and the common model map means later code reading
		// these session keys finds no society selected, so a societyID parameter is treated as a
		// change and society details are reloaded.
		session.removeAttribute("SESSION_SELECTED_SOCIETY_ID");
		session.removeAttribute("sessionCommonModelMap");
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	/* Start javascript based Autocomplete search */
	@RequestMapping(value = "getAllStateListByCountryIDAndStateName.htm", method = RequestMethod.GET)
	public void getAllStateListByCountryIDAndStateName(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response) throws Exception {
		JSONArray jsonArray = new JSONArray();
		JSONObject returnJsonMap = new JSONObject();
		// A missing countryId, or the literal string "null" sent by the client, skips the lookup,
		// so the reply is {"state":[]} instead of an error; any other non-numeric value makes
		// parseLong throw.
		if (request.getParameter("countryId") != null && !request.getParameter("countryId").equals("null")) {
			Long countryId = Long.parseLong(request.getParameter("countryId"));
			// name_startsWith is passed through exactly as sent and is null when the client omits
			// it.
			String stateName = request.getParameter("name_startsWith");
			List<StateBO> stateBoList = commonServiceAPI.getAllStateListByCountryIdAndStateName(countryId, stateName);
			for (StateBO stateBO : stateBoList) {
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("stateId", stateBO.getStateId());
				jsonObj.put("stateName", stateBO.getStateName());
				jsonArray.add(jsonObj);
			}
		}
		// The array is always wrapped under "state", so a call with countryId=5 that matches two
		// states yields {"state":[{...},{...}]} with stateId and stateName in each element.
		returnJsonMap.put("state", jsonArray);
		response.getWriter().write(returnJsonMap.toString());
	}

	@RequestMapping(value = "getAllCityListByStateIDAndCityName.htm", method = RequestMethod.GET)
	public void getAllCityListByStateIDAndCityName(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response) throws Exception {
		JSONArray jsonArray = new JSONArray();
		JSONObject returnJsonMap = new JSONObject();
		// Same guard as the state lookup: an absent stateId or the string "null" returns
		// {"city":[]}.
		if (request.getParameter("stateId") != null && !request.getParameter("stateId").equals("null")) {
			Long stateId = Long.parseLong(request.getParameter("stateId"));
			String cityName = request.getParameter("name_startsWith");
			List<CityBO> cityBoList = commonServiceAPI.getAllCityListByStateIDAndCityName(stateId, cityName);
			for (CityBO cityBO : cityBoList) {
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("cityId", cityBO.getCityId());
				jsonObj.put("cityName", cityBO.getCityName());
				jsonArray.add(jsonObj);
			}
		}
		returnJsonMap.put("city", jsonArray);
		response.getWriter().write(returnJsonMap.toString());
	}

	/* Start Attachment file operation */
	@RequestMapping(value = "getAttachementPage.htm")
	public String getAttachementPage(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Passes the raw parameter arrays; showAttachement fills requestMap, which Spring exposes
		// to the returned fragment view as its model.
		commonWebServiceHandlerAPI.showAttachement(requestParameterMap, requestMap);
		return "common/_CommentsAttachement";
	}

	@RequestMapping(value = "getAttachementGridPage.htm")
	public String getAttachementGridPage(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Same model preparation as getAttachementPage; only the fragment that is rendered
		// differs.
		commonWebServiceHandlerAPI.showAttachement(requestParameterMap, requestMap);
		return "common/_CommentsAttachementGrid";
	}

	@RequestMapping(value = "getImageUploadCropPage.htm")
	public String getImageUploadCropPage(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// All four attachement parameters are required and must parse as numbers; only the first
		// value of each array is used, so a repeated parameter keeps its first occurrence.
		Integer attachementEntityTypeId = Integer.parseInt(requestParameterMap.get("attachementEntityTypeId")[0]);
		Long attachementEntityId = Long.parseLong(requestParameterMap.get("attachementEntityId")[0]);
		Integer attachementModuleTypeId = Integer.parseInt(requestParameterMap.get("attachementModuleTypeId")[0]);
		Long attachementModuleId = Long.parseLong(requestParameterMap.get("attachementModuleId")[0]);
		// The parsed values go into the model so the upload-and-crop fragment can send them back
		// with the image.
		requestMap.put("attachementEntityTypeId", attachementEntityTypeId);
		requestMap.put("attachementEntityId", attachementEntityId);
		requestMap.put("attachementModuleTypeId", attachementModuleTypeId);
		requestMap.put("attachementModuleId", attachementModuleId);
		return "common/_ImageUploadAndCrop";
	}

	@SuppressWarnings("unchecked")
	@RequestMapping(value = "startUpload.htm", method = RequestMethod.POST)
	public void startUpload(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		// The cast requires the request to have been resolved as multipart; a plain form post
		// fails here with ClassCastException.
		MultipartHttpServletRequest mulRequest = (MultipartHttpServletRequest) request;
		Iterator<String> itr = mulRequest.getFileNames();
		MultipartFile file = null;
		JSONObject returnObject = new JSONObject();
		JSONArray fileJSONArray = new JSONArray();
		while (itr.hasNext()) {
			// One pass per file part name, and the handler is called once per file, so each file
			// produces its own JSON entry.
			file = mulRequest.getFile(itr.next());
			InputStream inputStream = file.getInputStream();
			// The session user is read for every file and passed to the handler; getAttribute
			// returns null when no "userSessionBO" is stored.
			UserBO userBO = (UserBO) session.getAttribute("userSessionBO");
			commonWebServiceHandlerAPI.uploadAttachement(inputStream, file.getOriginalFilename(), userBO, requestMap);
			// uploadAttachement leaves this file's result under "jsonObj", replacing the previous
			// file's entry, so it has to be read before the next pass.
			JSONObject uploadedFileJson = (JSONObject) requestMap.get("jsonObj");
			fileJSONArray.add(uploadedFileJson);
		}

		// The reply has the shape {"files":[...]} with one element per uploaded file, or an empty
		// array when the request carried no files.
		returnObject.put("files", fileJSONArray);
		response.getWriter().write(returnObject.toString());
	}

	@SuppressWarnings("unchecked")	
	@RequestMapping(value = "startUploadImage.htm", method = RequestMethod.POST)
	public void startUploadImage(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		MultipartHttpServletRequest mulRequest = (MultipartHttpServletRequest) request;
		Iterator<String> itr = mulRequest.getFileNames();
		MultipartFile file = null;
		JSONObject returnObject = new JSONObject();
		JSONArray fileJSONArray = new JSONArray();
		while (itr.hasNext()) {
			file = mulRequest.getFile(itr.next());
			InputStream inputStream = file.getInputStream();
			UserBO userBO = (UserBO) session.getAttribute("userSessionBO");
			// Same loop as startUpload, except that files go through uploadImage.
			commonWebServiceHandlerAPI.uploadImage(inputStream, file.getOriginalFilename(), userBO, requestMap);
			JSONObject uploadedFileJson = (JSONObject) requestMap.get("jsonObj");
			fileJSONArray.add(uploadedFileJson);
		}
		returnObject.put("files", fileJSONArray);
		response.getWriter().write(returnObject.toString());
	}

	@RequestMapping(value = "removeNotPersistedAttachement.htm", method = RequestMethod.POST)
	public void removeNotPersistedAttachement(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		String fileName = request.getParameter("fileName");
		// The handler reports its outcome under "jsonObj" in requestMap, and that object is
		// written back as is; this endpoint has no fixed success reply of its own.
		commonWebServiceHandlerAPI.removeNotPersistedAttachement(fileName, requestMap);
		JSONObject returnObject = (JSONObject) requestMap.get("jsonObj");
		response.getWriter().write(returnObject.toString());
	}

	@RequestMapping(value = "saveUploadedAttachement.htm", method = RequestMethod.POST)
	public void saveUploadedAttachement(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		commonWebServiceHandlerAPI.saveUploadedAttachement(requestParameterMap, requestMap);
		JSONObject returnObject = new JSONObject();
		// The reply is {"success":true} whenever the handler returns; a failure shows up only as
		// an exception thrown by the handler.
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	@RequestMapping(value = "saveCropImage.htm", method = RequestMethod.POST)
	public void saveCropImage(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		commonWebServiceHandlerAPI.saveUploadedCropImage(requestParameterMap, requestMap);
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	@RequestMapping(value = "downloadAttachement.htm", method = RequestMethod.POST)
	public void downloadAttachement(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		// The society selected earlier in the session scopes the download; it is null when no
		// society has been selected or after clearSession.
		Long societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		commonWebServiceHandlerAPI.downloadAttachement(societyId, requestParameterMap, requestMap);
		// Both the file and the name it is offered under come from the handler through requestMap.
		File file = (File) requestMap.get("fileObject");
		String fileName = (String) requestMap.get("fileName");
		MimetypesFileTypeMap mimeTypesMap = new MimetypesFileTypeMap();
		// The MIME type is guessed from the file name's extension, and unknown extensions fall
		// back to application/octet-stream.
		String mimeType = mimeTypesMap.getContentType(fileName);
		response.setContentType(mimeType);
		// The length is narrowed to int, so it is exact only for files up to Integer.MAX_VALUE
		// bytes.
		response.setContentLength((int) file.length());
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		// FileCopyUtils.copy closes both the file stream and the response stream when it finishes.
		FileCopyUtils.copy(new FileInputStream(file), response.getOutputStream());
	}

	/* End Attachment file operation */

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@RequestMapping(value = "manageGridStateInSession.htm", method = RequestMethod.POST)
	public void manageGridStateInSession(HttpServletRequest request, HttpSession session, HttpServletResponse response) throws Exception {
		// Grid state lives in the breadcrumb entry of the current page: a count of 3 reads
		// "BREAD_CRUMB_INDEX_3". Both session attributes must already be set.
		Integer currentSessionPage = (Integer) session.getAttribute("BREAD_CRUMB_CURRENT_COUNT");
		Map currentSessionMap = (Map) session.getAttribute("BREAD_CRUMB_INDEX_" + currentSessionPage.toString());
		JSONObject returnObject = new JSONObject();
		JSONObject currentPageSessionGridDetails = null;
		// GRID_DETAILS is stored as a JSON string holding one object per grid name, so it is
		// parsed here and serialized again before it is stored.
		if (currentSessionMap.get("GRID_DETAILS") != null) {
			currentPageSessionGridDetails = JSONObject.fromObject((String) currentSessionMap.get("GRID_DETAILS"));
		} else {
			currentPageSessionGridDetails = new JSONObject();
		}
		String gridName = request.getParameter("gridName");

		String sortName = request.getParameter("sortName");
		String sortOrder = request.getParameter("sortOrder");
		// pageNumber is required and must be an integer; sortName, sortOrder and filterMap may be
		// absent.
		Integer pageNumber = Integer.parseInt(request.getParameter("pageNumber"));
		String filterMap = request.getParameter("filterMap");

		GridJSON jsonGridState = new GridJSON();
		jsonGridState.setGridName(gridName);
		jsonGridState.setSortName(sortName);
		jsonGridState.setSortOrder(sortOrder);
		jsonGridState.setPageNumber(pageNumber);

		Map<String, String> filterFieldMap = new HashMap<String, String>();
		// Each rule maps its field to its data, and a field repeated in several rules keeps its
		// last value: {"rules":[{"field":"name","data":"A"}]} gives {name=A}.
		if (filterMap != null) {
			JSONObject filter = JSONObject.fromObject(filterMap);
			JSONArray filterArray = filter.getJSONArray("rules");
			for (int i = 0; i < filterArray.size(); i++) {
				JSONObject filterObj = filterArray.getJSONObject(i);
				filterFieldMap.put(filterObj.get("field").toString(), filterObj.get("data").toString());
			}
		}
		jsonGridState.setGridFilterFieldValueMap(filterFieldMap);

		// This replaces any earlier state for the same grid name and leaves other grids on the
		// page as they were.
		currentPageSessionGridDetails.put(gridName, jsonGridState);
		// The breadcrumb map taken from the session is changed in place, so no setAttribute call
		// is needed to keep the update.
		currentSessionMap.put("GRID_DETAILS", currentPageSessionGridDetails.toString());
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}	
}
