/*
 * Checks ControllerUtils helpers on mock requests: the POST check, the ajax check on
 * /app/ajax/list against /app/list, the absolute context URL, and the parsing of comma-separated
 * ids.
 */
package br.com.evravo.lib.web.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ControllerUtilsTest {

	@Test
	public void postAndAjaxRequests() {
		assertTrue(ControllerUtils.isPostRequest(new MockHttpServletRequest("POST", "/app/x")));
		assertFalse(ControllerUtils.isPostRequest(new MockHttpServletRequest("GET", "/app/x")));
		assertTrue(ControllerUtils.isAjaxCall(new MockHttpServletRequest("GET", "/app/ajax/list")));
		assertFalse(ControllerUtils.isAjaxCall(new MockHttpServletRequest("GET", "/app/list")));
	}

	@Test
	public void contextPathKeepsSchemeHostAndPort() {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/users/list");
		request.setServerPort(8080);
		request.setContextPath("/app");
		// MockHttpServletRequest defaults to the scheme http and the server name localhost, so
		// only the port and context path are set here.
		assertEquals("http://localhost:8080/app", ControllerUtils.getContextPath(request));
	}

	@Test
	public void listOfIds() {
		// 3,1,3 gives 3 then 1, dropping the duplicate and keeping first-seen order; ,, holds no
		// ids and gives null.
		assertEquals(Arrays.asList(3L, 1L), new ArrayList<Long>(ControllerUtils.getList("3,1,3")));
		assertNull(ControllerUtils.getList(",,"));
	}

	@Test(expected = NumberFormatException.class)
	public void listWithANonNumberThrows() {
		ControllerUtils.getList("1,x");
	}
}
