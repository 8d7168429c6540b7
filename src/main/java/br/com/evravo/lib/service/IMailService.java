/*
 * Declares one operation: sending a mail with sender, recipient, subject and body.
 */
package br.com.evravo.lib.service;

public interface IMailService {

	public void send(String from, String to, String subject, String body);
	
}
