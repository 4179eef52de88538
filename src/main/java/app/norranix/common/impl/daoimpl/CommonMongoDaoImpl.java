/*
 * Inserts Activity records into MongoDB through the injected MongoTemplate.
 */
package app.norranix.common.impl.daoimpl;

import app.norranix.common.api.dao.CommonMongoDaoAPI;
import app.norranix.common.bo.Activity;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class CommonMongoDaoImpl implements CommonMongoDaoAPI {

	@Autowired
	private MongoTemplate mongoTemplate;
	
	public void addBook(Activity activity) {
		// Each call overwrites any id the caller set with a new random UUID string before
		// inserting.
		activity.setId(UUID.randomUUID().toString());
		mongoTemplate.insert(activity);
	}

}
