/*
 * Spring MVC controller at "ajaxuser" for AJAX calls about users: login, password recovery, email
 * and mobile uniqueness checks, profile image saves, property staff and staff-to-property
 * mappings, and team members. Nearly every handler passes the raw request parameter map and the
 * shared requestMap to UserServiceAPI or UserWebServiceHandlerAPI, which put their results into
 * requestMap under fixed keys. The handler then either writes a small JSON reply or returns a view
 * name, and that view gets requestMap as its model. Login stores the user in the HTTP session as
 * "userSessionBO", and later handlers read it together with the "sessionCommonModelMap" session
 * map, so they rely on that map already being set.
 */
package app.norranix.user.controller;

import app.norranix.common.bo.GridJSON;
import app.norranix.common.controller.ParentAjaxMultiActionController;
import app.norranix.society.bo.SocietyBO;
import app.norranix.user.api.service.UserServiceAPI;
import app.norranix.user.api.webservicehandler.UserWebServiceHandlerAPI;
import app.norranix.user.bo.UserBO;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping(value = "ajaxuser")
public class AjaxUserMultiActionController extends ParentAjaxMultiActionController
{
    /**
     * userServiceAPI serves login and the two uniqueness lookups; every other call goes to
     * userWebServiceHandlerAPI.
     */
    @Autowired
    private UserServiceAPI            userServiceAPI;

    @Autowired
    private UserWebServiceHandlerAPI  userWebServiceHandlerAPI;

    // Start:Authenticate user
    /**
     * <p>
     * authenticate user password and user login name correct or not
     * </p>
     * 
     * @param requestMap
     * @param request
     * @param response
     * @throws Exception
     */
    @RequestMapping(value = "authenticateUser.htm", method = RequestMethod.POST)
    public void userCredentialVerification(Map<String, Object> requestMap, HttpServletRequest request,
            HttpServletResponse response, HttpSession session) throws Exception
    {
        // The whole parameter map goes to the service, which leaves the matched user under
        // "userBO" and may also add "societyBO"; a null user means the login failed, and the reply
        // then carries only success false.
        Map<String, String[]> requestParameterMap = request.getParameterMap();
        userServiceAPI.authenticateUser(requestMap, requestParameterMap);
        UserBO userBO = (UserBO)requestMap.get("userBO");
        JSONObject jsonObject = new JSONObject();
        if (userBO == null)
        {
            jsonObject.put("success", false);
        }
        else
        {
            jsonObject.put("success", true);
            // a new session id at login, so an id known before it is not logged in; and the token the pages send with each POST
            request.changeSessionId();
            session.setAttribute("sessionCurrentTokenID", UUID.randomUUID().toString());
            // changeSessionId keeps the same session object and its attributes, so the session
            // argument still refers to it; the user stored here is what the uniqueness checks
            // below compare against.
            session.setAttribute("userSessionBO", userBO);

            // Society role list and society details are loaded only when the service found a
            // society for this user; without one, only the page mode is updated.
            SocietyBO societyBO = (SocietyBO)requestMap.get("societyBO");
            if (societyBO != null)
            {
                updateSocietyUserRoleListInSession(societyBO.getSocietyId(), userBO.getUserId(), session);
                updateSocietyDetailsInSession(societyBO.getSocietyId(), session);
            }
            updateSessionPageMode(session);
        }
        response.getWriter().write(jsonObject.toString());
    }

    // End:Authenticate user

    // Start:Keep user session alive
    /**
     * <p>
     * send an ajax call to server to renew session Alive
     * </p>
     * 
     * @throws Exception
     */
    @RequestMapping("keepSessionAlive.htm")
    public void keepSessionAlive(HttpSession session, HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
    }

    // End:Keep User session alive

