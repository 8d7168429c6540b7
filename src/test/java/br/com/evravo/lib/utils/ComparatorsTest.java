/*
 * Sorts banana, Árvore and abacate with NameComparator and with StringComparatorUtils, and expects
 * both to place the accented Árvore between abacate and banana.
 */
package br.com.evravo.lib.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

import br.com.evravo.lib.NameComparator;

public class ComparatorsTest {

	private List<String> sorted(Comparator<String> comparator) {
		List<String> names = new ArrayList<String>(Arrays.asList("banana", "Árvore", "abacate"));
		Collections.sort(names, comparator);
		return names;
	}

	@Test
	public void accentedNamesSortBesideTheirPlainLetter() {
		// Plain code-point order would put Árvore last, since Á comes after every ASCII letter.
		List<String> expected = Arrays.asList("abacate", "Árvore", "banana");
		assertEquals(expected, sorted(new NameComparator()));
		assertEquals(expected, sorted(new StringComparatorUtils()));
	}
}
