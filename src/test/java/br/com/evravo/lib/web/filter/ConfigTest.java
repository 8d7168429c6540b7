/*
 * Feeds the same init parameters to Config through a MockFilterConfig and a MockServletConfig. It
 * checks that both give the name and typed parameters alike, with defaults for absent or
 * unparsable values and a NullPointerException for a null config.
 */
package br.com.evravo.lib.web.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.servlet.FilterConfig;
import javax.servlet.ServletConfig;

import org.junit.Test;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockServletConfig;

public class ConfigTest {

	private static final String[][] PARAMETERS = { { "text", "value" }, { "number", "7" }, { "notNumber", "x" },
			{ "upperTrue", "TRUE" }, { "yes", "yes" } };

	private void assertParameters(Config config, String name) {
		assertEquals(name, config.getName());
		assertEquals("value", config.getInitParameter("text", "default"));
		assertEquals("default", config.getInitParameter("missing", "default"));
		assertEquals(7, config.getInitParameter("number", 0));
		// notNumber holds x, which does not parse as a number, so the default 3 is returned.
		assertEquals(3, config.getInitParameter("notNumber", 3));
		// Upper-case TRUE reads as true, but yes reads as false even with a true default, so a
		// value that is present overrides the default.
		assertTrue(config.getInitParameter("upperTrue", false));
		assertFalse(config.getInitParameter("yes", true));
	}

	@Test
	public void filterConfigParameters() {
		MockFilterConfig filterConfig = new MockFilterConfig("filter");
		for (String[] parameter : PARAMETERS) {
			filterConfig.addInitParameter(parameter[0], parameter[1]);
		}
		assertParameters(new Config(filterConfig), "filter");
	}

	@Test
	public void servletConfigParameters() {
		MockServletConfig servletConfig = new MockServletConfig("servlet");
		for (String[] parameter : PARAMETERS) {
			servletConfig.addInitParameter(parameter[0], parameter[1]);
		}
		assertParameters(new Config(servletConfig), "servlet");
	}

	@Test(expected = NullPointerException.class)
	public void nullFilterConfigThrows() {
		new Config((FilterConfig) null);
	}

	@Test(expected = NullPointerException.class)
	public void nullServletConfigThrows() {
		new Config((ServletConfig) null);
	}
}