    // Start:Forgot password
    /**
     * <p>
     * Forgot password functionality
     * </p>
     * 
     * @throws Exception
     */
    @RequestMapping(value = "forgotPassword.htm", method = RequestMethod.POST)
    public void forgotPassword(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response,
            HttpSession session) throws Exception
    {
        String userLoginName = request.getParameter("forgotUserName");
        // The handler reports its outcome through requestMap under "success", and that value is
        // copied into the reply as it stands.
        userWebServiceHandlerAPI.forgotPassword(userLoginName, requestMap);
        Boolean isSuccess = (Boolean)requestMap.get("success");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("success", isSuccess);
        response.getWriter().write(jsonObject.toString());
    }

    // End:Forgot password

    @RequestMapping(value = "resetPassword.htm", method = RequestMethod.POST)
    public void resetPassword(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response,
            HttpSession session) throws Exception
    {
        Map<String, String[]> requestParametMap = request.getParameterMap();
        // Both the handler's success flag and its message are passed through to the page, so the
        // page can show why a reset did or did not succeed.
        userWebServiceHandlerAPI.resetPassword(requestParametMap, requestMap);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("success", requestMap.get("success"));
        jsonObject.put("message", requestMap.get("message"));
        response.getWriter().write(jsonObject.toString());
    }

