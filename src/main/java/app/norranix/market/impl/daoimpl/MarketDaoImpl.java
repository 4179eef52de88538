/*
 * Fetches advertisement details with one Hibernate named query on the current session, binding a
 * category id and two value lists by parameter name and returning the rows cast to
 * AdvertiseDetailsBO.
 */
package app.norranix.market.impl.daoimpl;

import app.norranix.advertise.bo.AdvertiseDetailsBO;
import app.norranix.market.api.dao.MarketDaoAPI;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class MarketDaoImpl implements MarketDaoAPI {

	@Autowired
    private SessionFactory sessionFactory;


	@SuppressWarnings("unchecked")
	public List<AdvertiseDetailsBO> getAdvertisementDetails(Long categoryId, List<Integer> providerTypeList, List<Integer> statusList){
		Session session = this.sessionFactory.getCurrentSession();
        Query query = session.getNamedQuery("market.fetch.all.advertisement.from.categoryid");
        // setLong takes a primitive long, so a null categoryId throws NullPointerException on
        // unboxing before the query runs.
        query.setLong("categoryId", categoryId);
        // setParameterList binds a whole collection to one named placeholder, as used for IN
        // lists; the names must match those in the named query.
        query.setParameterList("providerTypeList", providerTypeList);
        query.setParameterList("statusList", statusList);
        List<AdvertiseDetailsBO> advertiseDetailsBOList = (List<AdvertiseDetailsBO>) query.list();
        return advertiseDetailsBOList;
	
	}
	
}
