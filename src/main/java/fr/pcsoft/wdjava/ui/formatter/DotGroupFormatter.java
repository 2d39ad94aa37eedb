package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.ui.champs.EditableField;

/**
 * Classe DotGroupFormatter.
 * <p>
 */
final class DotGroupFormatter implements TextFormatter {
	/**
	 * owner
	 */
	final FormatterHost owner;

	/**
	 * Constructeur de la classe DotGroupFormatter
	 * <p>
	 * @param host FormatterHost
	 */
	DotGroupFormatter(final FormatterHost host) {
		super();
		owner = host;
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
		String sText = wdtext;
		if (!wdtext.equals("")) {
			final StringBuffer sRes = new StringBuffer();
			char car;
			final int len = sText.length();
			final StringBuffer number = new StringBuffer();
			for (int i = 0; i < len; i++) {
				car = sText.charAt(i);
				if (Character.isDigit(car)) {
					number.append(car);
				}
			}
			final int numLen = number.length();
			// Odd digit count: the first digit stands alone
			int nIndex = 0;
			if (numLen % 2 != 0) {
				sRes.append(number.charAt(0));
				if (numLen > 1) {
					sRes.append('.');
				}
				nIndex = 1;
			}
			for (int i = nIndex; i < numLen; i += 2) {
				sRes.append(number.charAt(i));
				sRes.append(number.charAt(i + 1));
				if (i + 2 < numLen) {
					sRes.append('.');
				}
			}
			sText = sRes.toString();
		}
		return sText;
	}

}//Class:DotGroupFormatter