    // Start:checkEmailIdExists
    /**
     * this method is used for check emailId exists or not
     * 
     * @param requestMap
     * @param request
     * @param response
     * @throws Exception
     */
    @RequestMapping(value = "checkEmailIdExists.htm", method = RequestMethod.GET)
    public void checkEmailIdExists(Map<String, Object> requestMap, HttpServletRequest request,
            HttpServletResponse response, HttpSession session) throws Exception
    {
        String emailId = request.getParameter("emailId");
        // sessionCommonModelMap must already be in the session, or the next line throws
        // NullPointerException; its "pageRandorMode" entry is dereferenced only when a user is
        // logged in, because && stops at the first false test.
        Map sessionCommonModelMap = (HashMap)session.getAttribute("sessionCommonModelMap");
        String pageMode = (String)sessionCommonModelMap.get("pageRandorMode");
        Boolean isSessionEmailId = false;
        Boolean isEmailIdDuplicate = false;

        if (session.getAttribute("userSessionBO") != null && pageMode.equals("editMode"))
        {
            UserBO userBO = (UserBO)session.getAttribute("userSessionBO");
            String sessionUserEmailId = userBO.getEmailId();
            if (sessionUserEmailId != null && sessionUserEmailId.equals(emailId))
            {
                isSessionEmailId = true;
                isEmailIdDuplicate = false;

            }
        }
        if (!isSessionEmailId)
        {
            userServiceAPI.checkIsEmailIdExists(emailId, requestMap);
            // This check reads "isEmailIdExistsResult", while the mobile check reads
            // "isMobileNumberDuplicate"; each key has to match what its service method writes.
            isEmailIdDuplicate = (Boolean)requestMap.get("isEmailIdExistsResult");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isEmailIdDuplicate", isEmailIdDuplicate);
        response.getWriter().write(jsonObject.toString());
    }

    // end:checkEmailIdExists

    // Start:checkMobileNumberExists
    /**
     * this method is used for check mobileNumber exists or not
     * 
     * @param requestMap
     * @param request
     * @param response
     * @throws Exception
     */
    @RequestMapping(value = "checkMobileNumberExists.htm", method = RequestMethod.GET)
    public void checkMobileNumberExists(Map<String, Object> requestMap, HttpServletRequest request,
            HttpServletResponse response, HttpSession session) throws Exception
    {
        String mobileNumber = request.getParameter("mobileNumber");
        // Same session requirements as the email check, with the same order of tests so that
        // pageMode is used only when a user is logged in.
        Map sessionCommonModelMap = (HashMap)session.getAttribute("sessionCommonModelMap");
        String pageMode = (String)sessionCommonModelMap.get("pageRandorMode");
        Boolean isSessionMobileNumber = false;
        Boolean isMobileNumberDuplicate = false;

        // A logged-in user in edit mode who resends their stored mobile number gets false without
        // a lookup; any other number goes to the service.
        if (session.getAttribute("userSessionBO") != null && pageMode.equals("editMode"))
        {
            UserBO userBO = (UserBO)session.getAttribute("userSessionBO");
            String sessionUserMobileNumber = userBO.getMobileNumber();
            if (sessionUserMobileNumber != null && sessionUserMobileNumber.equals(mobileNumber))
            {
                isSessionMobileNumber = true;
                isMobileNumberDuplicate = false;
            }
        }
        if (!isSessionMobileNumber)
        {
            userServiceAPI.checkIsMobileNumberExists(mobileNumber, requestMap);
            isMobileNumberDuplicate = (Boolean)requestMap.get("isMobileNumberDuplicate");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isMobileNumberDuplicate", isMobileNumberDuplicate);
        response.getWriter().write(jsonObject.toString());
    }

    // End:checkMobileNumberExists
    @RequestMapping(value = "saveUserProfileCropImage.htm", method = RequestMethod.POST)
    public void saveUserProfileCropImage(Map<String, Object> requestMap, HttpServletRequest request,
            HttpServletResponse response, HttpSession session) throws Exception
    {
        Map<String, String[]> requestParameterMap = request.getParameterMap();
        // The handler returns the saved user under "userBO", which replaces the session user so
        // that later checks compare against the new data; the servlet API treats setAttribute with
        // a null value as a removal.
        userWebServiceHandlerAPI.saveUserProfileCropImage(requestParameterMap, requestMap);
        UserBO userBO = (UserBO)requestMap.get("userBO");
        session.setAttribute("userSessionBO", userBO);

        JSONObject returnObject = new JSONObject();
        // success is true whenever the handler returns; a failure reaches the caller only as an
        // exception.
        returnObject.put("success", true);
        response.getWriter().write(returnObject.toString());
    }

    @RequestMapping(value = "saveSocietyPropertyStaffProfileCropImage.htm", method = RequestMethod.POST)
    public void saveSocietyPropertyStaffProfileCropImage(Map<String, Object> requestMap, HttpServletRequest request,
            HttpServletResponse response, HttpSession session) throws Exception
    {
        Map<String, String[]> requestParameterMap = request.getParameterMap();
        // Unlike the user's own image save, this leaves the session user untouched.
        userWebServiceHandlerAPI.saveSocietyPropertyStaffProfileCropImage(requestParameterMap, requestMap);

        JSONObject returnObject = new JSONObject();
        returnObject.put("success", true);
        response.getWriter().write(returnObject.toString());
    }

    @RequestMapping("getPropertyStaffDetailsGrid.htm")
    public void getPropertyStaffDetailsGrid(Map<String, Object> requestMap, HttpServletRequest request,
            HttpServletResponse response, HttpSession session) throws Exception
    {

        // The society id comes from the session map under "societyID", not from the request, and
        // is passed along with the grid details that the inherited getGridJSONDetailsFromRequest
        // builds from the request.
        Map sessionBOMap = (HashMap)session.getAttribute("sessionCommonModelMap");
        Long societyId = (Long)sessionBOMap.get("societyID");
        Map<String, String[]> requestParameterMap = request.getParameterMap();

        GridJSON gridJSON = getGridJSONDetailsFromRequest(request);
        userWebServiceHandlerAPI.getPropertyStaffDetailsGrid(societyId, requestParameterMap, requestMap, gridJSON);
        // The handler leaves a finished JSON string under "jsonObj", which is written out as it
        // stands; if the entry is absent, the toString call throws NullPointerException.
        String returnJsonObj = (String)requestMap.get("jsonObj");
        response.getWriter().write(returnJsonObj.toString());
    }

    @RequestMapping("deletePropertyStaffDetails.htm")
    public void deletePropertyStaffDetails(Map<String, Object> requestMap, HttpServletRequest request,
            HttpServletResponse response, HttpSession session) throws Exception
    {
        Map<String, String[]> requestParameterMap = request.getParameterMap();
        // The reply does not say what was deleted; the caller learns only that no exception
        // occurred.
        userWebServiceHandlerAPI.deletePropertyStaffBO(requestParameterMap, requestMap);
        JSONObject returnObject = new JSONObject();
        returnObject.put("success", true);
        response.getWriter().write(returnObject.toString());
    }

    // Start:getPropertyStaffMappingDetailsGrid
    @RequestMapping("getPropertyStaffMappingDetailsGrid.htm")
    public void getPropertyStaffMappingDetailsGrid(Map<String, Object> requestMap, HttpServletRequest request,
            HttpServletResponse response, HttpSession session) throws Exception
    {

        Map<String, String[]> requestParameterMap = request.getParameterMap();

        // Unlike the staff grid, no society id or grid details are passed here; the handler works
        // from the parameter map alone and returns its JSON string under "jsonObj".
        userWebServiceHandlerAPI.getPropertyStaffMappingDetailsGrid(requestParameterMap, requestMap);
        String returnJsonObj = (String)requestMap.get("jsonObj");
        response.getWriter().write(returnJsonObj.toString());

    }

    // End:getPropertyStaffMappingDetailsGrid

    // Start getStaffPropertyMappingPopupPage
    @RequestMapping("getStaffPropertyMappingPopupPage.htm")
    public String getStaffPropertyMappingPopupPage(Map<String, Object> requestMap, HttpServletRequest request,
            HttpServletResponse response, HttpSession session)
    {
        Map<String, String[]> requestParameterMap = request.getParameterMap();
        // The Map argument is Spring's model, so whatever the handler puts into requestMap is
        // available to the popup view returned below.
        userWebServiceHandlerAPI.getStaffPropertyMappingPopupPage(requestParameterMap, requestMap);
        return "user/_staffPropertyMappingDetails";
    }

    // end getStaffPropertyMappingPopupPage
    // Start getPropertyNameForStaffPropertyMappingFromBuildingId
    @RequestMapping("getPropertyNameForStaffPropertyMappingFromBuildingId.htm")
    public void getPropertyNameForStaffPropertyMappingFromBuildingId(Map<String, Object> requestMap,
            HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception
    {
        Map<String, String[]> requestParameterMap = request.getParameterMap();
        userWebServiceHandlerAPI.getPropertyNameForStaffPropertyMappingFromBuildingId(requestParameterMap, requestMap);
        // The handler's array under "templateFieldJsonArray" is sent to the page under the name
        // "templateFields".
        JSONArray jsonArray = (JSONArray)requestMap.get("templateFieldJsonArray");
        JSONObject returnJsonMap = new JSONObject();
        returnJsonMap.put("templateFields", jsonArray);
        response.getWriter().write(returnJsonMap.toString());
    }

    // end getPropertyNameForStaffPropertyMappingFromBuildingId
    // Start save staff property mapping
    @RequestMapping("saveStaffPropertyMappingPage.htm")
    public void saveStaffPropertyMappingPage(Map<String, Object> requestMap, HttpServletRequest request,
            HttpServletResponse response, HttpSession session) throws Exception
    {
        JSONObject returnObject = new JSONObject();
        Map<String, String[]> requestParameterMap = request.getParameterMap();
        // Saving and deleting a mapping both reply success true without echoing any data the
        // handler stored.
        userWebServiceHandlerAPI.savePropertySaffMappingBO(requestParameterMap, requestMap);
        returnObject.put("success", true);
        response.getWriter().write(returnObject.toString());
    }

    // end save staff property mapping
    // Start delete staff property mapping
    @RequestMapping("deletePropertyStaffMapping.htm")
    public void deletePropertyStaffMapping(Map<String, Object> requestMap, HttpServletRequest request,
            HttpServletResponse response, HttpSession session) throws Exception
    {
        JSONObject returnObject = new JSONObject();
        Map<String, String[]> requestParameterMap = request.getParameterMap();
        userWebServiceHandlerAPI.deletePropertyStaffMappingBO(requestParameterMap, requestMap);
        returnObject.put("success", true);
        response.getWriter().write(returnObject.toString());
    }

    // end delete staff property mapping
    @RequestMapping(value = "getAllTeamMembers.htm", method = RequestMethod.GET)
    public String getAllTeamMembers(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
    {
        Map<String, String[]> requestParameterMap = request.getParameterMap();
        // The team member list reaches the returned view through the requestMap model.
        userWebServiceHandlerAPI.getTeamMemberBOList(requestParameterMap, requestMap);
        return "user/_AllTeamMemberUserList";
    }

    // Searching user

    @RequestMapping(value = "searchUserPage.htm", method = RequestMethod.GET)
    public String searchUserPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
    {

        // Only the search form view is returned, with no data; results come from the two POST
        // handlers below.
        return "user/_SearchUserPage";
    }

    @RequestMapping(value = "searchUserPageForTeamMember.htm", method = RequestMethod.POST)
    public String searchUserPageForTeamMember(Map<String, Object> requestMap, HttpServletRequest request,
            HttpSession session)
    {
        Map<String, String[]> requestParameterMap = request.getParameterMap();
        // This search and the single-member lookup below both render _UserResultForTeamMember,
        // using model entries the handler puts into requestMap.
        userWebServiceHandlerAPI.searchUserPageForTeamMember(requestParameterMap, requestMap);
        return "user/_UserResultForTeamMember";
    }

    @RequestMapping(value = "getUserPageForTeamMember.htm", method = RequestMethod.POST)
    public String getUserPageForTeamMember(Map<String, Object> requestMap, HttpServletRequest request,
            HttpSession session)
    {
        Map<String, String[]> requestParameterMap = request.getParameterMap();
        // Only the first teamMemberBOId value is used; a missing parameter throws
        // NullPointerException and a non-numeric one throws NumberFormatException. The full map is
        // still passed to the handler for any other fields.
        Long teamMemberBOId = Long.parseLong(requestParameterMap.get("teamMemberBOId")[0]);
        userWebServiceHandlerAPI.getUserPageForTeamMember(teamMemberBOId, requestParameterMap, requestMap);
        return "user/_UserResultForTeamMember";
    }

    @RequestMapping("saveTeamDetails.htm")
    public void saveTeamDetails(Map<String, Object> requestMap, HttpServletRequest request,
            HttpServletResponse response, HttpSession session) throws Exception
    {
        JSONObject returnObject = new JSONObject();
        Map<String, String[]> requestParameterMap = request.getParameterMap();
        // Save and the delete below end the same way, with success true once the handler returns.
        userWebServiceHandlerAPI.saveTeamMemberBO(requestParameterMap, requestMap);
        returnObject.put("success", true);
        response.getWriter().write(returnObject.toString());
    }

    @RequestMapping(value = "deleteTeamMemberDetails.htm", method = RequestMethod.POST)
    public void deleteTeamMemberDetails(Map<String, Object> requestMap, HttpServletRequest request,
            HttpServletResponse response, HttpSession session) throws Exception
    {
        JSONObject returnObject = new JSONObject();
        Map<String, String[]> requestParameterMap = request.getParameterMap();
        // The id is parsed as in getUserPageForTeamMember, with the same exceptions for a missing
        // or non-numeric value.
        Long teamMemberBOId = Long.parseLong(requestParameterMap.get("teamMemberBOId")[0]);
        userWebServiceHandlerAPI.deleteTeamMemberDetails(teamMemberBOId, requestParameterMap, requestMap);
        returnObject.put("success", true);
        response.getWriter().write(returnObject.toString());
    }

}
