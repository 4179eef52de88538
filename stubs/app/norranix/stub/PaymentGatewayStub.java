package app.norranix.stub;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the online payment gateway (PayU), which cannot be reached from here; web.xml serves it at the address of the
 * setting payu.gateway.url. It takes no money: every payment posted to it is answered unpaid by sending the browser to the
 * failure URL (furl) it was given, with the transaction id and status=failure.
 */
public class PaymentGatewayStub extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String txnid = request.getParameter("txnid");
		response.sendRedirect(request.getParameter("furl") + "?status=failure&txnid=" + URLEncoder.encode(txnid == null ? "" : txnid, "UTF-8"));
	}
}
