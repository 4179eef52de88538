/*
 * Data-access contract for advertisements and their lookup data. It counts and lists them by page
 * code, provider type and status, with or without paging. It loads and saves one advertisement and
 * removes it along with its page and category mappings, and it reads page codes and categories.
 */
package app.norranix.advertise.api.dao;

import app.norranix.advertise.bo.AdvertiseDetailsBO;
import app.norranix.advertise.bo.Category;
import app.norranix.advertise.bo.PageCode;

import java.util.List;

public interface AdvertiseDaoAPI {

	/**
	 * Takes the same three filter lists as the listing methods, so a caller can pair this total
	 * with a paged fetch.
	 */
	Long getCountOfAdvertiseDetails(List<Integer> pageCodeList, List<Integer> providerTypeList, List<Integer> statusList);
	List<AdvertiseDetailsBO> getAdvertiseDetails(List<Integer> pageCodeList,List<Integer> providerTypeList, Integer startRecord, Integer totalFetchCount, List<Integer> statusList);
	List<AdvertiseDetailsBO> getAdvertiseDetails(List<Integer> pageCodeList,List<Integer> providerTypeList, List<Integer> statusList);
	AdvertiseDetailsBO getAdvertiseDetailsBO(Long advertiseDetailsId);
	void saveAdvertiseDetailsBO(AdvertiseDetailsBO advertiseDetailsBO);
	void updateAdvertiseSponsorCropImage(Long advertiseId, String imageName);
	
	void deleteAdvertiseDetailsPageMappingBO(Long advertiseDetailsId);
	void deleteAdvertiseDetailsCategoryMappingBO(Long advertiseDetailsId);
	void deleteAdvertiseDetailsBO(AdvertiseDetailsBO advertiseDetailsBO);
	
	PageCode getPageCode(Integer pageCodeId);
	List<PageCode> getAllPageCodeList();
	
	Category getCategory(Integer categoryId);
	List<Category> getAllCategoryList();
	
}
