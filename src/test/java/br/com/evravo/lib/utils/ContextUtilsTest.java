/*
 * Checks that ContextUtils.getIP returns the remote address of the request bound to the current
 * thread, and throws IllegalStateException when none is bound.
 */
package br.com.evravo.lib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class ContextUtilsTest {

	/**
	 * Resetting after each test keeps one test's bound request from reaching the next on the same
	 * thread.
	 */
	@After
	public void unbind() {
		RequestContextHolder.resetRequestAttributes();
	}

	@Test
	public void ipOfTheBoundRequest() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setRemoteAddr("10.1.2.3");
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		assertEquals("10.1.2.3", ContextUtils.getIP());
	}

	@Test(expected = IllegalStateException.class)
	public void noBoundRequestThrows() {
		ContextUtils.getIP();
	}
}
