package br.com.evravo.lib.dao.jdbc;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * Runs the SQL of ContactDao.properties; the tests call its protected methods from this package.
 */
public class ContactDao extends JdbcDaoSupport {

	public ContactDao(NamedParameterJdbcTemplate jdbcTemplate) throws Exception {
		super(jdbcTemplate);
	}
}
