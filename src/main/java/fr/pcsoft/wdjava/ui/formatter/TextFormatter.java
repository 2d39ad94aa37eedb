package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.ui.champs.EditableField;

/**
 * Interface TextFormatter.
 * <p>
 */
interface TextFormatter {
    /**
     * Methode format
     * <p>
     *
     * @param wdtext  String
     * @param wdindex int
     * @param wdfield EditableField
     * @return String
     */
    public String format(String wdtext, int wdindex, EditableField wdfield);
}//Class:TextFormatter
