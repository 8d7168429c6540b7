package br.com.evravo.lib.dao.jdbc;

import br.com.evravo.lib.DataBase;
import br.com.evravo.lib.dao.jdbc.utils.JdbcDaoUtils;
import br.com.evravo.lib.utils.DataSourceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * Loads named SQL from a properties file beside the concrete subclass and runs it through a
 * named-parameter template.
 */
public class JdbcDaoSupport {

	private Logger logger = Logger.getLogger(JdbcDaoSupport.class.getName());

	/**
	 * Static, so it is detected once from the first instance's data source and then shared by
	 * every subclass.
	 */
	private static DataBase dataBase;
	private Properties properties;
	private NamedParameterJdbcTemplate jdbcTemplate;

	/***************************************************************************
	 * Constructor(s)
	 **************************************************************************/
	protected JdbcDaoSupport(NamedParameterJdbcTemplate jdbcTemplate) throws Exception {
		this.jdbcTemplate = jdbcTemplate;
		this.properties = loadProperties();
		if (dataBase == null) {
			// Assumes the template wraps a JdbcTemplate; any other JdbcOperations makes this cast
			// throw ClassCastException.
			DataSource dataSource = ((JdbcTemplate) jdbcTemplate.getJdbcOperations()).getDataSource();
			dataBase = DataSourceUtils.detectDatabase(dataSource);
		}
	}

	/***************************************************************************
	 * Metodo(s)
	 **************************************************************************/
	public DataBase detectDatabase() {
		return JdbcDaoSupport.dataBase;
	}

	public Boolean isOracle() {
		// Throws NullPointerException if detection returned null.
		return JdbcDaoSupport.dataBase.equals(DataBase.Oracle);
	}

	public Boolean isDB2() {
		return JdbcDaoSupport.dataBase.equals(DataBase.DB2);
	}

	protected Properties getProperties() {
		return this.properties;
	}

	/**
	 * Looks up the plain name first, then the name with the database suffix. For example, "insert"
	 * falls back to "insert.DB2" or "insert.Oracle". If neither key exists, it throws.
	 */
	protected String getQuery(String queryName) {
		Properties properties = getProperties();
		Object query = properties.get(queryName);
		
		if (query == null) {
			String nameToDatabase = queryName + "." + JdbcDaoSupport.dataBase;
	    	if (logger.isDebugEnabled()) {
	    		logger.debug("Query '" + queryName + "' not found! Searching '"+nameToDatabase+"'...");
	    	}
			query = properties.get(nameToDatabase);
			if (query == null) {
				throw new IllegalArgumentException("Query '" + queryName + "' not found in system");
			}
		}
		
		return (String) query;
	}

	protected void loggerQuery(String queryName, String sql, Map<String, ?> params) {
		JdbcDaoUtils.loggerQuery(queryName, sql, params);
	}

	protected NamedParameterJdbcTemplate getJdbcTemplate() {
		return this.jdbcTemplate;
	}

	/**
	 * @param queryName
	 * @param params
	 * @param rse
	 * @return
	 */
	protected <T> Collection<T> query(String queryName, Map<String, ?> params, ResultSetExtractor<Collection<T>> rse) {
		String sql = getQuery(queryName);

		loggerQuery(queryName, sql, params);

		return getJdbcTemplate().query(sql, params, rse);
	}

	/**
	 * @param queryName
	 * @param params
	 * @param rse
	 * @return
	 */
	protected <T> T unique(String queryName, Map<String, ?> params, ResultSetExtractor<Collection<T>> rse) {
		Collection<T> result = query(queryName, params, rse);
		T returned = null;
		
		if ((result != null) && (!result.isEmpty())) {
			if (result.size() > 1) {
				throw new IllegalStateException("not unique result");
			}
			returned = result.iterator().next();
		}
		
		return returned;
	}
	
	/**
	 * Exemplo:
	 * 
	 * Banner banner = this.queryForObject("get", new HashMap(0), new BeanPropertyRowMapper<Banner>(
	 * 		Banner.class));
	 * 
	 * @param queryName
	 * @param mapper
	 * @return
	 */
	protected <T> T queryForObject(String queryName, RowMapper<T> mapper) {
		return queryForObject(queryName, new HashMap<String, Object>(0), mapper);
	}

