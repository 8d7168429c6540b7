/*
 * Checks that JdbcDaoUtils.loggerQuery writes the query name, its SQL and each parameter as
 * key:value to its logger at debug level.
 */
package br.com.evravo.lib.dao.jdbc.utils;

import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class JdbcDaoUtilsTest {

	@Test
	public void debugLogHoldsNameSqlAndParameters() {
		Logger logger = Logger.getLogger(JdbcDaoUtils.class.getName());
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		logger.addAppender(appender);
		// DEBUG is set only for this call and reset to null in the finally block, so the logger
		// goes back to its inherited level and the appender does not reach other tests.
		logger.setLevel(Level.DEBUG);
		try {
			Map<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("id", 7);
			params.put("name", "Ana");
			JdbcDaoUtils.loggerQuery("byId", "select * from contact where id = :id", params);
		}
		finally {
			logger.removeAppender(appender);
			logger.setLevel(null);
		}
		String message = log.toString();
		assertTrue(message, message.contains("byId") && message.contains("select * from contact where id = :id")
				&& message.contains("id:7") && message.contains("name:Ana"));
	}
}
