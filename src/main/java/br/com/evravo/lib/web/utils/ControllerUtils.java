/*
 * Controller helpers that inspect the HTTP request: its method, whether its path marks an Ajax
 * call and the application's absolute base URL. They also parse comma-separated ids.
 */
package br.com.evravo.lib.web.utils;

import java.util.Collection;
import java.util.LinkedHashSet;

import javax.servlet.http.HttpServletRequest;

public final class ControllerUtils {

	public static final String NO_PAGE = "";

	public static Boolean isPostRequest(HttpServletRequest request) {
		// getMethod returns values such as "POST"; lowering the case makes the match
		// case-insensitive.
		return "post".equals(request.getMethod().toLowerCase());
	}

	public static Boolean isAjaxCall(HttpServletRequest request) {
		String uri = request.getRequestURI();
		return uri.contains("/ajax/");
	}

	public static String getContextPath(HttpServletRequest request) {
		String uri = request.getRequestURI();
		String url = request.getRequestURL().toString();
		// strip the request URI from the end of the URL, keeping scheme, host and port
		String base = url.endsWith(uri) ? url.substring(0, url.length() - uri.length()) : url.replace(uri, "");
		return base + request.getContextPath();
	}

	/**
	 * Keeps first-seen order and drops duplicates, so "3,1,3" gives [3, 1]. Input of only commas,
	 * such as ",", splits to no items and yields null, while "1,,2" throws NumberFormatException.
	 */
	public static Collection<Long> getList(String idsSt) {
		String[] split = idsSt.split(",");
		Collection<Long> idsInstancias = new LinkedHashSet<Long>();
		for (String idSt : split) {
			idsInstancias.add(new Long(idSt));
		}
		return idsInstancias.isEmpty() ? null : idsInstancias;
	}
}
