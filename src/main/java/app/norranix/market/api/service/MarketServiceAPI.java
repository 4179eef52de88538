/*
 * Market service contract whose methods return nothing and put their results into the caller's
 * requestMap.
 */
package app.norranix.market.api.service;

import java.util.Map;

public interface MarketServiceAPI {

	void getCategoryList(Map<String, Object> requestMap);

	void getServicesProvider(Long categoryId, Map<String, Object> requestMap);
}
