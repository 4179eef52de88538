/*
 * Implements the method-free contract and holds only a Spring-injected Hibernate session factory
 * field.
 */
package app.norranix.assets.impl.daoimpl;

import app.norranix.assets.api.dao.AssetsDaoAPI;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class AssetsDaoImpl implements AssetsDaoAPI {
	
	@Autowired
	private SessionFactory sessionFactory;

}
