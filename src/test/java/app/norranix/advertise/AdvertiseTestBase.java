package app.norranix.advertise;

import app.norranix.advertise.api.dao.AdvertiseDaoAPI;
import app.norranix.advertise.bo.AdvertiseDetailsBO;
import app.norranix.advertise.bo.AdvertiseDetailsCategoryMappingBO;
import app.norranix.advertise.bo.AdvertiseDetailsPageMappingBO;
import app.norranix.advertise.bo.Category;
import app.norranix.advertise.bo.PageCode;
import app.norranix.society.SocietyTestBase;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Advertisements are entered on admin pages; until those exist the tests store theirs through the DAO.
 */
public abstract class AdvertiseTestBase extends SocietyTestBase {

	@Autowired
	private AdvertiseDaoAPI advertiseDaoAPI;

	@Autowired
	private PlatformTransactionManager transactionManager;

	/** An advertisement shown on the Dashboard page (id 1) and listed under Plumber (id 1). */
	protected AdvertiseDetailsBO saveAdvertisement(String providerName, Integer providerTypeId, Integer status, String imageName) {
		AdvertiseDetailsBO advertiseDetailsBO = new AdvertiseDetailsBO();
		advertiseDetailsBO.setProviderName(providerName);
		advertiseDetailsBO.setAdvertiseTitle("Repairs");
		advertiseDetailsBO.setProviderTypeId(providerTypeId);
		advertiseDetailsBO.setStatus(status);
		advertiseDetailsBO.setImageName(imageName);
		AdvertiseDetailsPageMappingBO pageMapping = new AdvertiseDetailsPageMappingBO();
		pageMapping.setAdvertiseDetailsBO(advertiseDetailsBO);
		pageMapping.setPageCode(new PageCode());
		pageMapping.getPageCode().setId(1);
		advertiseDetailsBO.getPageMappingList().add(pageMapping);
		AdvertiseDetailsCategoryMappingBO categoryMapping = new AdvertiseDetailsCategoryMappingBO();
		categoryMapping.setAdvertiseDetailsBO(advertiseDetailsBO);
		categoryMapping.setCategory(new Category());
		categoryMapping.getCategory().setId(1);
		advertiseDetailsBO.getCategoryMappingList().add(categoryMapping);
		new TransactionTemplate(transactionManager).executeWithoutResult(status1 -> advertiseDaoAPI.saveAdvertiseDetailsBO(advertiseDetailsBO));
		return advertiseDetailsBO;
	}
}
