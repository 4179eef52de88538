/*
 * Spring MVC controller under the "bill" path that serves a society's bill pages: template listing
 * and assignment, bill generation and deletion by period, viewing, editing and printing property
 * bills, policy settings and dynamic template fields. Each handler reads societyID and other
 * carried values from the "sessionCommonModelMap" session attribute. It then has BillServiceAPI or
 * BillWebServiceHandlerAPI fill requestMap with page data or save changes, and returns a view name
 * or a redirect. Values written to that session map ("memberBillType", "voucherId",
 * "societyTemplateFiledId") are how a save handler tells the page it redirects to which record to
 * reload. The template field and assign pages also depend on a listing page having stored
 * memberBillType first.
 */
package app.norranix.bill.controller;

import app.norranix.bill.api.service.BillServiceAPI;
import app.norranix.bill.api.webservicehandler.BillWebServiceHandlerAPI;
import app.norranix.bill.bo.SocietyTemplateFieldBO;
import app.norranix.collection.api.webservicehandler.CollectionWebServiceHandlerAPI;
import app.norranix.common.controller.ParentMultiActionController;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRPdfExporterParameter;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.ServletRequestDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("bill")
public class BillMultiActionController extends ParentMultiActionController {

	/**
	 * Service used for page data and for saving templates, bills, policies and dynamic fields.
	 */
	@Autowired
	private BillServiceAPI billServiceAPI;

	/**
	 * Handler used for period bill generation and deletion, the property bill detail page and its
	 * PDF, and dynamic field value configuration.
	 */
	@Autowired
	private BillWebServiceHandlerAPI billWebServiceHandlerAPI;
	
	@Autowired
	private CollectionWebServiceHandlerAPI  collectionWebServiceHandlerAPI;
	
