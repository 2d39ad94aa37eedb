package fr.pcsoft.wdjava.core.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Contient les s?parateurs de milliers et de d?cimales
 */
public final class NumberFormatSymbols {
	/**
	 * S?parateur de milliers
	 */
	public static char groupingSeparator = 0;
	/**
	 * S?parateur des d?cimales
	 */
	public static char decimalSeparator = 0;

	static {

		final DecimalFormat f = new DecimalFormat();
		final DecimalFormatSymbols dfs = f.getDecimalFormatSymbols();

		groupingSeparator = dfs.getGroupingSeparator();
		if (groupingSeparator == '\u00A0') {
			groupingSeparator = ' ';
		}

		decimalSeparator = dfs.getDecimalSeparator();
	}
}
