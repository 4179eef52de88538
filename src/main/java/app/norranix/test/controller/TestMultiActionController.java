/*
 * Spring MVC controller mounted at "test" that serves three page views, a paged user list as grid
 * JSON, and an SMS relay. The grid handler passes the paging and sorting parameters to
 * TestServiceAPI, which returns the user list and total count through the shared requestMap. The
 * handler then shapes them into total, page, records and rows. The SMS handler builds a GET query
 * for the gateway from the four injected sms.gateway.* properties plus the posted number and
 * message, and streams the gateway's reply body back unchanged.
 */
package app.norranix.test.controller;

import app.norranix.test.api.service.TestServiceAPI;
import app.norranix.user.bo.UserBO;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.util.StreamUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping(value = "test")
public class TestMultiActionController
{
    @Autowired
    private TestServiceAPI  testServiceAPI;

    @Value("${sms.gateway.url}")
    private String smsGatewayUrl;

    @Value("${sms.gateway.username}")
    private String smsGatewayUsername;

    @Value("${sms.gateway.password}")
    private String smsGatewayPassword;

    @Value("${sms.gateway.sender}")
    private String smsGatewaySender;

    @RequestMapping(value = "testToolbarGridStart.htm", method = RequestMethod.GET)
    public String testToolbarGridStart()
    {
        return "test/toolbarGrid";
    }

    @RequestMapping(value = "testUsergrid.htm", method = RequestMethod.GET)
    public void testUsergrid(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        String sidx = request.getParameter("sidx");
        String sord = request.getParameter("sord");
        // page and rows must be present and numeric; otherwise parseInt throws
        // NumberFormatException before the service is called.
        Integer page = Integer.parseInt(request.getParameter("page"));
        Integer rows = Integer.parseInt(request.getParameter("rows"));

        // The service answers through requestMap under "userBOList" and "totalUsersCount"; the
        // count is unboxed by the cast below, so a missing entry throws NullPointerException.
        testServiceAPI.getUserGrid(page, rows, sidx, sord, requestMap);

        List<UserBO> userBOList = (List<UserBO>)requestMap.get("userBOList");
        long totalUserCount = (Long)requestMap.get("totalUsersCount");

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonUserReturnList = new JSONArray();

        for (UserBO userBO : userBOList)
        {
            JSONObject rowJsonObj = new JSONObject();
            // Each row's cell array holds the user id, the full name and the full name again, in
            // that order, and the row id is the user id.
            JSONArray cellJsonArray = new JSONArray();
            cellJsonArray.add((userBO.getUserId()));
            cellJsonArray.add((userBO.getFullName()));
            cellJsonArray.add((userBO.getFullName()));
            rowJsonObj.put("id", userBO.getUserId());
            rowJsonObj.put("cell", cellJsonArray);
            jsonUserReturnList.add(rowJsonObj);
        }
        // total number of pages, counting a partly filled last page
        jsonObject.put("total", ((totalUserCount + rows - 1) / rows));
        jsonObject.put("page", page);
        jsonObject.put("records", totalUserCount);
        jsonObject.put("rows", jsonUserReturnList);

        response.getWriter().write(jsonObject.toString());
    }

    @RequestMapping(value = "testDragAndDrop.htm", method = RequestMethod.GET)
    public String testDragAndDrop() throws Exception
    {
        return "test/dragDropPage";
    }

    @RequestMapping(value = "dragOnElementPage.htm", method = RequestMethod.GET)
    public String dragOnElementPage() throws Exception
    {
        return "test/dragOnElementPage";
    }

    @RequestMapping(value = "sendSmsMessage.htm", method = RequestMethod.POST)
    public void sendSmsMessage(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        String number = request.getParameter("number");
        String msg = request.getParameter("message");
        System.out.println("sending sms to No:" + number);
        System.out.println("message is:" + msg);

        String urlReq = "";
        // Gateway URL, username, password and sender are appended as configured, without encoding;
        // only the number and the message are URL-encoded.
        urlReq += smsGatewayUrl + "?username=" + smsGatewayUsername + "&api_password=" + smsGatewayPassword + "&sender=" + smsGatewaySender + "&to=";
        // A missing parameter is concatenated as the text "null", so the gateway still receives a
        // to or message field.
        urlReq += (number == null ? null : URLEncoder.encode(number, "UTF-8"));
        urlReq += "&message=";
        urlReq += (msg == null ? null : URLEncoder.encode(msg, "UTF-8"));
        urlReq += "&priority=1";

        response.setContentType("text/html");
        // the server calls the gateway, so that its credentials stay here; the browser gets the gateway's answer
        try (InputStream gatewayAnswer = new URL(urlReq).openStream()) {
            // try-with-resources closes the gateway stream even if copying to the response fails.
            StreamUtils.copy(gatewayAnswer, response.getOutputStream());
        }
    }

}
