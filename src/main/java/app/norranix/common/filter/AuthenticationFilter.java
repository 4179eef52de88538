/*
 * Servlet filter whose init and destroy do nothing and whose doFilter only casts the request to
 * HttpServletRequest.
 */
package app.norranix.common.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Servlet Filter implementation class AuthenticationFilter
 */

public class AuthenticationFilter implements Filter {

	/**
	 * Default constructor.
	 */

	public AuthenticationFilter() {

	}
	/**
	 * @see Filter#destroy()
	 */
	public void destroy() {
	}

	/**
	 * @see Filter#doFilter(ServletRequest, ServletResponse, FilterChain)
	 */
	public void doFilter(ServletRequest req, ServletResponse res,
			FilterChain chain) throws IOException, ServletException {
		// The cast throws ClassCastException for a non-HTTP request; the method then returns
		// without calling chain.doFilter, so later filters and the target servlet are not invoked
		// for requests mapped to this filter.
		HttpServletRequest request = (HttpServletRequest) req;
	}

	/**
	 * @see Filter#init(FilterConfig)
	 */
	public void init(FilterConfig fConfig) throws ServletException {

	}

}
