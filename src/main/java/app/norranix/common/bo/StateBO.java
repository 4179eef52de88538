/*
 * A persisted state row in STATE_TBL, linked to its country through the COUNTRY_ID foreign key,
 * with three named HQL queries that list states sorted by name: all of them, those of one country,
 * and those of one country whose name matches a LIKE pattern.
 */
package app.norranix.common.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "STATE_TBL")
@NamedQueries({
	@NamedQuery(name = "common.fetch.all.state", query = "from StateBO order by stateName"),
	@NamedQuery(name = "common.fetch.all.state.by.countryId", query = "from StateBO s where s.countryBO.countryId = :countryId order by s.stateName"),
	@NamedQuery(name = "common.fetch.all.state.by.countryId.and.stateName", query = "from StateBO s where s.countryBO.countryId = :countryId"
			+ " and s.stateName like :stateName order by s.stateName")
})
public class StateBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// The database assigns the id on insert, so it stays null until the row is saved.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "STATE_ID")
	private Long stateId;

	@Column(name = "STATE_NAME")
	private String stateName;

	@ManyToOne
	@JoinColumn(name = "COUNTRY_ID")
	private CountryBO countryBO;

	public StateBO() {
	}

	public Long getStateId() {
		return stateId;
	}

	public void setStateId(Long stateId) {
		this.stateId = stateId;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public CountryBO getCountryBO() {
		return countryBO;
	}

	public void setCountryBO(CountryBO countryBO) {
		this.countryBO = countryBO;
	}

}
