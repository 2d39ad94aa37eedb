package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableField;

/**
 * Classe StringReplaceFormatter.
 * <p>
 */
final class StringReplaceFormatter implements TextFormatter {
    /**
     * TAB_FIELD
     */
    private static final String[] TAB_FIELD = new String[]{decode(toChars("")),
            decode(toChars(""))};
    /**
     * owner
     */
    final FormatterHost owner;

    /**
     * Constructeur de la classe StringReplaceFormatter
     * <p>
     *
     * @param host FormatterHost
     */
    StringReplaceFormatter(FormatterHost host) {
        owner = host;
    }

    /**
     * Methode decode
     * <p>
     *
     * @param wdvalue char[]
     * @return String
     */
    private static String decode(char[] wdvalue) {
        int len = wdvalue.length;
        for (int i = 0; len > i; ++i) {
            int iVal = wdvalue[i];
            switch (i % 5) {
                case 0:
                    iVal ^= 'a';
                    break;
                case 1:
                    iVal ^= 'H';
                    break;
                case 2:
                    iVal ^= 'U';
                    break;
                case 3:
                    iVal ^= '\t';
                    break;
                default:
                    iVal ^= 'L';
                    break;
            }
            wdvalue[i] = (char) iVal;
        }
        return new String(wdvalue).intern();
    }

    /**
     * Methode toChars
     * <p>
     *
     * @param wdstr String
     * @return char[]
     */
    private static char[] toChars(String wdstr) {
        char[] result = wdstr.toCharArray();
        if (result.length == 1) {
            result[0] ^= 'L';
        }
        return result;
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
        return StringUtils.replace(wdtext, TAB_FIELD[1], TAB_FIELD[0]);
    }

}//Class:StringReplaceFormatter
