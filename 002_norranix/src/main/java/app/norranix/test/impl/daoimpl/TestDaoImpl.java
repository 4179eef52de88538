package app.norranix.test.impl.daoimpl;

import app.norranix.test.api.dao.TestDaoAPI;
import app.norranix.user.bo.UserBO;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Every method runs a named Hibernate query that is not shown here, so the query text decides the
 * result shape.
 */
public class TestDaoImpl implements TestDaoAPI {

	@Autowired
	private SessionFactory sessionFactory;
	
	@SuppressWarnings("unchecked")
	public List<UserBO> getAllUserList() {
		// getCurrentSession needs a session bound to the current transaction or context, so
		// callers must run inside one.
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("test.fetch.all.user");
		List<UserBO> userList = query.list();
		return(userList);
	}

	@SuppressWarnings("unchecked")
	public List<UserBO> getAllUserListGrid(int pageNumber, int limit, String orderByCol, String orderByType) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("test.fetch.all.user.for.grid");
		// pageNumber is 1-based: page 1 with limit 20 gives offset 0, page 3 gives 40. A
		// pageNumber of 0 makes the offset negative.
		int offset = (limit * pageNumber) - limit;
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		List<UserBO> userList = query.list();
		return(userList);
	}

	@SuppressWarnings("unchecked")
	public long getAllUserListCount() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("test.fetch.all.user.count");
		List<Long> userCount = query.list();
		// The count query is expected to return exactly one row; an empty result makes get(0)
		// throw IndexOutOfBoundsException.
		return(userCount.get(0));
	}

}
