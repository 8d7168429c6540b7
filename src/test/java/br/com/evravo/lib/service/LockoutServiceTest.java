/*
 * Checks that LockoutService locks a login after five registered failures, leaves other logins
 * unlocked, and clears the lock on a success or an explicit unlock.
 */
package br.com.evravo.lib.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LockoutServiceTest {

	private LockoutService lockedService(String login) {
		LockoutService service = new LockoutService();
		for (int i = 0; i < 5; i++) {
			service.registerAuthFailure(login);
		}
		return service;
	}

	@Test
	public void fifthFailureLocksOnlyThatLogin() {
		LockoutService service = new LockoutService();
		// Four failures leave ana unlocked and the fifth locks it, so the threshold is exactly
		// five.
		for (int i = 0; i < 4; i++) {
			service.registerAuthFailure("ana");
		}
		assertFalse(service.isLocked("ana"));
		service.registerAuthFailure("ana");
		assertTrue(service.isLocked("ana"));
		assertFalse(service.isLocked("bia"));
	}

	@Test
	public void successAndUnlockClearALockedLogin() {
		LockoutService service = lockedService("ana");
		service.registerAuthSuccess("ana");
		assertFalse(service.isLocked("ana"));

		// A new locked service is built so that unlock is tested apart from the earlier success.
		service = lockedService("ana");
		service.unlock("ana");
		assertFalse(service.isLocked("ana"));
	}
}
