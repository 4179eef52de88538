package app.norranix.society.impl.webservicehandler;

import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.api.webservicehandler.SocietyWebServiceHandlerAPI;
import app.norranix.society.bo.SocietyBO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SocietyWebServiceHandlerImpl implements SocietyWebServiceHandlerAPI {

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Override
	public SocietyBO getSocietyDetailsOfSelectedSociety(Long societyId) {
		SocietyBO societyBO = societyDaoAPI.getSocietyDetails(societyId);
		return societyBO == null ? new SocietyBO() : societyBO;
	}

	@Override
	public List<Long> getUserSocietyRoleIdList(Long userId, Long societyId) {
		return societyDaoAPI.getUserSocietyRoleIdList(userId, societyId);
	}
}
