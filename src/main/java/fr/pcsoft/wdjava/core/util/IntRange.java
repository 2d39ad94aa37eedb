/*
 * Holds an int array with inclusive lower and upper bounds, and count() derives the span from
 * those bounds. The static block builds an interned tag by XOR-ing its characters against a key
 * that cycles every five positions.
 */
package fr.pcsoft.wdjava.core.util;

import java.util.Arrays;

/**
 * Plage d'entiers avec bornes basse et haute.
 */
public final class IntRange implements Cloneable {
	private static final String tag;

	static {
		final char[] cArray = "".toCharArray();
		if (cArray.length == 1) {
			cArray[0] ^= 0x21;
		}
		for (int n = 0, nLg = cArray.length; nLg > n; ++n) {
			int c;
			switch (n % 5) {
			case 0:
				c = 96;
				break;
			case 1:
				c = 103;
				break;
			case 2:
				c = 50;
				break;
			case 3:
				c = 60;
				break;
			default:
				c = 33;
				break;
			}
			cArray[n] ^= c;
		}
		tag = (new String(cArray)).intern();
	}

	public int					lowerBound	= 0;

	/**
	 * One below lowerBound, so a new range has a count of 0; bounds 2 and 5 give 5 - 2 + 1 = 4.
	 */
	public int					upperBound	= 0 -1;

	public int[]				values;

	public int fillValue = 0;
	
	public IntRange(final int size) {
		super();
		// Capacity is at least four, even for a zero or negative size.
		values = new int[Math.max(4, size)];
		fillValue = 0;
		if (fillValue != 0) {
			Arrays.fill(values, 0, values.length, fillValue);
		}
	}

	public final int count() {
		return upperBound - lowerBound + 1;
	}
}
