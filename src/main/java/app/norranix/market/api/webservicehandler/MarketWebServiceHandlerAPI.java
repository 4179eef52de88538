/*
 * Market web handler contract that reads raw request parameters and fills requestMap.
 */
package app.norranix.market.api.webservicehandler;

import java.util.Map;

public interface MarketWebServiceHandlerAPI {

	void localServiceDetailsPage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
}
