/*
 * Spring MVC controller that serves the society bill-payment, receipt, clearance, cheque-return
 * and net-banking callback requests under the "collection" path. Every handler reads state from
 * the session map "sessionCommonModelMap", mainly the Long "societyID". It hands that id and the
 * Spring model map to a collection service or web-service handler, which fills the model, and then
 * returns a view name. The print handler instead exports the JasperPrint that the handler leaves
 * in the model as PDF bytes straight into the response. initBinder sets how form values become
 * ledger, payment-mode and Date objects for every handler here.
 */
package app.norranix.collection.controller;

import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.account.bo.AccountLedgerTypeHeadBO;
import app.norranix.account.editor.AccountLedgerSubTypeBOEditor;
import app.norranix.account.editor.AccountLedgerTypeHeadBOEditor;
import app.norranix.collection.api.service.CollectionServiceAPI;
import app.norranix.collection.api.webservicehandler.CollectionWebServiceHandlerAPI;
import app.norranix.common.bo.PaymentModeBO;
import app.norranix.common.controller.ParentMultiActionController;
import app.norranix.common.editor.PaymentModeBOEditor;
import app.norranix.society.api.service.SocietyServiceAPI;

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

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.ServletRequestDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Handlers return view names relative to the view resolver, except printBillPaymentReceiptPage,
 * which writes the response itself, and the net-banking callbacks, which redirect to the
 * dashboard.
 */
@Controller
@RequestMapping("collection")
public class CollectionMultiActionController extends ParentMultiActionController
{

	@Autowired
	private SocietyServiceAPI societyServiceAPI;

	/**
	 * Used for the single bill-payment page and the net-banking success and failure saves; the
	 * other pages go through collectionWebServiceHandlerAPI.
	 */
	@Autowired
	private CollectionServiceAPI collectionServiceAPI;

	@Autowired
	private CollectionWebServiceHandlerAPI collectionWebServiceHandlerAPI;

	@RequestMapping("manageBillPaymentPage.htm")
	public String manageBillPaymentPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
	{
		// The inherited session and request helpers run before the session map is read, as in the
		// other manage handlers.
		updateSessionPageMode(session);
		getRequestMapFromSession(session, request);

		//get sessionCommonModelMap
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		// Needs the session map to exist already: this handler does not create one, unlike the
		// receipt handlers, so a missing map fails here.
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		collectionServiceAPI.showSocietyBillPaymentPage(societyId, requestMap);

		return "collection/manageBillPaymentPage";
	}

	@RequestMapping("manageMultipleMemberBillPaymentPage.htm")
	public String manageMultipleMemberBillPaymentPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
	{
		updateSessionPageMode(session);
		getRequestMapFromSession(session, request);

		//get sessionCommonModelMap
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		collectionWebServiceHandlerAPI.manageMultipleMemberBillPaymentPage(societyId, requestMap);

		return "collection/manageMultipleMemberBillPaymentPage";
	}

	@RequestMapping("createMultipleMemberBillPaymentPage.htm")
	public String createMultipleMemberBillPaymentPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
	{
		//get sessionCommonModelMap
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		// Both create and edit render the same view, so the view tells the two modes apart only by
		// this session key.
		sessionCommonModelMap.put("ajaxPageRandorMode", "createMode");

		return "collection/multipleMemberBillPaymentPage";
	}

	@RequestMapping("editMultipleMemberBillPaymentPage.htm")
	public String editMultipleMemberBillPaymentPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
	{
		//get sessionCommonModelMap
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("ajaxPageRandorMode", "editMode");

		// A missing or non-numeric voucherId throws NumberFormatException. For example, "42" binds
		// 42L as propertyBillPaymentId.
		Long propertyBillPaymentId = Long.parseLong(request.getParameter("voucherId"));
		requestMap.put("propertyBillPaymentId", propertyBillPaymentId);

		return "collection/multipleMemberBillPaymentPage";
	}

