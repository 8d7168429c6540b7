package br.com.evravo.lib.utils;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
	
	public static long getDateDifference(Date date1, Date date2) {
		// Whole days, truncated toward zero: 47 hours gives 1 and minus 47 hours gives -1. The
		// result is positive when date1 is later.
		return (date1.getTime() - date2.getTime()) / (1000 * 60 * 60 * 24);
	}

	/**
	 * @param data
	 * @return data com hora ajustada para 00:00:00
	 */
	public static Date initTime(Date data) {
		return ajustTime(data, 0, 0, 0);
	}

	/**
	 * @param data
	 * @return data com hora ajustada para 23:59:59
	 */
	public static Date finalTime(Date data) {
		return ajustTime(data, 23, 59, 59);
	}

	public static Date ajustTime(Date data, Integer hour, Integer minute, Integer second) {
		if (data == null) {
			return null;
		}
		// Uses the default time zone. Milliseconds are cleared, so finalTime yields 23:59:59.000.
		Calendar cal = Calendar.getInstance();
		cal.setTime(data);
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, second);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	public static Date ajustTimeNow(Date data) {
		Calendar cal = Calendar.getInstance();
		return ajustTime(data, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
	}
}
