/*
 * Appends a check digit when one digit is typed into a field whose displayed text already has 7 or
 * 12 characters. StringUtils.checkDigit computes it over the displayed text plus the new digit.
 * The shared static FormatterHost.caretPositions are then set past the appended digit.
 */
package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableField;

/**
 * Classe DigitSuffixFormatter.
 * <p>
 */
final class DigitSuffixFormatter implements TextFormatter {
    /**
     * owner
     */
    final FormatterHost owner;

    /**
     * Constructeur de la classe DigitSuffixFormatter
     * <p>
     *
     * @param host FormatterHost
     */
    DigitSuffixFormatter(FormatterHost host) {
        owner = host;
    }

    /**
     * Methode format
     * <p>
     *
     * @param wdtext  String
     * @param wdindex int
     * @param wdfield EditableField
     * @return String
     */
    @Override
    public final String format(String wdtext, int wdindex, EditableField wdfield) {
        // Only a single inserted character is examined; longer input passes through unchanged.
        if (wdtext.length() == 1) {
            char charCk = wdtext.charAt(0);
            if (Character.isDigit(charCk)) {
                String valFinal = wdfield.getTexteAffiche();
                // The bounds '/' and ':' enclose '0' to '9', so non-ASCII digits accepted by
                // isDigit are excluded; 7 shown characters plus the typed digit give 8 characters
                // to checkDigit.
                if ((valFinal.length() == 7) && (charCk > '/') && (charCk < ':')) {
                    StringBuffer dataCk = new StringBuffer();
                    dataCk.append(valFinal);
                    dataCk.append(wdtext);
                    wdtext += StringUtils.checkDigit(dataCk.toString());
                    // 7 existing characters, then the typed digit, then the check digit give
                    // positions 8 and 9.
                    FormatterHost.caretPositions[0] = 8;
                    FormatterHost.caretPositions[1] = 9;
                } else if ((valFinal.length() == 12) && (charCk > '/') && (charCk < ':')) {
                    StringBuffer dataCk = new StringBuffer();
                    dataCk.append(valFinal);
                    dataCk.append(wdtext);
                    wdtext += StringUtils.checkDigit(dataCk.toString());
                    // For 12 existing characters, the typed digit and the check digit give
                    // positions 13 and 14.
                    FormatterHost.caretPositions[0] = 13;
                    FormatterHost.caretPositions[1] = 14;
                }
            }
        }
        return wdtext;
    }

}//Class:DigitSuffixFormatter
