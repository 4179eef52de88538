/*
 * Contract for the handler that puts one page's advertisement feed into the request map.
 */
package app.norranix.advertise.api.webservicehandler;

import java.util.Map;

public interface AdvertiseWebServiceHandlerAPI {

	void getAdvertiseDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
}
