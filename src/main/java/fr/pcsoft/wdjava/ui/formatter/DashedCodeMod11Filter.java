/*
 * Shapes each keystroke into a dashed numeric code of nine data digits followed by a modulo-11
 * check character. The number of dashes in the displayed text tells which group is being typed. A
 * digit that overflows a group is dropped, and one that completes a group gets a dash. The ninth
 * digit gets a dash and a check character, which is a digit or X. Caret moves go to the static
 * FormatterHost.caretPositions array, and other characters and multi-character input come back
 * unchanged.
 */
package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableField;

final class DashedCodeMod11Filter implements TextFormatter {

   final FormatterHost owner;

   @Override
   public final String format(String textBefore, int caretIndex, EditableField uiComponent) {
      String result = textBefore;
      boolean canAdd = false;
      boolean canUpdate = false;
      String textField = null;
      String printTextField = null;
      if (result.length() == 1) {
         char c = result.charAt(0);
         if (Character.isDigit(c) || c == '-') {
            textField = uiComponent.getTexteAffiche();
            String[] parts = textField.split("-", -1);
            switch (parts.length - 1) {
               case 0:
                  // The first group takes five digits: the fifth gets a dash appended, and a sixth
                  // is dropped.
                  if (parts[parts.length - 1].length() == 5 && c != '-') {
                     result = "";
                  } else if (Character.isDigit(c) && parts[parts.length - 1].length() == 4) {
                     canAdd = true;
                  }
                  break;
               case 1:
                  // Groups one and two share eight digits, so the second group fills up to 8 minus
                  // the first group's length.
                  if (parts[parts.length - 1].length() == (8 - parts[0].length()) && c != '-') {
                     result = "";
                  } else if (Character.isDigit(c) && parts[parts.length - 1].length() ==
                             (7 - parts[0].length())) {
                     canAdd = true;
                  }
                  break;
               case 2:
                  if (parts[parts.length - 1].length() == (9 - (parts[0].length() + parts[1].length())) && c != '-') {
                     result = "";
                  } else if (Character.isDigit(c) && parts[parts.length - 1].length() ==
                             (8 - (parts[0].length() + parts[1].length()))) {
                     canUpdate = true;
                  }

                  if (canUpdate) {
                     // The typed digit is spliced in at caretIndex and the dashes are stripped, so
                     // the weights 10, 9, 8 and onward follow digit order.
                     printTextField = textField.substring(0, caretIndex) + result + "-" + textField.substring(caretIndex);
                     printTextField = StringUtils.replace(printTextField, "-", "");
                     // Check digit: digits weighted from 10 downwards, modulo 11
                     int checkValue = 0;
                     for (int index = 0; index < printTextField.length(); ++index) {
                        char printTextChar = printTextField.charAt(index);
                        checkValue += Character.digit(printTextChar, 10) * (10 - index);
                     }

                     // Example: 123456789 sums to 10+18+24+28+30+30+28+24+18 = 210, and 210 % 11 =
                     // 1, so 11 - 1 = 10 and the check is X; a remainder of 0 gives 11, which
                     // becomes 0.
                     checkValue = 11 - checkValue % 11;
                     String checkText = "";
                     if (checkValue == 11) {
                        checkValue = 0;
                     }

                     if (checkValue != 10) {
                        checkText += checkValue;
                     } else {
                        checkText += "X";
                     }

                     result = result + "-" + checkText;
                     FormatterHost.caretPositions[0] = textField.length() + result.length();
                     FormatterHost.caretPositions[1] = textField.length() + result.length();
                     canAdd = false;
                  }
                  break;
               case 3:
                  // After three dashes, digits pass through and a typed dash is dropped.
                  if (!Character.isDigit(c) && c != 'X') {
                     result = "";
                  }
            }

            if (canAdd) {
               result += "-";
               FormatterHost.caretPositions[0] = textField.length() + 2;
               FormatterHost.caretPositions[1] = textField.length() + 2;
            }
         }
      }

      return result;
   }

   DashedCodeMod11Filter(FormatterHost host) {
      super();
      owner = host;
   }
}
