/*
 * Declares a lookup of advertisement details filtered by category, provider types and statuses.
 */
package app.norranix.market.api.dao;

import app.norranix.advertise.bo.AdvertiseDetailsBO;

import java.util.List;

public interface MarketDaoAPI {
	public List<AdvertiseDetailsBO> getAdvertisementDetails(Long categoryId,List<Integer> providerTypeList,List<Integer> statusList);
	
}
