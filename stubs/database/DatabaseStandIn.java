/*
 * Stand-in for an Oracle or DB2 server, for the tests only: those servers can't be had here. It is
 * a fresh in-memory H2 database, opened in H2's Oracle or DB2 mode, whose connections report the
 * given product name in their metadata; H2 does all the SQL work.
 */
package database;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.jdbc.datasource.DelegatingDataSource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class DatabaseStandIn extends DelegatingDataSource {

	private static final AtomicInteger databases = new AtomicInteger();
	private final String productName;

	public DatabaseStandIn(String productName) {
		super(new DriverManagerDataSource("jdbc:h2:mem:standin" + databases.incrementAndGet() + mode(productName)
				+ ";DB_CLOSE_DELAY=-1"));
		this.productName = productName;
	}

	@Override
	public Connection getConnection() throws SQLException {
		return proxy(Connection.class, super.getConnection(), "getMetaData", null);
	}

	/***************************************************************************
	 * Private Method(s)
	 **************************************************************************/
	private static String mode(String productName) {
		if (productName.contains("Oracle")) {
			return ";MODE=Oracle";
		}
		return productName.contains("DB2") ? ";MODE=DB2" : "";
	}

	/**
	 * Hands every call to the target, but for the named method: the connection's metadata is
	 * wrapped in turn, and the metadata answers with the product name.
	 */
	@SuppressWarnings("unchecked")
	private <T> T proxy(Class<T> type, final Object target, final String method, final Object answer) {
		return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method called, Object[] args) throws Throwable {
				try {
					Object result = called.invoke(target, args);
					if (!called.getName().equals(method)) {
						return result;
					}
					return answer != null ? answer
							: proxy(DatabaseMetaData.class, result, "getDatabaseProductName", productName);
				}
				catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		});
	}
}
