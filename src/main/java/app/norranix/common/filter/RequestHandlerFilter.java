/*
 * Admits a request only if the session holds a logged-in user or the URI is on a login-exempt
 * list, and for a logged-in user's POST also requires the request to echo the session's token;
 * anything else is redirected to the application root. Before an admitted request goes down the
 * chain, its session breadcrumb trail is trimmed when a breadcrumb or back link was clicked. init
 * must run first, because it fills the static exempt list that doFilter reads.
 */
package app.norranix.common.filter;

import app.norranix.common.impl.utilimpl.CommonUtilImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.http.HttpMethod;

public class RequestHandlerFilter implements Filter {

	/**
	 * Servlet-context attribute name under which init stores the generated token.
	 */
	public static final String SERVER_TOKEN_VALUE = "Server_Token_Value";
	/**
	 * Static, so all instances share it; it is null until init fills it. Entries are full request
	 * URIs including the context path, compared exactly with getRequestURI, which leaves out the
	 * query string, so /ctx/user/createNewUser.htm?x=1 still matches.
	 */
	public static List<String> loginExcemptURLList = null;

	public RequestHandlerFilter() {

	}

	/**
	 * @see Filter#destroy()
	 */
	public void destroy() {
	}

	/**
	 * @see Filter#doFilter(ServletRequest, ServletResponse, FilterChain)
	 */
	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;

		// Passing false means no session is created for anonymous requests, so session may be null
		// below.
		HttpSession session = request.getSession(false);
		Boolean requestCanProcess = true;
		Boolean requestIsForAjax = isAjaxRequest(request);
		/*
		 * 1.Check session is exists or not. 2.request is for a login exempt URL
		 */
		if (session != null && session.getAttribute("userSessionBO") != null) {
			requestCanProcess = true;
		} else if (request != null && loginExcemptURLList.contains(request.getRequestURI())) {
			requestCanProcess = true;
		} else {
			// A session that has no userSessionBO counts as not logged in.
			requestCanProcess = false;
		}

		// Token check for POST requests of a logged-in user
		if (requestCanProcess && !loginExcemptURLList.contains(request.getRequestURI()) && session.getAttribute("sessionCurrentTokenID") != null
				&& request.getMethod().equals(HttpMethod.POST.name())) {
			// Reached only for a non-exempt POST whose session holds sessionCurrentTokenID; the
			// exempt check runs before the session is read, so a null session on an exempt URL
			// never gets here.
			String sessionCurrentTokenId = (String) session.getAttribute("sessionCurrentTokenID");
			// the pages send the token as a header (ajax) or as a form field; another site's page does not know it
			String requestTokenId = request.getHeader("sessionCurrentTokenID") != null ? request.getHeader("sessionCurrentTokenID")
					: request.getParameter("sessionCurrentTokenID");
			// If neither the header nor the parameter is sent, requestTokenId is null and equals
			// returns false, so the request is redirected.
			requestCanProcess = sessionCurrentTokenId.equals(requestTokenId);
		}

		if (requestCanProcess == true) {
			Boolean isBreadCrumClick = Boolean.FALSE;
			Boolean isBackURLClick = Boolean.FALSE;
			if (request.getParameter("IS_BREAD_CRUM_CLICK") != null) {
				isBreadCrumClick = Boolean.parseBoolean(request.getParameter("IS_BREAD_CRUM_CLICK"));
			}
			if (request.getParameter("IS_BACK_URL_CLICK") != null) {
				isBackURLClick = Boolean.parseBoolean(request.getParameter("IS_BACK_URL_CLICK"));
			}
			if (isBreadCrumClick) {
				// Keeps crumbs up to the clicked index: with count 5 and index 2, crumbs 3 to 5
				// are removed and the count becomes 2. A missing or non-numeric index makes
				// parseInt throw NumberFormatException.
				Integer breadCrumIndex = Integer.parseInt(request.getParameter("BREAD_CRUM_INDEX"));
				clearBreadCrum((breadCrumIndex + 1), request);
			} else if (isBackURLClick) {
				// A back link drops only the newest crumb: with count 5, BREAD_CRUMB_INDEX_5 is
				// removed and the count becomes 4; a count of 0 or no count changes nothing.
				Integer breadCrumbCurrentCount = 0;
				if (session.getAttribute("BREAD_CRUMB_CURRENT_COUNT") != null) {
					breadCrumbCurrentCount = (Integer) session.getAttribute("BREAD_CRUMB_CURRENT_COUNT");
					if (breadCrumbCurrentCount > 0) {
						clearBreadCrum(breadCrumbCurrentCount, request);
					}
				}
			}
			chain.doFilter(req, res);
		} else {
			// redirect to the application root
			HttpServletResponse response = (HttpServletResponse) res;
			response.sendRedirect(req.getServletContext().getContextPath() + "/");
		}

	}

	/**
	 * Removes the session attributes BREAD_CRUMB_INDEX_indexNumber through the stored count, then
	 * sets the count to indexNumber - 1; if indexNumber is above the count, nothing is removed but
	 * the count is still set.
	 */
	private void clearBreadCrum(Integer indexNumber, HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		Integer breadCrumbCurrentCount = 0;
		if (session.getAttribute("BREAD_CRUMB_CURRENT_COUNT") != null) {
			breadCrumbCurrentCount = (Integer) session.getAttribute("BREAD_CRUMB_CURRENT_COUNT");
		}
		for (Integer i = indexNumber; i <= breadCrumbCurrentCount; i++) {
			session.removeAttribute("BREAD_CRUMB_INDEX_" + i.toString());
		}
		session.setAttribute("BREAD_CRUMB_CURRENT_COUNT", indexNumber - 1);
	}

	/**
	 * @see Filter#init(FilterConfig)
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
		loginExcemptURLList = new ArrayList<String>();
		loginExcemptURLList.add(filterConfig.getServletContext().getContextPath() + "/ajaxuser/authenticateUser.htm");
		loginExcemptURLList.add(filterConfig.getServletContext().getContextPath() + "/ajaxadvertise/getAdvertisementAndSponsoreImages.htm");
		loginExcemptURLList.add(filterConfig.getServletContext().getContextPath() + "/ajaxadvertise/getAdvertisement.htm");
		loginExcemptURLList.add(filterConfig.getServletContext().getContextPath() + "/ajaxuser/forgotPassword.htm");
		loginExcemptURLList.add(filterConfig.getServletContext().getContextPath() + "/user/createNewUser.htm");
		loginExcemptURLList.add(filterConfig.getServletContext().getContextPath() + "/user/saveUserDetails.htm");
		loginExcemptURLList.add(filterConfig.getServletContext().getContextPath() + "/user/saveUserDetailsSucess.htm");
		loginExcemptURLList.add(filterConfig.getServletContext().getContextPath() + "/ajaxuser/checkEmailIdExists.htm");
		loginExcemptURLList.add(filterConfig.getServletContext().getContextPath() + "/ajaxuser/checkMobileNumberExists.htm");
		// Generated once per init, so every session and request reads the same context value until
		// the filter is initialised again.
		String tokenId = CommonUtilImpl.getRandomNumericString(8);
		filterConfig.getServletContext().setAttribute(SERVER_TOKEN_VALUE, tokenId);
	}

	/**
	 * True only when the X-Requested-With header is exactly XMLHttpRequest.
	 */
	private static boolean isAjaxRequest(HttpServletRequest request) {
		return "XMLHttpRequest".equals(request.getHeader("X-Requested-With"));
	}
}
