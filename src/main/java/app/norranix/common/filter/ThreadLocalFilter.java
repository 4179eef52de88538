/*
 * Puts a summary of the logged-in user into UserThreadLocal for each request, so code on the same
 * thread can read it without the session. Every request first clears the thread-local. Only when
 * the session holds a UserBO under userSessionBO does the filter build a map of userId,
 * userLocale, userFullName and userPageRenderMode and set it. The chain then continues in either
 * case.
 */
package app.norranix.common.filter;

import app.norranix.common.threadLocal.UserThreadLocal;
import app.norranix.user.bo.UserBO;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Servlet Filter implementation class ThreadLocalFilter
 */
public class ThreadLocalFilter implements Filter {

	/**
	 * Default constructor.
	 */

	public ThreadLocalFilter() {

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
		HttpSession session = request.getSession(false);
		// Cleared first because container threads are reused; without this, an anonymous request
		// could see the previous request's user.
		UserThreadLocal.remove();
		if (session != null && session.getAttribute("userSessionBO") != null) {
			Map<String, Object> threadMap = new HashMap<String, Object>();
			UserBO userBO = (UserBO) session.getAttribute("userSessionBO");
			threadMap.put("userId", userBO.getUserId());
			threadMap.put("userLocale", userBO.getLocaleLanguageCode());
			threadMap.put("userFullName", userBO.getFullName());
			// Default mode, replaced when the session's common model map holds a non-null
			// pageRandorMode.
			threadMap.put("userPageRenderMode", "viewMode");
			if (session.getAttribute("sessionCommonModelMap") != null) {
				Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>) session.getAttribute("sessionCommonModelMap");
				if (sessionCommonModelMap.get("pageRandorMode") != null) {
					threadMap.put("userPageRenderMode", sessionCommonModelMap.get("pageRandorMode"));
				}
			}
			UserThreadLocal.set(threadMap);
		}
		chain.doFilter(req, res);
	}

	/**
	 * @see Filter#init(FilterConfig)
	 */
	public void init(FilterConfig fConfig) throws ServletException {

	}

}
