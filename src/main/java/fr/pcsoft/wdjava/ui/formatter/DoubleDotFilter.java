/*
 * Phone input filter that drops a dot typed right after a dot at the end of the field. A dot the
 * user types after one the mask inserted is therefore not doubled.
 */
package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.ui.champs.EditableField;

/**
 * Classe DoubleDotFilter.
 * <p>
 */
final class DoubleDotFilter implements TextFormatter {
	/**
	 * owner
	 */
	final FormatterHost owner;

	/**
	 * Constructeur de la classe DoubleDotFilter
	 * <p>
	 * @param host FormatterHost
	 */
	DoubleDotFilter(final FormatterHost host) {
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
		int oldLen;
		String sResult = wdtext;
		if (sResult.length() == 1) {
			charCk = sResult.charAt(0);
			if (Character.isDigit(charCk) || (charCk == '.')) {
				valFinal = wdfield.getTexteAffiche();
				oldLen = valFinal.length();
				// This applies only with the caret at the end and no selection: typing a dot into
				// 01. returns empty text, while typing one into 01.2 passes.
				if ((charCk == '.') && (oldLen > 0) && (valFinal.charAt(oldLen - 1) == '.')
						&& (wdfield.getDebutSelection() == wdfield.getFinSelection()) && (wdfield.getFinSelection() == oldLen)) {
					sResult = "";
				}
			}
		}
		return sResult;
	}

}//Class:DoubleDotFilter
