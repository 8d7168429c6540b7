/*
 * Enumerates the two database kinds, DB2 and Oracle, that code distinguishes.
 */
package br.com.evravo.lib;

public enum DataBase {
	DB2, Oracle;
}
