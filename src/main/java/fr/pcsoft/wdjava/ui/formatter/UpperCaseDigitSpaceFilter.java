/*
 * Upper-cases typed text and, when a single digit or space is typed into a field whose text,
 * without spaces, holds 4, 9 or 20 characters, appends a space after it. Groups therefore end
 * after the 5th, 10th and 21st characters.
 */
package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableField;

final class UpperCaseDigitSpaceFilter implements TextFormatter {

   final FormatterHost owner;

   @Override
   public final String format(String textBefore, int caretIndex, EditableField uiComponent) {
      String result = textBefore.toUpperCase();
      boolean canUpdate = false;
      String textField = null;
      String rib = "";
      if (result.length() == 1) {
         char c = result.charAt(0);
         if (Character.isDigit(c) || c == ' ') {
            textField = uiComponent.getTexteAffiche();
            rib = StringUtils.replace(textField, " ", "");
            switch (rib.length()) {
               case 4:
               case 9:
               case 20:
                  canUpdate = true;
                  break;
               default:
            }

            if (canUpdate) {
               result += " ";
               // The +2 moves the caret past the typed character and the added space; for example,
               // "1234" shown gives caret 6.
               FormatterHost.caretPositions[0] = textField.length() + 2;
               FormatterHost.caretPositions[1] = textField.length() + 2;
            }
         }
      }

      return result;
   }

   UpperCaseDigitSpaceFilter(FormatterHost host) {
      super();
      owner = host;
   }
}
