/*
 * Checks that DataSourceUtils.detectDatabase maps the product names DB2/LINUXX8664 and Oracle to
 * DataBase.DB2 and DataBase.Oracle, and rejects H2 with UnsupportedOperationException.
 */
package br.com.evravo.lib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import br.com.evravo.lib.DataBase;
import database.DatabaseStandIn;

public class DataSourceUtilsTest {

	@Test
	public void detectsDB2AndOracle() throws Exception {
		assertEquals(DataBase.DB2, DataSourceUtils.detectDatabase(new DatabaseStandIn("DB2/LINUXX8664")));
		assertEquals(DataBase.Oracle, DataSourceUtils.detectDatabase(new DatabaseStandIn("Oracle")));
	}

	@Test(expected = UnsupportedOperationException.class)
	public void otherDatabaseThrows() throws Exception {
		DataSourceUtils.detectDatabase(new DatabaseStandIn("H2"));
	}
}
