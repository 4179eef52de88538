/*
 * Base class for AJAX controllers, adding two helpers on top of the session handling in
 * MultiActionController. One returns the per-page state map held in the current breadcrumb entry.
 * The other turns grid paging, sorting and search request parameters into a GridJSON object.
 */
package app.norranix.common.controller;

import app.norranix.common.bo.GridJSON;
import app.norranix.society.api.webservicehandler.SocietyWebServiceHandlerAPI;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;

public class ParentAjaxMultiActionController extends MultiActionController {
	@Autowired
	private SocietyWebServiceHandlerAPI societyWebServiceHandlerAPI;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Map getPageStateRequestMapFromSession(HttpSession session, HttpServletRequest request) {
		// BREAD_CRUMB_CURRENT_COUNT and the matching BREAD_CRUMB_INDEX_ entry must both be present
		// in the session.
		Integer breadCrumbCurrentCount = (Integer) session.getAttribute("BREAD_CRUMB_CURRENT_COUNT");
		Map breadCrumbCurrentPageSessionDetails = (Map) session.getAttribute("BREAD_CRUMB_INDEX_" + breadCrumbCurrentCount.toString());
		Map pageStateRequestParam = (Map) breadCrumbCurrentPageSessionDetails.get("PAGE_STATE_REQUEAT_PARAM");
		// Created lazily and stored in the breadcrumb entry, so callers who write to the returned
		// map change session state directly.
		if (pageStateRequestParam == null) {
			pageStateRequestParam = new HashMap();
			breadCrumbCurrentPageSessionDetails.put("PAGE_STATE_REQUEAT_PARAM", pageStateRequestParam);
		}

		return pageStateRequestParam;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public GridJSON getGridJSONDetailsFromRequest(HttpServletRequest request) {
		GridJSON gridObj = new GridJSON();

		String sidx = request.getParameter("sidx");
		String sord = request.getParameter("sord");
		// page and rows are required integers, while sidx and sord may be null.
		Integer page = Integer.parseInt(request.getParameter("page"));
		Integer rows = Integer.parseInt(request.getParameter("rows"));
		// parseBoolean yields true only for "true" in any letter case, so a missing _search means
		// no search.
		Boolean isSearch = Boolean.parseBoolean(request.getParameter("_search"));
		if (isSearch) {
			Map<String, String> filterFieldMap = new HashMap<String, String>();
			// When searching, filters must be JSON with a "rules" array and each rule maps its
			// field to its data; when not searching, the filter map is never set.
			String filtersJson = request.getParameter("filters");
			JSONObject filter = JSONObject.fromObject(filtersJson);
			JSONArray filterArray = filter.getJSONArray("rules");
			for (int i = 0; i < filterArray.size(); i++) {
				JSONObject filterObj = filterArray.getJSONObject(i);
				filterFieldMap.put(filterObj.get("field").toString(), filterObj.get("data").toString());
			}
			gridObj.setGridFilterFieldValueMap(filterFieldMap);

		}
		// single-field search parameters are read but not used
		request.getParameter("searchField");
		request.getParameter("searchOper");
		request.getParameter("searchString");
		gridObj.setSortName(sidx);
		gridObj.setSortOrder(sord);
		gridObj.setPageNumber(page);
		gridObj.setRowNumbers(rows);
		gridObj.setIsSearch(isSearch);
		
		return gridObj;
	}
}
