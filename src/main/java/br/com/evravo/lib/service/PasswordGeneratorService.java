/*
 * Generates random passwords from the 62 letters and digits in CHARACTERS, picking each character
 * on its own with a SecureRandom; the no-argument form uses a length of 8.
 */
package br.com.evravo.lib.service;

import java.security.SecureRandom;

import org.apache.log4j.Logger;

public class PasswordGeneratorService implements IPasswordGeneratorService {

	private Logger logger = Logger.getLogger(PasswordGeneratorService.class.getName());

	private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	private Integer defaultPasswordSize = 8;
	private SecureRandom random = new SecureRandom();

	/** {@inheritDoc} */
	@Override
	public String generatePassword() {
		return generatePassword(defaultPasswordSize);
	}

	/** {@inheritDoc} */
	@Override
	public String generatePassword(int passwordSize) {
		// A negative passwordSize makes this constructor throw, while zero skips the loop and
		// gives an empty password.
		StringBuilder password = new StringBuilder(passwordSize);
		for (int i = 0; i < passwordSize; i++) {
			// nextInt(62) returns 0 to 61, so each index falls inside CHARACTERS.
			password.append(CHARACTERS.charAt(random.nextInt(CHARACTERS.length())));
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Password of " + passwordSize + " characters generated");
		}
		return password.toString();
	}
}
