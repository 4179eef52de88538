/*
 * Transactional service that passes state and city lookups, each by parent id and a name, straight
 * to the common DAO and returns its lists unchanged.
 */
package app.norranix.common.impl.service;

import app.norranix.common.api.dao.CommonDaoAPI;
import app.norranix.common.api.service.CommonServiceAPI;
import app.norranix.common.bo.CityBO;
import app.norranix.common.bo.StateBO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CommonServiceImpl implements CommonServiceAPI {

	@Autowired
	private CommonDaoAPI commonDaoAPI;

	@Override
	public List<StateBO> getAllStateListByCountryIdAndStateName(Long countryId, String stateName) {
		return commonDaoAPI.getAllStateListByCountryIdAndStateName(countryId, stateName);
	}

	@Override
	public List<CityBO> getAllCityListByStateIDAndCityName(Long stateId, String cityName) {
		return commonDaoAPI.getAllCityListByStateIDAndCityName(stateId, cityName);
	}
}