	@RequestMapping("viewBillPaymentReceiptPage.htm")
	public String viewBillPaymentReceiptPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) throws Exception
	{
		//get sessionCommonModelMap
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Map<String,String[]> requestParametMap = getRequestMapFromSession(session, request);

		// Creates and stores an empty map so the put below cannot fail. In that case societyID is
		// read back as null.
		if(sessionCommonModelMap == null){
			sessionCommonModelMap = new HashMap<String,Object>();
			session.setAttribute("sessionCommonModelMap", sessionCommonModelMap);
		}

		sessionCommonModelMap.put("pageRandorMode", "viewMode");

		List<Long> propertyPaymentDetailsBOIdList = new ArrayList<Long>();

		// The request parameter wins over the session value, and only its first value is used. For
		// example, paymentReceiptId=17 gives [17]. If neither is present, the list holds a single
		// null.
		if(requestParametMap.get("paymentReceiptId") != null ){

			propertyPaymentDetailsBOIdList.add(Long.parseLong(requestParametMap.get("paymentReceiptId")[0]));
		} else {

			propertyPaymentDetailsBOIdList.add( (Long) sessionCommonModelMap.get("paymentReceiptId"));
		}

		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		collectionWebServiceHandlerAPI.viewBillPaymentReceiptPage(societyId, propertyPaymentDetailsBOIdList, requestParametMap, requestMap);

		return "collection/propertyBillPaymentReceipt";
	}

	@RequestMapping("printBillPaymentReceiptPage.htm")
	public void printBillPaymentReceiptPage(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception
	{
		//get sessionCommonModelMap
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Map<String,String[]> requestParametMap = getRequestMapFromSession(session, request);

		if(sessionCommonModelMap == null){
			sessionCommonModelMap = new HashMap<String,Object>();
			session.setAttribute("sessionCommonModelMap", sessionCommonModelMap);
		}

		sessionCommonModelMap.put("pageRandorMode", "viewMode");

		// comma-separated list of receipt ids
		String[] paymentReceiptIdArr = requestParametMap.get("paymentReceiptId")[0].split(",");

		List<Long> propertyPaymentDetailsBOIdList = new ArrayList<Long>();

		// Each piece must be a bare number: "12,15" gives [12, 15], while "12, 15" fails on the
		// space. A missing paymentReceiptId fails before this loop.
		for(String paymentReceiptIdStr : paymentReceiptIdArr){

			propertyPaymentDetailsBOIdList.add(Long.parseLong(paymentReceiptIdStr));
		}

		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		collectionWebServiceHandlerAPI.viewBillPaymentReceiptPage(societyId, propertyPaymentDetailsBOIdList, requestParametMap, requestMap);

		// The handler call above must leave the filled report in the model under "jp" for the
		// export to have anything to print.
		JasperPrint jp = (JasperPrint) requestMap.get("jp");

		JRExporter exporter = new JRPdfExporter();

        // The PDF is built in memory first so its byte count is known for Content-Length before
        // any byte is sent.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        exporter.setParameter(JRExporterParameter.JASPER_PRINT, jp);
        exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, baos);

        // opens the print dialog when the PDF is loaded
        exporter.setParameter(JRPdfExporterParameter.PDF_JAVASCRIPT, "this.print({bUI: true,bSilent: false,bShrinkToFit: true});");

        exporter.exportReport();

        // The timestamp uses a 12-hour clock with an AM/PM marker, so the file name contains
        // spaces and a colon. That is why it is quoted in the header.
        SimpleDateFormat dateFormatWithTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
		Date timeStamp = new Date();
		String fileName = "BillPaymentDetails"+dateFormatWithTime.format(timeStamp)+".pdf";

        // "inline" asks the browser to show the PDF in place, which lets the embedded print script
        // run on load.
        response.setHeader("Content-Disposition", "inline; filename=\"" + fileName + "\"");
        response.setContentType("application/pdf");
        response.setContentLength(baos.size());

        ServletOutputStream outputStream = response.getOutputStream();
        baos.writeTo(outputStream);
        outputStream.flush();
	}

	@RequestMapping("manageBillPaymentClearancePage.htm")
	public String manageBillPaymentClearancePage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
	{
		updateSessionPageMode(session);
		getRequestMapFromSession(session, request);

		//get sessionCommonModelMap
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		collectionWebServiceHandlerAPI.manageBillPaymentClearancePage(societyId, requestMap);
		return "collection/manageBillPaymentClearancePage";
	}

	@RequestMapping("payUMemberNetBankingSuccessPayment.htm")
	public String payUMemberNetBankingSuccessPayment(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception
	{
		//get sessionCommonModelMap
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		// The PayU transaction id must have been put in the session under this key before the
		// gateway calls back. Otherwise a null id is passed on.
		Long netBankingTxnId = (Long) sessionCommonModelMap.get("PAYU_TXN_ID_KEY");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		collectionServiceAPI.saveNetBankingPropertyBillPaymentDetailsSuccess(societyId, netBankingTxnId, requestMap);
		// The same redirect follows both outcomes, so this flag is the only difference the two
		// callbacks leave in the model.
		requestMap.put("isSaveSuccess",true);

		return "redirect:/common/myDashboard.htm";
	}

	@RequestMapping("payUMemberNetBankingFailurePayment.htm")
	public String payUMemberNetBankingFailurePayment(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception
	{
		//get sessionCommonModelMap
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long netBankingTxnId = (Long) sessionCommonModelMap.get("PAYU_TXN_ID_KEY");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		collectionServiceAPI.saveNetBankingPropertyBillPaymentDetailsFailed(societyId, netBankingTxnId, requestMap);
		requestMap.put("isSaveSuccess",false);

		return "redirect:/common/myDashboard.htm";
	}

	@RequestMapping("manageChequeReturnPage.htm")
	public String manageChequeReturnPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
	{
		updateSessionPageMode(session);
		getRequestMapFromSession(session, request);

		//get sessionCommonModelMap
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		collectionWebServiceHandlerAPI.manageChequeReturnPage(societyId, requestMap);
		// Cheque returns reuse the clearance view; only the handler method that fills the model
		// differs.
		return "collection/manageBillPaymentClearancePage";
	}

	@InitBinder
	public void initBinder(HttpServletRequest request, ServletRequestDataBinder binder)
	{
		// These editors let request parameters bind directly to ledger-head, ledger-subtype and
		// payment-mode objects in any handler of this controller.
		binder.registerCustomEditor(AccountLedgerTypeHeadBO.class, new AccountLedgerTypeHeadBOEditor());
		binder.registerCustomEditor(AccountLedgerSubTypeBO.class, new AccountLedgerSubTypeBOEditor());
		binder.registerCustomEditor(PaymentModeBO.class, new PaymentModeBOEditor());

		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		// Strict parsing makes a day of 32 or a month of 13 fail binding instead of rolling into
		// the next month.
		df.setLenient(false);
		// The true flag makes an empty date field bind as null rather than raise a parse error.
		binder.registerCustomEditor(Date.class, new CustomDateEditor(df, true));
	}
}
