package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.ui.champs.EditableField;

/**
 * Classe GroupSpacingFormatter.
 * <p>
 */
final class GroupSpacingFormatter implements TextFormatter {
	/**
	 * owner
	 */
	final FormatterHost owner;

	/**
	 * Constructeur de la classe GroupSpacingFormatter
	 * <p>
	 * @param host FormatterHost
	 */
	GroupSpacingFormatter(final FormatterHost host) {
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
		final int iMaxi = 9;
		final int iPas = 3;
		final int len = wdtext.length();
		int nTaille = 0;
		final StringBuffer sResult = new StringBuffer(len + 3);
		char car;
		int nIndex = 0;
		for (int i = 0; i < len; i++) {
			car = wdtext.charAt(nIndex);
			if ((nTaille > 0) && ((nTaille % iPas) == 0) && (nTaille <= iMaxi)) {
				sResult.append(' ');
			}
			sResult.append(car);
			nIndex++;
			nTaille++;
		}
		return sResult.toString();
	}

}//Class:GroupSpacingFormatter
