/*
 * Implements the advertisement contract with Hibernate, in the session bound to the current
 * context. Listing and counting bind three Integer lists into named queries, and single records
 * are loaded by primary key through Session.get. Entity writes use saveOrUpdate and delete, while
 * the crop-image update and mapping removal are bulk named statements run with executeUpdate. Bulk
 * statements bypass the session cache, so entities already loaded in the same session keep their
 * old state until they are reloaded.
 */
package app.norranix.advertise.impl.daoimpl;

import app.norranix.advertise.api.dao.AdvertiseDaoAPI;
import app.norranix.advertise.bo.AdvertiseDetailsBO;
import app.norranix.advertise.bo.Category;
import app.norranix.advertise.bo.PageCode;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class AdvertiseDaoImpl implements AdvertiseDaoAPI {

	@Autowired
	private SessionFactory sessionFactory;
	
	public Long getCountOfAdvertiseDetails(List<Integer> pageCodeList, List<Integer> providerTypeList, List<Integer> statusList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("advertise.fetch.count.addvertise.detail.bo.list");
		
		query.setParameterList("pageCodeList", pageCodeList);
		query.setParameterList("providerTypeList", providerTypeList);
		query.setParameterList("statusList", statusList);
		
		// uniqueResult returns null when no row comes back and throws when more than one does; the
		// cast requires the query to yield a single Long.
		Long count = (Long) query.uniqueResult();
		return count;
	}
	
	public List<AdvertiseDetailsBO> getAdvertiseDetails(List<Integer> pageCodeList,List<Integer> providerTypeList, Integer startRecord, Integer totalFetchCount,List<Integer> statusList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("advertise.fetch.addvertise.detail.bo.list");
		
		query.setParameterList("pageCodeList", pageCodeList);
		query.setParameterList("providerTypeList", providerTypeList);
		query.setParameterList("statusList", statusList);
		
		// Both values are unboxed, so a null throws. For example, startRecord 20 with
		// totalFetchCount 10 returns the 21st to 30th rows in the query's order.
		query.setFirstResult(startRecord);
		query.setMaxResults(totalFetchCount);
		List<AdvertiseDetailsBO> advertiseBOList = query.list();
		return advertiseBOList;
	}
	
	
	/**
	 * Uses the same named query and filters as the paged overload but sets no limits, so every
	 * matching row is loaded into memory.
	 */
	public List<AdvertiseDetailsBO> getAdvertiseDetails(List<Integer> pageCodeList,List<Integer> providerTypeList,List<Integer> statusList) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("advertise.fetch.addvertise.detail.bo.list");
		query.setParameterList("pageCodeList", pageCodeList);
		query.setParameterList("providerTypeList", providerTypeList);
		query.setParameterList("statusList", statusList);
		 
		List<AdvertiseDetailsBO> advertiseBOList = query.list();
		return advertiseBOList;
	}
	
	
	public AdvertiseDetailsBO getAdvertiseDetailsBO(Long advertiseDetailsId){
		Session session = sessionFactory.getCurrentSession();
		// Session.get returns null when no row has this id, so callers must check the result
		// before using it.
		AdvertiseDetailsBO advertiseDetailsBO = (AdvertiseDetailsBO)session.get(AdvertiseDetailsBO.class, advertiseDetailsId);
		return advertiseDetailsBO;	
	}
	
	public void saveAdvertiseDetailsBO(AdvertiseDetailsBO advertiseDetailsBO){
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(advertiseDetailsBO);	
	}
	
	public void updateAdvertiseSponsorCropImage(Long advertiseId, String imageName) {

		Session session = sessionFactory.getCurrentSession();
		// This is a bulk update, so an AdvertiseDetailsBO already loaded in this session keeps its
		// old image name. A null advertiseId throws on unboxing.
		Query query = session.getNamedQuery("advertise.update.advertise.details.bo.crop.image");
		query.setString("imageName", imageName);
		query.setLong("advertiseId", advertiseId);
		query.executeUpdate();
	}
	
	public void deleteAdvertiseDetailsBO(AdvertiseDetailsBO advertiseDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		// The page and category mapping rows have their own bulk delete methods, and this method
		// calls neither of them.
		session.delete(advertiseDetailsBO);
	}
	
	public void deleteAdvertiseDetailsPageMappingBO(Long advertiseDetailsId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("advertise.delete.advertise.details.page.mapping.bo");
		// Bound with setLong, so a null id throws before the statement runs.
		query.setLong("advertiseDetailsId", advertiseDetailsId);
		query.executeUpdate();
	  
	}

	public void deleteAdvertiseDetailsCategoryMappingBO(Long advertiseDetailsId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("advertise.delete.advertise.details.category.mapping.bo");
		query.setLong("advertiseDetailsId", advertiseDetailsId);
		query.executeUpdate();
	}

	public PageCode getPageCode(Integer pageCodeId) {
		
		Session session = sessionFactory.getCurrentSession();
		// Page codes are keyed by Integer, while advertisements use Long; the result is null when
		// no such row exists.
		PageCode pageCode = (PageCode)session.get(PageCode.class, pageCodeId);
		return pageCode;
	}

	public List<PageCode> getAllPageCodeList() {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("advertise.fetch.all.page.code.bo.list");
		
		List<PageCode> pageCodeList = query.list();
		return pageCodeList;
		
	}
	
	public Category getCategory(Integer categoryId){
		Session session = sessionFactory.getCurrentSession();
		Category category = (Category)session.get(Category.class, categoryId);
		return category;
		
	}

	public List<Category> getAllCategoryList() {
		
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("advertise.fetch.all.category.bo.list");
		
		List<Category> categoryList = query.list();
		return categoryList;
	}
}
