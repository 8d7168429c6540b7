/*
 * Checks that passwords hold only ASCII letters and digits, are 8 characters by default or the
 * requested length, and that two default passwords differ.
 */
package br.com.evravo.lib.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordGeneratorServiceTest {

	@Test
	public void passwordsOfLettersAndDigits() {
		IPasswordGeneratorService service = new PasswordGeneratorService();
		String password = service.generatePassword();
		assertTrue(password, password.matches("[A-Za-z0-9]{8}"));
		assertTrue(service.generatePassword(12).matches("[A-Za-z0-9]{12}"));
		assertFalse(password.equals(service.generatePassword()));
	}
}
