/*
 * Completes an eight-character code: when one ASCII digit is typed into a field already showing
 * seven characters, it returns that digit followed by the check digit StringUtils.checkDigit
 * computes over all eight, and selects positions 8 to 9 through the static
 * FormatterHost.caretPositions array, which every filter shares.
 */
package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableField;

final class CheckDigitFilter implements TextFormatter {

   final FormatterHost owner;

   @Override
   public final String format(String textBefore, int caretIndex, EditableField uiComponent) {
      String result = textBefore;
      boolean canUpdate = false;
      String textField = null;
      if (result.length() == 1) {
         char c = result.charAt(0);
         if (Character.isDigit(c)) {
            textField = uiComponent.getTexteAffiche();
            switch (textField.length()) {
               case 7:
                  // 47 and 58 are the ASCII codes just outside '0'..'9', so other Unicode digits
                  // that Character.isDigit accepts are excluded.
                  if (c > 47 && c < 58) {
                     canUpdate = true;
                  }
                  break;
               default:
            }

            if (canUpdate) {
               result += StringUtils.checkDigit(textField + result);
               FormatterHost.caretPositions[0] = 8;
               FormatterHost.caretPositions[1] = 9;
            }
         }
      }

      return result;
   }

   CheckDigitFilter(FormatterHost host) {
      super();
      owner = host;
   }
}
