package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableField;

/**
 * Classe SevenDigitSuffixFormatter.
 * <p>
 */
final class SevenDigitSuffixFormatter implements TextFormatter {
	/**
	 * owner
	 */
	final FormatterHost owner;

	/**
	 * Constructeur de la classe SevenDigitSuffixFormatter
	 * <p>
	 * @param host FormatterHost
	 */
	SevenDigitSuffixFormatter(final FormatterHost host) {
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
		char charCk;
		String valFinal;
		StringBuffer dataCk;
		String sResult = wdtext;
		if (sResult.length() == 1) {
			charCk = sResult.charAt(0);
			if (Character.isDigit(charCk)) {
				valFinal = wdfield.getTexteAffiche();
				if ((valFinal.length() == 7) && (charCk > '/') && (charCk < ':')) {
					dataCk = new StringBuffer();
					dataCk.append(valFinal);
					dataCk.append(sResult);
					sResult += StringUtils.checkDigit(dataCk.toString());
					FormatterHost.caretPositions[0] = 8;
					FormatterHost.caretPositions[1] = 9;
				}
			}
		}
		return sResult;
	}

}//Class:SevenDigitSuffixFormatter
