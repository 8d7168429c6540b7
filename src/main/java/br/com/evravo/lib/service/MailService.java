/*
 * Builds a plain-text message from the four arguments and hands it to the injected MailSender,
 * logging subject, sender and recipient at info level before the send.
 */
package br.com.evravo.lib.service;

import org.apache.log4j.Logger;
import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;

public class MailService implements IMailService {

	private Logger logger = Logger.getLogger(MailService.class.getName());

	/**
	 * For example a JavaMailSenderImpl configured with the SMTP host and port.
	 */
	private MailSender mailSender;

	public MailService(MailSender mailSender) {
		this.mailSender = mailSender;
	}

	/** {@inheritDoc} */
	@Override
	public void send(String from, String to, String subject, String body) {
		SimpleMailMessage message = new SimpleMailMessage();
		message.setFrom(from);
		message.setTo(to);
		message.setSubject(subject);
		message.setText(body);
		// The log line comes before the send, so it is written even when mailSender.send throws.
		logger.info("Sending mail '" + subject + "' from " + from + " to " + to);
		mailSender.send(message);
	}
}