	private static final Logger logger = Logger.getLogger(BillMultiActionController.class);
	
	
	/**
	 * Returns the dashboard view without adding any model data or touching the session.
	 */
	@RequestMapping(value = "manageBillDashboard.htm", method = { RequestMethod.GET })
	public String manageBillDashboard(Map<String, Object> requestMap, HttpSession session) {
	
		
		return "bill/manageBillDashboard";
	}
	
	
	@RequestMapping(value = "manageAllBillTemplates.htm")
	public String manageAllBillTemplates(Map<String, Object> requestMap, HttpServletRequest request,HttpSession session) {
		updateSessionPageMode(session);
		getRequestMapFromSession(session, request);
		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>)session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long)sessionCommonModelMap.get("societyID");
		billServiceAPI.getSocietyBillTemlateBOList(societyId,1,requestMap);
		// Stores type 1 in the session so the field page and assign page, which are reached
		// without a memberBillType parameter, load the same kind of template.
		sessionCommonModelMap.put("memberBillType", 1);
		return "bill/manageAllBillTemplates";
	}
	
	
	@RequestMapping(value = "manageAllSupplementaryBillTemplates.htm")
	public String manageAllSupplementaryBillTemplates(Map<String, Object> requestMap, HttpServletRequest request,HttpSession session) {
		updateSessionPageMode(session);
		getRequestMapFromSession(session, request);
		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>)session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long)sessionCommonModelMap.get("societyID");
		billServiceAPI.getSocietyBillTemlateBOList(societyId, 2,requestMap);
		// Same flow as the listing above but with type 2, rendered by the same view; the session
		// value switches later pages to this type.
		sessionCommonModelMap.put("memberBillType", 2);
		return "bill/manageAllBillTemplates";
	}
	
	
	@RequestMapping(value = "saveSocietyBillTemplateDetails.htm", method = { RequestMethod.POST })
	public String saveSocietyBillTemplateDetails(Map<String, Object> requestMap, HttpServletRequest request,HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (HashMap)session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long)sessionCommonModelMap.get("societyID");
		Map<String, String[]> requestParameterMap=getRequestMapFromSession(session, request);
		// The memberBillType parameter must be present and numeric: a missing one makes get(...)
		// return null and indexing it throws NullPointerException, and a non-number throws
		// NumberFormatException.
		Integer memberBillType  = Integer.parseInt(requestParameterMap.get("memberBillType")[0]);
		billServiceAPI.saveSocietyBillTemplateList(societyId, requestParameterMap);
		// Redirects after the POST so a browser refresh does not resubmit; the target page takes
		// memberBillType from the session, not from this request.
		return "redirect:/bill/manageSocietyBillTemplateFieldPage.htm";
	}
	
	@RequestMapping(value = "manageSocietyBillTemplateFieldPage.htm")
	public String manageSocietyBillTemplateFieldPage(Map<String, Object> requestMap,HttpServletRequest request,HttpSession session){
		Map<String, Object> sessionCommonModelMap = (HashMap)session.getAttribute("sessionCommonModelMap");
		getRequestMapFromSession(session, request);
		Long societyId = (Long)sessionCommonModelMap.get("societyID");
		// Null when neither template listing page has run in this session; that null is passed
		// straight to the service.
		Integer memberBillType = (Integer)sessionCommonModelMap.get("memberBillType");
		billServiceAPI.manageSocietyBillTemplateFieldPage(societyId, memberBillType, requestMap);
		return "bill/manageSocietyBillTemplateFieldPage";
	}
	
	@RequestMapping(value = "saveBillTemplateField.htm")
	public String saveBillTemplateField(Map<String, Object> requestMap,HttpServletRequest request,HttpSession session){
		
		return "redirect:/bill/assignBillTemplateToPropertyPage.htm";
	}
	
	@RequestMapping(value = "saveBillTemplateAssignPage.htm")
	public String saveBillTemplateAssignPage(Map<String, Object> requestMap){
		requestMap.put("isSaveSuccess", true);
		return "redirect:/bill/assignBillTemplateToPropertyPage.htm";
	}
	
	
	/**
	 * GET only, so it serves the redirects from the save handlers above.
	 */
	@RequestMapping(value = "assignBillTemplateToPropertyPage.htm", method = RequestMethod.GET)
	public String assignBillTemplateToPropertyPage(Map<String, Object> requestMap,HttpServletRequest request, HttpSession session){
		Map<String, Object> sessionCommonModelMap = (HashMap)session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long)sessionCommonModelMap.get("societyID");
		Integer memberBillType = (Integer)sessionCommonModelMap.get("memberBillType");
		billServiceAPI.assignBillTemplateToPropertyPage(societyId, memberBillType, requestMap);
		return "bill/assignBillTemplateToPropertyPage";
	}
	
	@RequestMapping(value = "generateSocietyBillPage.htm")
	public String generateSocietyBillPage(Map<String, Object> requestMap,HttpServletRequest request,HttpSession session) {
		 Map<String, String[]> requestParameterMap=getRequestMapFromSession(session, request);
		 // Runs before societyID is read, so any society details it writes to the session are the
		 // ones used for this page.
		 setSocietyDetailsInSession(requestParameterMap,session);
		 Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>)session.getAttribute("sessionCommonModelMap");
		 Long societyId = (Long)sessionCommonModelMap.get("societyID");
		 // Type 1 here and type 2 in the supplementary handler below; both render the same view.
		 billServiceAPI.generateSocietyBillPage(societyId,1,requestMap);
		return "bill/generateSocietyBillPage";
	}
	
	@RequestMapping(value = "generateSocietySupplementaryBillPage.htm")
	public String generateSocietySupplementaryBillPage(Map<String, Object> requestMap,HttpServletRequest request,HttpSession session) {
		 Map<String, String[]> requestParameterMap=getRequestMapFromSession(session, request);
		 setSocietyDetailsInSession(requestParameterMap,session);
		 Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>)session.getAttribute("sessionCommonModelMap");
		 Long societyId = (Long)sessionCommonModelMap.get("societyID");
		 billServiceAPI.generateSocietyBillPage(societyId,2,requestMap);
		return "bill/generateSocietyBillPage";
	}
	
	@RequestMapping(value = "generateSocietyBillAction.htm")
	public String generateSocietyBillAction(Map<String, Object> requestMap,HttpServletRequest request,HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (HashMap)session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long)sessionCommonModelMap.get("societyID");
		Map<String, String[]> requestParameterMap=getRequestMapFromSession(session, request);
		// Parsed before the generation call, so a missing or non-numeric type fails before any
		// bills are generated.
		Integer memberBillType= Integer.parseInt(requestParameterMap.get("memberBillType")[0]);
		billWebServiceHandlerAPI.generateSocietyBillByPeriod(societyId,requestParameterMap,requestMap);
		String returnString=null;
		// Type 1 returns to the regular generation page and type 2 to the supplementary one. Any
		// other value leaves returnString null even though generation has already run.
		if(memberBillType.equals(1)){
			returnString="redirect:/bill/generateSocietyBillPage.htm";
		}else if(memberBillType.equals(2)){
			returnString="redirect:/bill/generateSocietySupplementaryBillPage.htm";
		}
		return returnString;
	}
	
	@RequestMapping(value = "deleteLastPeriodBillGeneration.htm")
	public String deleteLastPeriodBillGeneration(Map<String, Object> requestMap,HttpServletRequest request,HttpSession session) throws Exception{
		Map<String, Object> sessionCommonModelMap = (HashMap)session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long)sessionCommonModelMap.get("societyID");
		Map<String, String[]> requestParameterMap=getRequestMapFromSession(session, request);
		// Same precondition as in generation: the parameter is parsed before the deletion call, so
		// bad input stops the request before anything is deleted.
		Integer memberBillType= Integer.parseInt(requestParameterMap.get("memberBillType")[0]);
		billWebServiceHandlerAPI.deleteLastPeriodBillGeneration(societyId,requestParameterMap,requestMap);
		String returnString=null;
		// Uses the same type-to-page mapping as generateSocietyBillAction, so the user lands on
		// the page they started from.
		if(memberBillType.equals(1)){
			returnString="redirect:/bill/generateSocietyBillPage.htm";
		}else if(memberBillType.equals(2)){
			returnString="redirect:/bill/generateSocietySupplementaryBillPage.htm";
		}
		return returnString;
	}
	
	@RequestMapping(value = "showSocietyBillPage.htm")
	public String showSocietyBillPage(Map<String, Object> requestMap,HttpServletRequest request,HttpSession session) {
		updateSessionPageMode(session);
		getRequestMapFromSession(session, request);
		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>)session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long)sessionCommonModelMap.get("societyID");
		billServiceAPI.showSocietyBillPage(societyId,requestMap);
		return "bill/showSocietyBillPage";
	}
	
	@RequestMapping(value = "showSocietyPropertyDetailBillPage.htm")
	public String showSocietyPropertyDetailBillPage(Map<String, Object> requestMap,HttpServletRequest request,HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>)session.getAttribute("sessionCommonModelMap");
		Long  voucherId = null;
		
		Map<String, String[]> requestParameterMap=getRequestMapFromSession(session, request);
		 
		// A voucherId request parameter wins. Otherwise the value
		// saveSocietyPropertyDetailBillPage stored in the session is used, and it is null if no
		// bill has been saved this session.
		if(requestParameterMap.get("voucherId") != null){
			voucherId = Long.parseLong(requestParameterMap.get("voucherId")[0]);
		} else {
			voucherId = (Long)sessionCommonModelMap.get("voucherId");
		}
		 
		Long societyId = (Long)sessionCommonModelMap.get("societyID");
		// The handler takes a list because the print endpoint passes several ids; a single view
		// passes a one-element list.
		List<Long> propertyBillBOIdList = new ArrayList<Long>();
		propertyBillBOIdList.add(voucherId);
		billWebServiceHandlerAPI.societyPropertyDetailBillPage(propertyBillBOIdList,societyId,requestMap);
		return "bill/propertyBillReceiptPage";
	}
	
	@RequestMapping(value = "printSocietyPropertyDetailBillPage.htm", method = RequestMethod.POST)
	public void printSocietyPropertyDetailBillPage(Map<String, Object> requestMap,HttpServletRequest request,
				HttpServletResponse response,
				HttpSession session
			) throws Exception {
		
		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>)session.getAttribute("sessionCommonModelMap");
		String [] propertyBillBOIdArr = null;
		Map<String, String[]> requestParameterMap=getRequestMapFromSession(session, request);
		// The parameter may hold comma-separated ids, e.g. "12,15" splits into ["12","15"] and
		// becomes [12, 15], giving one report that covers both bills.
		if(requestParameterMap.get("voucherId") != null){
		   propertyBillBOIdArr = requestParameterMap.get("voucherId")[0].split(",");
		} else {
			// With no session voucherId, String.valueOf yields "null", which splits to ["null"].
			// Long.parseLong then throws NumberFormatException.
			propertyBillBOIdArr = String.valueOf((Long)sessionCommonModelMap.get("voucherId")).split(",");
		}
		Long societyId = (Long)sessionCommonModelMap.get("societyID");
		
		// Leaves the session's ajaxPageRandorMode set to viewMode for later requests as well, not
		// just this one.
		sessionCommonModelMap.put("ajaxPageRandorMode", "viewMode");
		JasperPrint jp=null;
		List<Long> propertyBillBOIdList = new ArrayList<Long>();
		// String.split never returns null, so this branch runs on every request that gets this
		// far.
		if(propertyBillBOIdArr!=null){
			for(String propertyBillBOIdStr : propertyBillBOIdArr){
				propertyBillBOIdList.add(Long.parseLong(propertyBillBOIdStr));
			}
			billWebServiceHandlerAPI.societyPropertyDetailBillPage(propertyBillBOIdList,societyId,requestMap);
			// Reads the JasperPrint that the handler placed in requestMap under "jp"; the exporter
			// below receives whatever is stored there.
			jp=(JasperPrint)requestMap.get("jp");
		}
		
		JRExporter exporter = new JRPdfExporter();
	    
		// The PDF is built in memory first so its exact size is known for Content-Length before
		// anything is written to the response.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		
		
		exporter.setParameter(JRExporterParameter.JASPER_PRINT, jp);
		exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, baos);
		// Embeds PDF JavaScript that opens the viewer's print dialog, with the UI shown and pages
		// shrunk to fit, as soon as the document opens.
		exporter.setParameter(JRPdfExporterParameter.PDF_JAVASCRIPT, "this.print({bUI: true,bSilent: false,bShrinkToFit: true});");
		
		exporter.exportReport();
		// The 12-hour pattern with an AM/PM marker puts spaces and a colon into the file name,
		// which is why the name is quoted in the header.
		SimpleDateFormat dateFormatWithTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
		Date timeStamp = new Date();
		String fileName = "PropertyBillDetails"+dateFormatWithTime.format(timeStamp)+".pdf";
		// Disposition "inline" asks the browser to display the PDF rather than save it as a
		// download.
		response.setHeader("Content-Disposition", "inline; filename=\"" + fileName + "\"");
		response.setContentType("application/pdf");
		response.setContentLength(baos.size());
		ServletOutputStream outputStream = response.getOutputStream();
		
		baos.writeTo(outputStream);
		// The handler returns void and writes the body itself; the output stream is flushed but
		// left for the container to close.
		outputStream.flush();
		
	}
	
	@RequestMapping(value = "editSocietyPropertyDetailBillPage.htm")
	public String editSocietyPropertyDetailBillPage(Map<String, Object> requestMap, HttpServletRequest request,HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>)session.getAttribute("sessionCommonModelMap");
		Map<String, String[]> requestParameterMap=getRequestMapFromSession(session, request);
		Long  voucherId = null;
		// Same precedence as the detail view: the request parameter first, then the id stored in
		// the session by the save handler.
		if(requestParameterMap.get("voucherId") != null){
			voucherId = Long.parseLong(requestParameterMap.get("voucherId")[0]);
		} else {
			voucherId = (Long)sessionCommonModelMap.get("voucherId");
		}
		
		billServiceAPI.societyPropertyDetailBillPage(voucherId,requestMap);
		return "bill/societyPropertyDetailBillPage";
	}
	
	@RequestMapping(value = "saveSocietyPropertyDetailBillPage.htm", method = RequestMethod.POST)
	public String saveSocietyPropertyDetailBillPage(Map<String, Object> requestMap,HttpServletRequest request,HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>)session.getAttribute("sessionCommonModelMap");
		
		Map<String, String[]> requestParameterMap=getRequestMapFromSession(session, request);
		Long societyId = (Long)sessionCommonModelMap.get("societyID");
		// propertyBillBOID is required; a missing one throws NullPointerException before anything
		// is saved.
		Long propertyBillBOId = Long.parseLong(requestParameterMap.get("propertyBillBOID")[0]);
		billServiceAPI.saveModifiedBill(societyId, propertyBillBOId, requestParameterMap, requestMap);
		requestMap.put("isSaveSuccess", true);
		// Stored as voucherId because the redirected edit page gets no parameter and falls back to
		// this session value, reopening the bill just saved.
		sessionCommonModelMap.put("voucherId", propertyBillBOId);
		return "redirect:/bill/editSocietyPropertyDetailBillPage.htm";
	}
	
	@RequestMapping(value = "managePolicyPage.htm")
	public String managePolicyPage(Map<String, Object> requestMap,HttpServletRequest request,HttpSession session) {
		updateSessionPageMode(session);
		getRequestMapFromSession(session, request);
		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>)session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long)sessionCommonModelMap.get("societyID");
		billServiceAPI.showSocietyBillPolicyPage(societyId, requestMap);
		return "bill/managePolicyPage";
	}
	
	@RequestMapping(value = "saveSocietyPolicyDetails.htm", method = { RequestMethod.POST })
	public String saveSocietyPolicyDetails(Map<String, Object> requestMap,HttpServletRequest request, HttpSession session) {
		 // Raw Map cast; only the Long under societyID is read from it.
		 Map sessionBOMap = (HashMap<String, Object>)session.getAttribute("sessionCommonModelMap");
		 Long societyId = (Long) sessionBOMap.get("societyID");
		 Map<String, String[]> requestParameterMap=getRequestMapFromSession(session, request);
		 // requestMap is passed in as well as the parameters, so the service can add to the model
		 // before the redirect.
		 billServiceAPI.saveSocietyBillPolicyList(societyId, requestMap, requestParameterMap);
		 requestMap.put("isSaveSuccess", true);
		return "redirect:/bill/managePolicyPage.htm";
	}
	
	@RequestMapping(value = "configureBillTemplateTimeSpecificField.htm")
	public String configureBillTemplateTimeSpecificField(Map<String, Object> requestMap,HttpServletRequest request,HttpSession session) {
		// Only refreshes the session page mode and request data; no service call or society lookup
		// runs for this page.
		updateSessionPageMode(session);
		getRequestMapFromSession(session, request);
		return "bill/configureBillTemplateTimeSpecificFieldPage";
	}
	
	@RequestMapping(value = "createDynamicBillTemplateField.htm")
	public String createDynamicBillTemplateField(Map<String, Object> requestMap,HttpServletRequest request,HttpSession session) {
		Map sessionBOMap = (HashMap<String, Object>)session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");
		// Both the create and edit handlers render the createDynamicBillTemplateField view; the
		// service fills requestMap differently for each.
		billServiceAPI.createSocietyDynamicTemplateFieldPage(societyId, requestMap);
		return "bill/createDynamicBillTemplateField";
	}
	
	@RequestMapping(value = "editDynamicBillTemplateField.htm")
	public String editDynamicBillTemplateField(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		Map sessionCommonModelMap = (HashMap<String, Object>)session.getAttribute("sessionCommonModelMap");
		Map<String, String[]> requestParameterMap=getRequestMapFromSession(session, request);
		
		Long societyTemplateFiledId=null;
		 // A societyTemplateFiledId request parameter wins; otherwise the id stored by
		 // saveDynamicBillTemplateField after a save is used.
		 if(requestParameterMap.get("societyTemplateFiledId") != null){
			 societyTemplateFiledId = Long.parseLong(requestParameterMap.get("societyTemplateFiledId")[0]);
		} else {
			societyTemplateFiledId = (Long)sessionCommonModelMap.get("societyTemplateFiledId");
		}
		 
		billServiceAPI.editSocietyDynamicTemplateFieldPage(societyTemplateFiledId, requestMap);
		return "bill/createDynamicBillTemplateField";
	}
	
	@RequestMapping(value = "saveDynamicBillTemplateField.htm", method = { RequestMethod.POST })
	public String saveDynamicBillTemplateField(
				@ModelAttribute("societyTemplateFieldBO") SocietyTemplateFieldBO societyTemplateFieldBO,
				BindingResult result,Map<String, Object> requestMap, HttpServletRequest request, HttpSession session
	) {
		
		Map<String, String[]> requestParameterMap=getRequestMapFromSession(session, request);
		Map sessionCommonModelMap = (HashMap<String, Object>)session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long)sessionCommonModelMap.get("societyID");
		billServiceAPI.saveBillTemplateDynamicField(societyId, societyTemplateFieldBO, requestMap, requestParameterMap);
		requestMap.put("isSaveSuccess", true);
		// The id is read after the save call, so the redirected edit page reloads the field as the
		// BO holds it once saved.
		sessionCommonModelMap.put("societyTemplateFiledId", societyTemplateFieldBO.getSocietyTemplateFiledId());
		return "redirect:/bill/editDynamicBillTemplateField.htm";
									
	}

	@RequestMapping(value = "getIndividualDynamicBillFieldValueConfigurationPage.htm")
	public String getIndividualDynamicBillFieldValueConfigurationPage(Map<String, Object> requestMap, HttpServletRequest request,HttpSession session) {
		Map<String, String[]> requestParameterMap=getRequestMapFromSession(session, request);
		// The parameter name keeps the "Filed" spelling used by the other handlers; a missing
		// parameter throws NullPointerException.
		Long societyTemplateFieldId = Long.parseLong(requestParameterMap.get("societyTemplateFiledId")[0]);
		billWebServiceHandlerAPI.getIndividualDynamicBillFieldValueConfigurationPage(societyTemplateFieldId, requestParameterMap, requestMap);
		return "bill/individualDynamicBillFieldValueConfigurationPage";
	}
	
	
	/**
	 * Bind required editors for fields
	 * @param binder
	 */
	@InitBinder
	public void initBinder(HttpServletRequest request, ServletRequestDataBinder binder) {
		
		// Strict parsing: with lenient off, an out-of-range day such as 32 is rejected rather than
		// rolled into the next month.
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		df.setLenient(false);
		// The true flag lets an empty field bind as a null Date instead of causing a conversion
		// error.
		binder.registerCustomEditor(Date.class, new CustomDateEditor(df, true));
	}
	
	
}
