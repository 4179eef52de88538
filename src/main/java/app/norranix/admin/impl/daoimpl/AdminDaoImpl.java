/*
 * Implements the admin data contract with Hibernate, working in the session bound to the current
 * context, so a caller must already have one open, usually through a surrounding transaction.
 * Reads run named queries whose text is kept in the mapping configuration. Writes go through
 * saveOrUpdate, which inserts an entity that has no identifier yet and updates one that already
 * has one.
 */
package app.norranix.admin.impl.daoimpl;

import app.norranix.admin.api.dao.AdminDaoAPI;
import app.norranix.admin.bo.LetterCirculerCategory;
import app.norranix.incometax.bo.TDSNatureOfPaymentBO;
import app.norranix.incometax.bo.TDSPaymentTaxRateDetailsBO;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class AdminDaoImpl implements AdminDaoAPI {

	/**
	 * Spring injects this by type; an object built outside Spring keeps it null, and every method
	 * then fails with NullPointerException.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	public List<TDSNatureOfPaymentBO> getTDSNatureOfPaymentBOList() {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("admin.fetch.tds.nature.of.payment.bo.list");
		
		// Query.list returns a raw List, so the element type is assumed rather than checked, and a
		// mismatched mapping shows up later as a ClassCastException.
		List<TDSNatureOfPaymentBO> tdsNatureOfPaymentBOList = query.list();
		return tdsNatureOfPaymentBOList;
	}
	
	/**
	 * The nature-of-payment id is bound as a long, so a null id will fail on unboxing.
	 */
	public List<TDSPaymentTaxRateDetailsBO> getTDSPaymentTaxRateDetailsBOList(Long tdsNatureOfPaymentId) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("admin.fetch.tds.payment.tax.rate.bo.list");
		query.setLong("tdsNatureOfPaymentId", tdsNatureOfPaymentId);
		
		List<TDSPaymentTaxRateDetailsBO> tdsPaymentTaxRateDetailsBOList = query.list();
		return tdsPaymentTaxRateDetailsBOList;
	}
	
	
	public void saveAccountStatutoryRateDetails(
			TDSPaymentTaxRateDetailsBO taxRateDetailsBO) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(taxRateDetailsBO);

	}
	
	public void saveLetterCircularFolderDetails(LetterCirculerCategory letterCirculerCategory) {

		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(letterCirculerCategory);

	}

	public List<LetterCirculerCategory> getLetterCircularFolderDetailsList() {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("admin.fetch.letter.circular.folder.list");

		List<LetterCirculerCategory> letterCirculerCategorieList = query.list();
		return letterCirculerCategorieList;
	}

}
