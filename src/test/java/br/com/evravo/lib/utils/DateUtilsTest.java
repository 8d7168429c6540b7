/*
 * Checks DateUtils day arithmetic: getDateDifference counts whole days with the sign of the first
 * date minus the second, and initTime and finalTime move a date to its first and last second on
 * the same day.
 */
package br.com.evravo.lib.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {

	private static final long HOUR = 60 * 60 * 1000L;

	private int[] dayAndTime(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return new int[] { cal.get(Calendar.DAY_OF_YEAR), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
				cal.get(Calendar.SECOND) };
	}

	@Test
	public void dateDifferenceCountsWholeDaysTowardZero() {
		Date now = new Date();
		// 47 hours is one day and 23 hours, so whole days give 1 one way and -1 the other, cut
		// toward zero rather than rounded to 2.
		Date later = new Date(now.getTime() + 47 * HOUR);
		assertEquals(1, DateUtils.getDateDifference(later, now));
		assertEquals(-1, DateUtils.getDateDifference(now, later));
	}

	@Test
	public void initAndFinalTimeKeepTheDay() {
		Calendar cal = Calendar.getInstance();
		cal.set(2026, Calendar.MARCH, 10, 14, 30, 15);
		Date date = cal.getTime();
		int day = cal.get(Calendar.DAY_OF_YEAR);
		assertArrayEquals(new int[] { day, 0, 0, 0 }, dayAndTime(DateUtils.initTime(date)));
		assertArrayEquals(new int[] { day, 23, 59, 59 }, dayAndTime(DateUtils.finalTime(date)));
		assertNull(DateUtils.ajustTime(null, 1, 2, 3));
	}
}
