/*
 * Tracks failed logins per login name in a bounded in-memory map and reports a login as locked
 * after enough recent failures. A failure creates or updates a record, while a success or an
 * unlock removes it. isLocked compares the failure count and the time since the last failure
 * against fixed limits. Map access is synchronized on the service instance.
 */
package br.com.evravo.lib.service;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

public class LockoutService implements ILockoutService {

	private Logger logger = Logger.getLogger(LockoutService.class.getName());
	
	/**
	 * Five failures lock a login for 300 seconds after the most recent one.
	 */
	private Integer failureCount = 5;
	private Integer lockOutTime = 300;

	protected int cacheSize = 1000;
	protected int cacheRemovalWarningTime = 3600;
	protected Map<String, LockRecord> failedUsers = null;
	
	public LockoutService() {
		// With access order set to true, lookups refresh an entry, so the least recently used
		// login is evicted once the map holds more than cacheSize entries.
		failedUsers = new LinkedHashMap<String, LockRecord>(cacheSize, 0.75f, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<String, LockRecord> eldest) {
				if (size() > cacheSize) {
					//Warn when an entry is evicted before cacheRemovalWarningTime has elapsed
					//since its last failure...
					long timeInCache = ((System.currentTimeMillis() - eldest.getValue().getLastFailureTime()) / 1000);
					if (timeInCache < cacheRemovalWarningTime) {
						logger.warn("Lock key:" + eldest.getKey() + " timeInCache:" + timeInCache);
					}
					return true;
				}
				else {
					return false;
				}
			}
		};
	}

	/** {@inheritDoc} */
	@Override
	public void unlock(String login) {
		registerAuthSuccess(login);
	}

	/** {@inheritDoc} */
	@Override
	public Boolean isLocked(String login) {
        LockRecord lockRecord = null;
        
        synchronized(this) {
          lockRecord = failedUsers.get(login);
        }
        
        if (lockRecord == null) {
            return Boolean.FALSE;
        }
        
        // Example: five failures with the last one 120 seconds ago gives true; once 300 seconds
        // have passed it returns false without removing the record.
        if (lockRecord.getFailures() >= failureCount
        		&& ((System.currentTimeMillis() - lockRecord.getLastFailureTime()) / 1000) < lockOutTime) {
            return Boolean.TRUE;
        }
        
        return Boolean.FALSE;
	}

	@Override
	public void registerAuthFailure(String login) {
		LockRecord lockRecord;
		
		synchronized(this) {
			if (!failedUsers.containsKey(login)) {			
				lockRecord = new LockRecord();
				failedUsers.put(login , lockRecord);
			}
			else {
				lockRecord = failedUsers.get(login);
				// An expired lock is reset so the next failure counts as the first of a new run,
				// not the sixth.
				if (lockRecord.getFailures() >= failureCount
						&& ((System.currentTimeMillis() - lockRecord.getLastFailureTime()) / 1000) > lockOutTime) {
					lockRecord.setFailures(0);
				}
			}
		}

		lockRecord.registerFailure();
	}

	@Override
	public void registerAuthSuccess(String login) {
		synchronized(this) {
			failedUsers.remove(login);
		}
	}

	private class LockRecord {
		private AtomicInteger failures = new AtomicInteger(0);
		private long lastFailureTime = 0;
	
		public int getFailures() {
			return failures.get();
		}
	
		public void setFailures(int theFailures) {
			failures.set(theFailures);
		}
	
		public long getLastFailureTime() {
			return lastFailureTime;
		}
	
		public void registerFailure() {
			failures.incrementAndGet();
			lastFailureTime = System.currentTimeMillis();
		}
	}
}
