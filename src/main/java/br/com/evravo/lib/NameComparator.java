/*
 * Orders strings by locale-aware collation, sharing one Collator between a static helper and a
 * Comparator instance.
 */
package br.com.evravo.lib;

import java.text.Collator;
import java.util.Comparator;

/**
 * Compares names using the default locale's Collator with tertiary strength.
 */
public class NameComparator implements Comparator<String> {
    /**
     * Shared by every instance and static call, and built once when the class loads.
     */
    private static Collator collator;

    /***************************************************************************
     * Static constructor(s)
     **************************************************************************/
    static {
        collator = Collator.getInstance();
        // Tertiary strength makes case and accent differences count, so names differing only in
        // case are not equal.
        collator.setStrength(Collator.TERTIARY);
    }
    
    /***************************************************************************
     * Static method(s)
     **************************************************************************/    
    public static int compareNames(String name1, String name2) {
        return collator.compare(name1, name2);
    }

    /***************************************************************************
     * Method(s)
     **************************************************************************/
    public int compare(String name1, String name2) {
        // Delegates to the static helper so both paths use the same collation rules.
        return compareNames(name1, name2);
    }
}
