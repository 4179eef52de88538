/*
 * Persistent service category with an assigned, not generated, id and a name; its named query
 * lists all categories by name, and Jackson leaves null fields out when serializing it.
 */
package app.norranix.advertise.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A kind of local service (plumber, electrician ...) under which advertisements are listed in the market.
 */
@Entity
@Table(name = "ADVERTISE_CATEGORY_TBL")
@NamedQueries({
	@NamedQuery(name = "advertise.fetch.all.category.bo.list", query = "from Category order by categoryName")
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Category implements Serializable {

	private static final long serialVersionUID = 1L;

	// No generator, so ids come from the stored data; this lets CategoryEditor build an object
	// holding only a posted id that refers to an existing row.
	@Id
	@Column(name = "CATEGORY_ID")
	private Integer id;

	@Column(name = "CATEGORY_NAME")
	private String categoryName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

}
