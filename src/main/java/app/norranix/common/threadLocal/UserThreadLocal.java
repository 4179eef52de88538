package app.norranix.common.threadLocal;

import java.util.Map;

/**
 * The logged-in user's details (userId, userLocale, userFullName, userPageRenderMode) for the request's thread,
 * set by ThreadLocalFilter.
 */
public class UserThreadLocal {

	private static final ThreadLocal<Map<String, Object>> USER_MAP = new ThreadLocal<Map<String, Object>>();

	public static void set(Map<String, Object> userMap) {
		USER_MAP.set(userMap);
	}

	/**
	 * Null on a thread where set was not called or after remove.
	 */
	public static Map<String, Object> get() {
		return USER_MAP.get();
	}

	/**
	 * Pooled threads keep the last map until this is called.
	 */
	public static void remove() {
		USER_MAP.remove();
	}
}
