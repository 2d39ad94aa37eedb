/*
 * Upper-cases the typed text using the default locale's rules; null is returned unchanged, and the
 * caret and field are not used.
 */
package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.ui.champs.EditableField;

final class UpperCaseFilter implements TextFormatter {

   final FormatterHost owner;

   @Override
   public final String format(String textBefore, int caretIndex, EditableField uiComponent) {
      return textBefore != null ? textBefore.toUpperCase() : textBefore;
   }

   UpperCaseFilter(FormatterHost host) {
      super();
      owner = host;
   }
}
