/*
 * Declares lookups of a country's states and of a state's cities, each narrowed by a name.
 */
package app.norranix.common.api.service;

import app.norranix.common.bo.CityBO;
import app.norranix.common.bo.StateBO;

import java.util.List;

public interface CommonServiceAPI {

	List<StateBO> getAllStateListByCountryIdAndStateName(Long countryId, String stateName);

	List<CityBO> getAllCityListByStateIDAndCityName(Long stateId, String cityName);
}
