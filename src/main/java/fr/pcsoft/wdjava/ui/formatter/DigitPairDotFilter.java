/*
 * Phone input filter: when a digit is typed right after another digit at the end of the field, it
 * appends a dot. Digits thus come in dot-separated pairs, and the caret moves two past the
 * selection start, after the digit and the dot.
 */
package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.ui.champs.EditableField;

final class DigitPairDotFilter implements TextFormatter {

   final FormatterHost owner;

   @Override
   public final String format(String textBefore, int caretIndex, EditableField uiComponent) {
      String result = textBefore;
      boolean canAdd = false;
      String textField = null;
      if (result.length() == 1) {
         textField = uiComponent.getTexteAffiche();
         int selStart = uiComponent.getDebutSelection();
         int selEnd = uiComponent.getFinSelection();
         if (selStart == selEnd && caretIndex > 0 && caretIndex == textField.length() && Character.isDigit(
               textField.charAt(caretIndex - 1))) {
            char c = result.charAt(0);
            // A dot is added only while the field is under 13 characters. Typing 0 then 1 gives
            // 01., and 3 after 01.2 gives 01.23., but 9 after 01.23.45.67.8 (13 characters) stays
            // alone, giving 01.23.45.67.89.
            if (Character.isDigit(c) && textField.length() + 1 < 14) {
               canAdd = true;
            }
         }

         if (canAdd) {
            result += ".";
            FormatterHost.caretPositions[0] = uiComponent.getDebutSelection() + 2;
            FormatterHost.caretPositions[1] = uiComponent.getDebutSelection() + 2;
         }
      }

      return result;
   }

   DigitPairDotFilter(FormatterHost host) {
      super();
      owner = host;
   }
}
