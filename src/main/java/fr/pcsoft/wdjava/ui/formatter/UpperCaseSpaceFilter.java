/*
 * Upper-cases typed text and appends a space after a single typed digit or space whenever that
 * character completes a group of four in the field's text with spaces removed; the caret then
 * moves past the added space.
 */
package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableField;

final class UpperCaseSpaceFilter implements TextFormatter {

   final FormatterHost owner;

   @Override
   public final String format(String textBefore, int caretIndex, EditableField uiComponent) {
      String result = textBefore.toUpperCase();
      boolean canUpdate = false;
      String textField = null;
      String iban = "";
      if (result.length() == 1) {
         char c = result.charAt(0);
         if (Character.isDigit(c) || c == ' ') {
            textField = uiComponent.getTexteAffiche();
            iban = StringUtils.replace(textField, " ", "");
            // Lengths 3, 7, 11 and so on up to 39 qualify, so the last automatic space follows the
            // 40th character.
            if (iban.length() % 4 == 3 && iban.length() < 42) {
               canUpdate = true;
            }

            if (canUpdate) {
               result += " ";
               FormatterHost.caretPositions[0] = textField.length() + 2;
               FormatterHost.caretPositions[1] = textField.length() + 2;
            }
         }
      }

      return result;
   }

   UpperCaseSpaceFilter(FormatterHost host) {
      super();
      owner = host;
   }
}
