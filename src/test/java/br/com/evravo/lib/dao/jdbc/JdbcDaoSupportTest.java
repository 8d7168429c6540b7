/*
 * Tests JdbcDaoSupport through ContactDao against a new database whose connections report the
 * product name Oracle. Before each test a contact table and contact_seq sequence are created and
 * two contacts are inserted, Ana with a three-byte photo and Bia with an empty one. The tests then
 * read rows by named queries, update and list them, pick a unique row, and check how an unknown
 * query name and a DAO without its properties file fail.
 */
package br.com.evravo.lib.dao.jdbc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

import br.com.evravo.lib.DataBase;
import database.DatabaseStandIn;

public class JdbcDaoSupportTest {

	/**
	 * Maps a row to its name column; with queryForObject, the byId test expects null rather than
	 * an exception when no row matches.
	 */
	private static final RowMapper<String> NAME = new RowMapper<String>() {
		@Override
		public String mapRow(ResultSet rs, int rowNum) throws SQLException {
			return rs.getString("name");
		}
	};

	/**
	 * Collects the name of every row, so unique can tell one row from several.
	 */
	private static final ResultSetExtractor<Collection<String>> NAMES = new ResultSetExtractor<Collection<String>>() {
		@Override
		public Collection<String> extractData(ResultSet rs) throws SQLException, DataAccessException {
			List<String> names = new ArrayList<String>();
			while (rs.next()) {
				names.add(rs.getString("name"));
			}
			return names;
		}
	};

	private NamedParameterJdbcTemplate template;
	private ContactDao dao;
	private Long anaId;
	private Long biaId;

	private Map<String, Object> params(String key, Object value) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(key, value);
		return params;
	}

	@Before
	public void insertTwoContacts() throws Exception {
		// Each DatabaseStandIn opens a new numbered in-memory database, so every test starts with
		// an empty table and a new sequence.
		JdbcTemplate jdbcTemplate = new JdbcTemplate(new DatabaseStandIn("Oracle"));
		jdbcTemplate.execute("create table contact (id number(10) primary key, name varchar2(50), photo blob)");
		jdbcTemplate.execute("create sequence contact_seq");
		template = new NamedParameterJdbcTemplate(jdbcTemplate);
		dao = new ContactDao(template);
		Map<String, Object> ana = params("name", "Ana");
		ana.put("photo", new byte[] { 1, 2, 3 });
		anaId = dao.insert(ana);
		Map<String, Object> bia = params("name", "Bia");
		bia.put("photo", new byte[0]);
		biaId = dao.insert(bia);
	}

	@Test
	public void oracleSequenceGivesTheIds() {
		assertEquals(DataBase.Oracle, dao.detectDatabase());
		assertTrue(dao.isOracle());
		// Ana and Bia were inserted in that order on a new sequence, so their ids are expected to
		// be 1 and 2.
		assertEquals(Long.valueOf(1), anaId);
		assertEquals(Long.valueOf(2), biaId);
		assertEquals(Integer.valueOf(2), dao.queryForInt("count"));
	}

	@Test
	public void readsOneRowByIdOrNull() {
		// The map is read by the upper-case key NAME; id 9 matches neither row, so null is
		// expected.
		assertEquals("Ana", dao.queryForMap("byId", params("id", 1)).get("NAME"));
		assertNull(dao.queryForMap("byId", params("id", 9)));
		assertEquals("Ana", dao.queryForObject("byId", params("id", 1), NAME));
		assertNull(dao.queryForObject("byId", params("id", 9), NAME));
		assertArrayEquals(new byte[] { 1, 2, 3 }, dao.queryForBytes("photo", params("id", 1)));
	}

	@Test
	public void updatesAndLists() {
		Map<String, Object> params = params("id", 2);
		params.put("name", "Carla");
		// Bia's row, id 2, is renamed, so one updated row is expected.
		assertEquals(1, dao.update("update", params));
		List<Map<String, Object>> rows = dao.queryForList("list", new HashMap<String, Object>());
		assertEquals(2, rows.size());
		assertEquals("Carla", rows.get(1).get("NAME"));
	}

	@Test
	public void uniqueGivesOneRow() {
		assertEquals("Ana", dao.unique("byId", params("id", 1), NAMES));
	}

	@Test(expected = IllegalStateException.class)
	public void uniqueOverTwoRowsThrows() {
		// The list query returns both rows, so unique is expected to throw IllegalStateException.
		dao.unique("list", new HashMap<String, Object>(), NAMES);
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownQueryNameThrows() {
		dao.queryForInt("missing");
	}

	@Test
	public void daoWithoutPropertiesFileThrows() throws Exception {
		try {
			new NoPropertiesDao(template);
			fail();
		}
		catch (RuntimeException e) {
			assertTrue(e.getMessage().startsWith("Properties file to dao"));
		}
	}

	/**
	 * Has no properties file of its own, so its constructor is expected to throw the
	 * RuntimeException checked above.
	 */
	private static class NoPropertiesDao extends JdbcDaoSupport {
		NoPropertiesDao(NamedParameterJdbcTemplate jdbcTemplate) throws Exception {
			super(jdbcTemplate);
		}
	}
}
