/*
 * Loads users through Hibernate named queries on the session bound to the current context. It
 * offers a full list, a grid page and a total count for the grid's pager. For the grid page it
 * builds a GridJSON holding page, size and sort settings and hands it to the inherited
 * createGridCriteria.
 */
package app.norranix.test.impl.daoimpl;

import app.norranix.common.bo.GridJSON;
import app.norranix.common.impl.daoimpl.ParentDaoImpl;
import app.norranix.test.api.dao.TestDaoAPI;
import app.norranix.user.bo.UserBO;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class TestDaoImpl extends ParentDaoImpl implements TestDaoAPI {

	/**
	 * Injected by Spring. getCurrentSession needs a session bound to the calling context, such as
	 * an open transaction, or Hibernate throws.
	 */
	@Autowired
	private SessionFactory sessionFactory;
	
	@SuppressWarnings("unchecked")
	public List<UserBO> getAllUserList() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("test.fetch.all.user");
		List<UserBO> userList = query.list();
		return(userList);
	}

	@SuppressWarnings("unchecked")
	public List<UserBO> getAllUserListGrid(int pageNumber, int limit, String orderByCol, String orderByType) {
		Session session = sessionFactory.getCurrentSession();
		// Only the named query's HQL text is reused; paging and sorting come from this GridJSON,
		// so its setters must run before createGridCriteria reads it.
		GridJSON gridJSON = new GridJSON();
		gridJSON.setPageNumber(pageNumber);
		gridJSON.setRowNumbers(limit);
		gridJSON.setSortName(orderByCol);
		gridJSON.setSortOrder(orderByType);
		// createGridCriteria pages from the 1-based pageNumber and sorts by the grid's column
		Query query = createGridCriteria(session.getNamedQuery("test.fetch.all.user.for.grid").getQueryString(), gridJSON, false, session);
		List<UserBO> userList = query.list();
		return(userList);
	}

	@SuppressWarnings("unchecked")
	public long getAllUserListCount() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("test.fetch.all.user.count");
		// The count query yields one row, and get(0) throws IndexOutOfBoundsException if the list
		// is empty.
		List<Long> userCount = query.list();
		return(userCount.get(0));
	}

}
