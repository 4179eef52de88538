/*
 * Fills requestMap for the market pages through the advertise and market DAOs, inside a Spring
 * transaction. It provides either the full category list or one category's providers that have an
 * active status. Nothing is returned; callers read the entries under fixed keys.
 */
package app.norranix.market.impl.service;

import app.norranix.advertise.api.dao.AdvertiseDaoAPI;
import app.norranix.advertise.bo.AdvertiseDetailsBO;
import app.norranix.market.api.dao.MarketDaoAPI;
import app.norranix.market.api.service.MarketServiceAPI;

import java.util.Arrays;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MarketServiceImpl implements MarketServiceAPI {

	@Autowired
	private AdvertiseDaoAPI advertiseDaoAPI;

	@Autowired
	private MarketDaoAPI marketDaoAPI;

	@Override
	public void getCategoryList(Map<String, Object> requestMap) {
		requestMap.put("categoryList", advertiseDaoAPI.getAllCategoryList());
	}

	/**
	 * The active advertisers and sponsors listed under the category.
	 */
	@Override
	public void getServicesProvider(Long categoryId, Map<String, Object> requestMap) {
		// Two provider types and the single active status go to the DAO as lists, so adding a type
		// or status means adding to these lists.
		requestMap.put("advertiseDetailsBOList", marketDaoAPI.getAdvertisementDetails(categoryId, Arrays.asList(
				AdvertiseDetailsBO.PROVIDER_TYPE_ADVERTISEMENT, AdvertiseDetailsBO.PROVIDER_TYPE_SPONSOR), Arrays.asList(AdvertiseDetailsBO.STATUS_ACTIVE)));
		// The category id is stored next to the provider list under its own key.
		requestMap.put("categoryId", categoryId);
	}
}
