package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableField;

/**
 * Classe TokenReplaceFormatter.
 * <p>
 */
final class TokenReplaceFormatter implements TextFormatter {
	/**
	 * TAB_FIELD
	 */
	private static final String[] TAB_FIELD = new String[] { decode(toChars("")), decode(toChars("")) };

	/**
	 * owner
	 */
	final FormatterHost owner;

	/**
	 * Constructeur de la classe TokenReplaceFormatter
	 * <p>
	 * @param host FormatterHost
	 */
	TokenReplaceFormatter(final FormatterHost host) {
		super();
		owner = host;
	}

	/**
	 * Methode decode
	 * <p>
	 * @param wdvalue char[]
	 * @return String
	 */
	private static String decode(final char[] wdvalue) {
		int iVal;
		final int len = wdvalue.length;
		for (int i = 0; len > i; ++i) {
			iVal = wdvalue[i];
			switch (i % 5) {
			case 0:
				iVal ^= 14;
				break;
			case 1:
				iVal ^= 101;
				break;
			case 2:
				iVal ^= 1;
				break;
			case 3:
				iVal ^= 102;
				break;
			default:
				iVal ^= 68;
				break;
			}
			wdvalue[i] = (char) iVal;
		}
		return new String(wdvalue).intern();
	}

	/**
	 * Methode toChars
	 * <p>
	 * @param wdstr String
	 * @return char[]
	 */
	private static char[] toChars(final String wdstr) {
		@SuppressWarnings("UnnecessaryLocalVariable")
		final char[] result = wdstr.toCharArray();
		if (result.length == 1) {
			result[0] ^= 68;
		}
		return result;
	}

	/**
	 * Methode format
	 * <p>
	 * @param wdtext  String
	 * @param wdindex int
	 * @param wdfield EditableField
	 * @return String
	 */
	@Override
	public final String format(final String wdtext, final int wdindex, final EditableField wdfield) {
		return StringUtils.replace(wdtext, TAB_FIELD[1], TAB_FIELD[0]);
	}

}//Class:TokenReplaceFormatter
