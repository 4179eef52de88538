/*
 * Loads two TDS reference lists by running parameterless Hibernate named queries, so each call
 * returns every row its query selects. Both methods use the session bound to the current context
 * rather than opening one, so they need an active session around the call, such as a
 * Spring-managed transaction.
 */
package app.norranix.incometax.impl.daoimpl;

import app.norranix.incometax.api.dao.IncomeTaxDaoAPI;
import app.norranix.incometax.bo.TDSDeducteeTypeBO;
import app.norranix.incometax.bo.TDSNatureOfPaymentBO;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class IncomeTaxDaoImpl implements IncomeTaxDaoAPI {

	/**
	 * Injected by Spring; getCurrentSession on it fails unless a session is already bound to the
	 * calling context.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * Query.list returns a raw List, and the unchecked conversion relies on the named query
	 * selecting TDSDeducteeTypeBO entities.
	 */
	@SuppressWarnings("unchecked")
	public List<TDSDeducteeTypeBO> getTDSDeducteeTypeBOList() {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("income.tax.fetch.all.tds.deductee.type.bo.list");
		List<TDSDeducteeTypeBO> tdsDeducteeTypeBOList = query.list();
		return tdsDeducteeTypeBOList;
	}

	/**
	 * Same pattern as the deductee list, with elements assumed to be TDSNatureOfPaymentBO.
	 */
	@SuppressWarnings("unchecked")
	public List<TDSNatureOfPaymentBO> getTDSNatureOfPaymentBOList() {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("income.tax.fetch.all.tds.nature.of.payment.bo.list");
		List<TDSNatureOfPaymentBO> tdsNatureOfPaymentBOList = query.list();
		return tdsNatureOfPaymentBOList;
	}

}
