/*
 * Holds only a string id, which Spring Data's @Id maps to each document's key in the activity
 * collection.
 */
package app.norranix.common.bo;

import java.io.Serializable;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

// A MongoDB document, not a Hibernate entity.
@Document(collection = "activity")
public class Activity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	private String id;

	public Activity() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
