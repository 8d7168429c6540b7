/*
 * Starts a GreenMail SMTP server on loopback before each test and stops it after. The test sends
 * one message through MailService with a JavaMailSenderImpl pointed at that server, then checks
 * the sender, recipient, subject and body that arrived.
 */
package br.com.evravo.lib.service;

import static org.junit.Assert.assertEquals;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mail.javamail.JavaMailSenderImpl;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

public class MailServiceTest {

	private GreenMail smtpServer;

	@Before
	public void startServer() {
		// Port 0 with dynamicPort lets the server pick a free port, which the sender reads back
		// from getSmtp().getPort().
		smtpServer = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
		smtpServer.start();
	}

	@After
	public void stopServer() {
		smtpServer.stop();
	}

	@Test
	public void sendsOneMessage() throws Exception {
		JavaMailSenderImpl mailSender = new JavaMailSenderImpl();
		mailSender.setHost("127.0.0.1");
		mailSender.setPort(smtpServer.getSmtp().getPort());
		new MailService(mailSender).send("from@example.com", "to@example.com", "Subject", "Body");

		MimeMessage[] received = smtpServer.getReceivedMessages();
		// Exactly one message is expected, so the send went out once.
		assertEquals(1, received.length);
		assertEquals("from@example.com", received[0].getFrom()[0].toString());
		assertEquals("to@example.com", received[0].getAllRecipients()[0].toString());
		assertEquals("Subject", received[0].getSubject());
		assertEquals("Body", GreenMailUtil.getBody(received[0]).trim());
	}
}
