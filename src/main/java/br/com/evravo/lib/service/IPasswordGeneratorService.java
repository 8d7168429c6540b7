/*
 * Declares generating a password, with or without a requested length.
 */
package br.com.evravo.lib.service;

public interface IPasswordGeneratorService {
	public String generatePassword();
	public String generatePassword(int passwordSize);
}
