/*
 * Mutable int holder whose constructor starts every new instance at one.
 */
package fr.pcsoft.wdjava.core.util;

final class Counter {
	int value = 0;
	public Counter() {
		value = 1;
	}
}
