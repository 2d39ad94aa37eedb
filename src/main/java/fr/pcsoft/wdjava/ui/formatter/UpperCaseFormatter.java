package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableField;

/**
 * Classe UpperCaseFormatter.
 * <p>
 */
final class UpperCaseFormatter implements TextFormatter {
	/**
	 * owner
	 */
	final FormatterHost owner;

	/**
	 * Constructeur de la classe UpperCaseFormatter
	 * <p>
	 * @param host FormatterHost
	 */
	UpperCaseFormatter(final FormatterHost host) {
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
		return (wdtext!=null) ? StringUtils.normalize(wdtext).toUpperCase():wdtext;
	}

}//Class:UpperCaseFormatter
