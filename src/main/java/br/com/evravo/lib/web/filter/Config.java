/*
 * Wraps either a filter or a servlet configuration behind one read API, so filter and servlet code
 * can read init parameters alike. Each constructor sets exactly one of the two fields, and every
 * getter delegates to whichever is non-null. The overloads with a default turn a missing value
 * into that default; for integers, an unparsable value also yields the default.
 */
package br.com.evravo.lib.web.filter;

import java.util.Enumeration;

import javax.servlet.FilterConfig;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.apache.log4j.Logger;

public class Config {
	private Logger logger = Logger.getLogger(Config.class.getName());
	private final FilterConfig filterConfig;
	private final ServletConfig servletConfig;

	/**
	 * Rejecting null here keeps one of the two configs always non-null, which every getter relies
	 * on.
	 */
	public Config(FilterConfig config) throws NullPointerException {
		if (config == null) {
			throw new NullPointerException();
		}
		this.filterConfig = config;
		this.servletConfig = null;
	}

	public Config(ServletConfig config) throws NullPointerException {
		if (config == null) {
			throw new NullPointerException();
		}
		this.servletConfig = config;
		this.filterConfig = null;
	}

	public ServletContext getServletContext() {
		return filterConfig != null ? filterConfig.getServletContext() : servletConfig.getServletContext();
	}

	public String getName() {
		return filterConfig != null ? filterConfig.getFilterName() : servletConfig.getServletName();
	}

	public Enumeration getInitParameterNames() {
		return filterConfig != null ? filterConfig.getInitParameterNames() : servletConfig.getInitParameterNames();
	}

	public String getInitParameter(String paramName) {
		return filterConfig != null ? filterConfig.getInitParameter(paramName) : servletConfig.getInitParameter(paramName);
	}

	public String getInitParameter(String paramName, String defaultValue) {
		String value = getInitParameter(paramName);
		return value != null ? value : defaultValue;
	}
	
	/**
	 * Returns an int, so a null defaultValue throws NullPointerException on unboxing when the
	 * value is missing or unparsable. For example, "abc" with default 10 logs a warning and yields
	 * 10.
	 */
	public int getInitParameter(String paramName, Integer defaultValue) {
		String value = getInitParameter(paramName);
		try {
			if (value != null) {
				return Integer.parseInt(value);
			}
		} catch (NumberFormatException e) {
			logger.warn("Expecting integer in init-param '" + paramName + "', assuming " + defaultValue);
		}
		return defaultValue;
	}
	
	/**
	 * Only "true", in any case, gives true. "yes" or "1" give false, and the default applies only
	 * when the parameter is absent.
	 */
	public boolean getInitParameter(String paramName, Boolean defaultValue) {
		String value = getInitParameter(paramName);
		return value != null ? Boolean.TRUE.toString().equalsIgnoreCase(value) : defaultValue;
	}
}
