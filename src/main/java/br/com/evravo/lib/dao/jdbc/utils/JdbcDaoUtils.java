/*
 * Formats a query name, its SQL text and its bound parameters into one debug log message, and
 * builds it only when debug logging is on.
 */
package br.com.evravo.lib.dao.jdbc.utils;

import java.util.Map;

import org.apache.log4j.Logger;

public final class JdbcDaoUtils {

    private static Logger logger = Logger.getLogger(JdbcDaoUtils.class.getName());

    /***************************************************************************
     * Method(s)
     **************************************************************************/
	public static void loggerQuery(String queryName, String sql, Map<String, ?> params) {
		// Checking the level first skips building the string when debug output would be discarded.
		if (logger.isDebugEnabled()) {
			StringBuilder sb = new StringBuilder();
			appendQueryAndParams(queryName, sql, params, sb);
			logger.debug(sb.toString());
		}
	}

    /***************************************************************************
     * Private method(s)...
     **************************************************************************/    
	private static void appendQueryAndParams(String queryName, String sql, Map<String, ?> params,
			StringBuilder sb) {
		// A null query name, as passed for raw SQL, appears as the text null.
		sb.append("\n\n").append("***** RUNNING QUERY... ").append(queryName).append(" *****").append("\n").append(sql);

		// A null or empty parameter map adds no parameter section; otherwise each entry prints as
		// key:value on its own line.
		if ((params != null) && (!params.isEmpty())) {
			sb.append("\n").append("***** QUERY PARAMETERS... ").append(queryName).append(" *****");
			for (Object key : params.keySet()) {
				sb.append("\n").append(key).append(":").append(params.get(key));
			}
		}
		sb.append("\n\n");
	}
}
