/*
 * Loads one advertisement's details for the local service details page, using the id in the
 * request parameters, and puts it into requestMap inside a Spring transaction.
 */
package app.norranix.market.impl.webservicehandler;

import app.norranix.advertise.api.dao.AdvertiseDaoAPI;
import app.norranix.market.api.webservicehandler.MarketWebServiceHandlerAPI;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MarketWebServiceHandlerImpl implements MarketWebServiceHandlerAPI {

	@Autowired
	private AdvertiseDaoAPI advertiseDaoAPI;

	@Override
	public void localServiceDetailsPage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Only the first value of advertiseDetailsId is used. A missing parameter throws
		// NullPointerException on the array access, and non-numeric text throws
		// NumberFormatException.
		requestMap.put("advertiseDetailsBO", advertiseDaoAPI.getAdvertiseDetailsBO(Long.parseLong(requestParameterMap.get("advertiseDetailsId")[0])));
	}
}
