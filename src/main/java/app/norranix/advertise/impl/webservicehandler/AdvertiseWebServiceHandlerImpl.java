/*
 * Builds the public advertisement feed for one page. The pageName parameter is matched
 * case-insensitively against every stored page name, and the matching page ids select the active
 * advertisements and sponsors mapped to those pages. Each result is reduced to id, provider name,
 * title and image name and put into one of two arrays. The resulting JSON object is left in
 * requestMap under jsonObject.
 */
package app.norranix.advertise.impl.webservicehandler;

import app.norranix.advertise.api.dao.AdvertiseDaoAPI;
import app.norranix.advertise.api.webservicehandler.AdvertiseWebServiceHandlerAPI;
import app.norranix.advertise.bo.AdvertiseDetailsBO;
import app.norranix.advertise.bo.PageCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AdvertiseWebServiceHandlerImpl implements AdvertiseWebServiceHandlerAPI {

	@Autowired
	private AdvertiseDaoAPI advertiseDaoAPI;

	/**
	 * The active advertisements and sponsors of the page named by the pageName parameter, as
	 * {"advertisement":[...],"sponsor":[...]}; images are served under /uploads/.
	 */
	@Override
	public void getAdvertiseDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Only the first value is used; with no pageName parameter, no page matches.
		String[] pageName = requestParameterMap.get("pageName");
		List<Integer> pageCodeList = new ArrayList<Integer>();
		for (PageCode pageCode : advertiseDaoAPI.getAllPageCodeList()) {
			if (pageName != null && pageCode.getPageName().equalsIgnoreCase(pageName[0])) {
				pageCodeList.add(pageCode.getId());
			}
		}
		JSONArray advertisements = new JSONArray();
		JSONArray sponsors = new JSONArray();
		// With no matching page the query is skipped and both arrays stay empty, so the object
		// always carries both keys.
		if (!pageCodeList.isEmpty()) {
			// Results come in id order; a providerTypeId equal to the sponsor code sends an item
			// to sponsors, and anything else sends it to advertisements.
			for (AdvertiseDetailsBO advertiseDetailsBO : advertiseDaoAPI.getAdvertiseDetails(pageCodeList, Arrays.asList(
					AdvertiseDetailsBO.PROVIDER_TYPE_ADVERTISEMENT, AdvertiseDetailsBO.PROVIDER_TYPE_SPONSOR), Arrays.asList(AdvertiseDetailsBO.STATUS_ACTIVE))) {
				JSONObject advertise = new JSONObject();
				advertise.put("advertiseDetailsId", advertiseDetailsBO.getAdvertiseDetailsId());
				advertise.put("providerName", advertiseDetailsBO.getProviderName());
				advertise.put("advertiseTitle", advertiseDetailsBO.getAdvertiseTitle());
				advertise.put("imageName", advertiseDetailsBO.getImageName());
				(AdvertiseDetailsBO.PROVIDER_TYPE_SPONSOR.equals(advertiseDetailsBO.getProviderTypeId()) ? sponsors : advertisements).add(advertise);
			}
		}
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("advertisement", advertisements);
		jsonObject.put("sponsor", sponsors);
		requestMap.put("jsonObject", jsonObject);
	}
}