	/**
	 * Exemplo:
	 * 
	 * Map<String, Object> params = new HashMap<String, Object>();
	 * params.put("idContrato", 1l);
	 * Banner banner = this.queryForObject("byId_1", params, new BeanPropertyRowMapper<Banner>(
	 * 		Banner.class));
	 * 
	 * @param queryName
	 * @param params
	 * @param mapper
	 * @return
	 */
	protected <T> T queryForObject(String queryName, Map<String, ?> params, RowMapper<T> mapper) {
		String sql = getQuery(queryName);
		loggerQuery(queryName, sql, params);
		try {
			return getJdbcTemplate().queryForObject(sql, params, mapper);
		}
		catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * byte[] retorno = this.queryForBytes("byte");
	 * 
	 * @param queryName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected byte[] queryForBytes(String queryName) {
		return this.queryForBytes(queryName, new HashMap(0));
	}

	/**
	 * Map<String, Object> params = new HashMap<String, Object>();
	 * params.put("idContrato", 1l);
	 * byte[] retorno = this.queryForBytes("byte", params);
	 * 
	 * @param queryName
	 * @param params
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected byte[] queryForBytes(String queryName, Map<String, ?> params) {
		String sql = getQuery(queryName);
		loggerQuery(queryName, sql, params);
		try {
			// The query must select exactly one column whose value is a byte array.
			return (byte[]) getJdbcTemplate().queryForObject(sql, params, new SingleColumnRowMapper());
		}
		catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * Map<String, Object> params = new HashMap<String, Object>();
	 * params.put("idLegado", row.getInteger("NUMCPFCGC"));
	 * Map<String, Object> map = this.queryForMap("get", params);
	 * 
	 * @param queryName
	 * @param params
	 * @return
	 */
	protected Map<String, Object> queryForMap(String queryName, Map<String, ?> params) {
		String sql = getQuery(queryName);
		loggerQuery(queryName, sql, params);
		try {
			return getJdbcTemplate().queryForMap(sql, params);
		}
		catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * Obtains the next identifier by running the "sequence" query.
	 * 
	 * @return Long
	 */
	protected Long nextSequence() {
		Integer sequence = this.queryForInt("sequence", new HashMap(0));
		return sequence.longValue();
	}

	/**
	 * Integer total = this.queryForInt("count");
	 * 
	 * @param queryName
	 * @return
	 */
	protected Integer queryForInt(String queryName) {
		return this.queryForInt(queryName, new HashMap(0));
	}

	/**
	 * Integer total = this.queryForInt("count", params);
	 * 
	 * @param queryName
	 * @param params
	 * @return
	 */
	protected Integer queryForInt(String queryName, Map<String, ?> params) {
		String sql = getQuery(queryName);
		loggerQuery(queryName, sql, params);
		// An empty result is not turned into null here; the template's exception propagates.
		return getJdbcTemplate().queryForInt(sql, params);
	}

	/**
	 * Map<String, Object> params = new HashMap<String, Object>();
	 * params.put("id", 1);
	 * params.put("fromIndex", 1);
	 * params.put("toIndex", 2);
	 * List<Banner> rows = this.query("queryName", params, new BeanPropertyRowMapper<Banner>(Banner.class));
	 * 
	 * @param queryName
	 * @param params
	 * @param mapper
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected <T> Collection<T> query(String queryName, Map params, RowMapper<T> mapper) {
		String sql = this.getQuery(queryName);
		this.loggerQuery(queryName, sql, params);
		return getJdbcTemplate().query(sql, params, mapper);
	}

	/**
	 * List<Map<String, Object>> rows = this.queryForList("byIdParceiroSimulacao", params);
	 * 
	 * @param queryName
	 * @param params
	 * @return
	 */
	protected List<Map<String, Object>> queryForList(String queryName, Map<String, ?> params) {
		String sql = this.getQuery(queryName);
		this.loggerQuery(queryName, sql, params);
		return getJdbcTemplate().queryForList(sql, params);
	}

	/**
	 * List<Map<String, Object>> rows = this.queryForListFromSQL(sql, params);
	 * 
	 * @param sql
	 * @param params
	 * @return
	 */
	public List<Map<String, Object>> queryForListFromSQL(String sql, Map<String, Object> params) {
		this.loggerQuery(null, sql, params);
		return getJdbcTemplate().queryForList(sql, params);
	}

	/**
	 * Map<String, Object> map = this.queryForMapFromSQL(sql, params);
	 * 
	 * @param sql
	 * @param params
	 * @return
	 */
	public Map<String, Object> queryForMapFromSQL(String sql, Map<String, Object> params) {
		this.loggerQuery(null, sql, params);
		try {
			return getJdbcTemplate().queryForMap(sql, params);
		}
		catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * Map<String, Object> params = new HashMap<String, Object>();
	 * params.put....
	 * params.put....
	 * 
	 * Long id = this.insert(params);
	 * 
	 * @param params
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected Long insert(Map params) {

		/* 1 - gera um novo identificador */
		Long sequence = nextSequence();
		params.put("id", sequence);

		/* 2 - insere o modelo */
		this.update("insert", params);

		/* 3 - return id */
		return sequence;
	}

	/**
	 * 
	 * int affectedRows = this.update("update", params);
	 * 
	 * @param queryName
	 * @param params
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected int update(String queryName, Map params) {
		String sql = this.getQuery(queryName);
		this.loggerQuery(queryName, sql, params);
		return getJdbcTemplate().update(sql, params);
	}

	/***************************************************************************
	 * Private Method(s)
	 **************************************************************************/
	private Properties loadProperties() throws IOException {
		// getClass() returns the runtime subclass, so each concrete DAO finds its own file.
		Class<? extends JdbcDaoSupport> clazz = this.getClass();
		logger.info("Searching a properties file to dao " + clazz + "...");
		/* Busca o arquivo de properties atraves da convencao de nome */
		InputStream is = clazz.getResourceAsStream(clazz.getSimpleName() + ".properties");
		if (is == null) {
			throw new RuntimeException("Properties file to dao " + clazz + " not found");
		}
		/* Carrega o arquivo de properties */
		Properties properties = new Properties();
		// Properties.load reads an InputStream as ISO-8859-1, so other characters need escapes.
		try {
			properties.load(is);
		} finally {
			is.close();
		}

		return properties;
	}
}
