/*
 * Orders strings by the default locale's Collator at tertiary strength, so case and accent
 * differences still count. The comparator instance and compareSt share one static collator.
 */
package br.com.evravo.lib.utils;

import java.text.Collator;
import java.util.Comparator;

public final class StringComparatorUtils implements Comparator<String> {
	private static Collator collator = Collator.getInstance();
	static {
		collator.setStrength(Collator.TERTIARY);
	}

	public static int compareSt(String st1, String st2) {
		return collator.compare(st1, st2);
	}

	@Override
	public int compare(String st1, String st2) {
		return compareSt(st1, st2);
	}

}
