package app.norranix.society.api.webservicehandler;

import app.norranix.society.bo.SocietyBO;

import java.util.List;

public interface SocietyWebServiceHandlerAPI {

	SocietyBO getSocietyDetailsOfSelectedSociety(Long societyId);

	List<Long> getUserSocietyRoleIdList(Long userId, Long societyId);
}
