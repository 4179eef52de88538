/*
 * Maps CITY_TBL rows, each city tied to one state. The named queries list all cities or those of
 * one state, optionally narrowed by name, always sorted by city name.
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
@Table(name = "CITY_TBL")
@NamedQueries({
	@NamedQuery(name = "common.fetch.all.city", query = "from CityBO order by cityName"),
	@NamedQuery(name = "common.fetch.all.city.by.stateId", query = "from CityBO c where c.stateBO.stateId = :stateId order by c.cityName"),
	@NamedQuery(name = "common.fetch.all.city.by.stateId.and.cityname", query = "from CityBO c where c.stateBO.stateId = :stateId"
			+ " and c.cityName like :cityName order by c.cityName")
})
public class CityBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "CITY_ID")
	private Long cityId;

	@Column(name = "CITY_NAME")
	private String cityName;

	// Stored in the STATE_ID column; the queries reach it through stateBO.stateId.
	@ManyToOne
	@JoinColumn(name = "STATE_ID")
	private StateBO stateBO;

	public CityBO() {
	}

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public StateBO getStateBO() {
		return stateBO;
	}

	public void setStateBO(StateBO stateBO) {
		this.stateBO = stateBO;
	}

}
