/*
 * Maps COUNTRY_TBL rows of id and name, listed by name or looked up by exact name.
 */
package app.norranix.common.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "COUNTRY_TBL")
@NamedQueries({
	@NamedQuery(name = "common.fetch.all.country", query = "from CountryBO order by countryName"),
	@NamedQuery(name = "common.fetch.country.by.name", query = "from CountryBO where countryName = :countryName order by countryId")
})
public class CountryBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Not generated, so the id must be set before the entity is saved.
	@Id
	@Column(name = "COUNTRY_ID")
	private Long countryId;

	@Column(name = "COUNTRY_NAME")
	private String countryName;

	public CountryBO() {
	}

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

}
