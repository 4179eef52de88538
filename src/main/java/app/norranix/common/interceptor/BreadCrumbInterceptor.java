package app.norranix.common.interceptor;

import app.norranix.common.controller.ParentMultiActionController;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * Records each page a user opens (GET) as BREAD_CRUMB_INDEX_n (its parameters under REQUEST_PARAMETER_MAP, its URL
 * under PAGE_URL) with n in BREAD_CRUMB_CURRENT_COUNT, which the base controllers and RequestHandlerFilter read.
 * A breadcrumb or back click goes back to a page already recorded, so it adds none.
 */
public class BreadCrumbInterceptor implements HandlerInterceptor {

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
		// getSession(false) creates no session, so requests without one record nothing.
		HttpSession session = request.getSession(false);
		if (session == null || !"GET".equals(request.getMethod()) || !(handler instanceof HandlerMethod)
				|| !(((HandlerMethod) handler).getBean() instanceof ParentMultiActionController)
				|| Boolean.parseBoolean(request.getParameter("IS_BREAD_CRUM_CLICK"))
				|| Boolean.parseBoolean(request.getParameter("IS_BACK_URL_CLICK"))) {
			return true;
		}
		Integer currentCount = (Integer) session.getAttribute("BREAD_CRUMB_CURRENT_COUNT");
		// The first page in a session lands at index 1: the count is 0, there is no
		// BREAD_CRUMB_INDEX_0, so it is raised to 1.
		currentCount = currentCount == null ? 0 : currentCount;
		Map<?, ?> currentPage = (Map<?, ?>) session.getAttribute("BREAD_CRUMB_INDEX_" + currentCount);
		// the same page opened again takes the place of its last record
		if (currentPage == null || !request.getRequestURI().equals(currentPage.get("PAGE_URL"))) {
			currentCount++;
		}
		Map<String, Object> pageDetails = new HashMap<String, Object>();
		// The map is copied so the record outlives the request; its String[] values are shared,
		// not copied.
		pageDetails.put("REQUEST_PARAMETER_MAP", new HashMap<String, String[]>(request.getParameterMap()));
		pageDetails.put("PAGE_URL", request.getRequestURI());
		session.setAttribute("BREAD_CRUMB_INDEX_" + currentCount, pageDetails);
		session.setAttribute("BREAD_CRUMB_CURRENT_COUNT", currentCount);
		return true;
	}
}
