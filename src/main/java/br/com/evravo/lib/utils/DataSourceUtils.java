/*
 * Identifies which supported database a DataSource connects to by reading the JDBC product name
 * through Spring's JdbcUtils and matching substrings of it. detectDatabase relies on
 * getDatabaseName for that name.
 */
package br.com.evravo.lib.utils;

import br.com.evravo.lib.DataBase;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.MetaDataAccessException;

public final class DataSourceUtils {
    private static Logger logger = Logger.getLogger(DataSourceUtils.class.getName());

    public static DataBase detectDatabase(DataSource dataSource) throws Exception {
        String database = DataSourceUtils.getDatabaseName(dataSource);
        // DB2 is checked before Oracle; a name matching neither ends in
        // UnsupportedOperationException, never a null result.
        if (database.contains("DB2")) {
            logger.info("Database DB2 found");
            return DataBase.DB2;
        }
        if (database.contains("Oracle")) {
            logger.info("Database Oracle found");
            return DataBase.Oracle;
        }
        throw new UnsupportedOperationException("Database not supported: " + database);
    }

    public static String getDatabaseName(DataSource dataSource) throws MetaDataAccessException {
        String productName = JdbcUtils.extractDatabaseMetaData(dataSource, "getDatabaseProductName").toString();
        // commonDatabaseName maps product names beginning with DB2, such as DB2/LINUXX8664, to
        // plain DB2, so the contains check above matches them.
        return JdbcUtils.commonDatabaseName(productName);
    }
}
