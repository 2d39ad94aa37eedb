/*
 * Shapes each keystroke into a dashed numeric code ending in a check digit. The displayed text is
 * split on dashes, and the dash count decides how the typed digit or dash is treated. A digit that
 * would overflow the current group is dropped, and one that completes a group gets a dash
 * appended. The digit that completes the last group gets a dash and a check digit appended. Caret
 * moves go to the static FormatterHost.caretPositions array.
 */
package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableField;

final class DashedCodeFilter implements TextFormatter {

   final FormatterHost owner;

   @Override
   public final String format(String textBefore, int caretIndex, EditableField uiComponent) {
      String result = textBefore;
      boolean canAdd = false;
      boolean canUpdate = false;
      String textField = null;
      String printTextField = null;
      // Multi-character input and, just below, characters other than digits and '-' are returned
      // unchanged.
      if (result.length() == 1) {
         char c = result.charAt(0);
         if (Character.isDigit(c) || c == '-') {
            textField = uiComponent.getTexteAffiche();
            // A limit of -1 keeps trailing empty strings, so text ending in a dash yields an empty
            // last group and parts.length - 1 equals the dash count.
            String[] parts = textField.split("-", -1);
            switch (parts.length - 1) {
               case 0:
                  if (parts[parts.length - 1].length() == 3 && c != '-') {
                     result = "";
                  } else if (Character.isDigit(c) && parts[parts.length - 1].length() == 2) {
                     canAdd = true;
                  }
                  break;
               case 1:
                  if (parts[parts.length - 1].length() == 5 && c != '-') {
                     result = "";
                  } else if (Character.isDigit(c) && parts[parts.length - 1].length() == 4) {
                     canAdd = true;
                  }
                  break;
               case 2:
                  // Groups two and three share eight digits: with a two-digit second group, a
                  // digit is dropped once the third group holds six, and a dash follows the sixth.
                  if (parts[parts.length - 1].length() == (8 - parts[1].length()) && c != '-') {
                     result = "";
                  } else if (Character.isDigit(c) && parts[parts.length - 1].length() ==
                             (7 - parts[1].length())) {
                     canAdd = true;
                  }
                  break;
               case 3:
                  if (parts[parts.length - 1].length() == (9 - (parts[1].length() + parts[2].length())) && c != '-') {
                     result = "";
                  } else if (Character.isDigit(c) && parts[parts.length - 1].length() ==
                             (8 - (parts[1].length() + parts[2].length()))) {
                     canUpdate = true;
                  }

                  if (canUpdate) {
                     // The typed digit is spliced in at caretIndex and every dash is stripped, so
                     // the weights follow plain digit order.
                     printTextField = textField.substring(0, caretIndex) + result + "-" + textField.substring(caretIndex);
                     printTextField = StringUtils.replace(printTextField, "-", "");
                     // Check digit: digits weighted alternately by 1 and 3, modulo 10
                     int printTextSum = 0;
                     for (int index = 0; index < printTextField.length(); ++index) {
                        char printTextChar = printTextField.charAt(index);
                        if (index % 2 == 0) {
                           printTextSum += Character.digit(printTextChar, 10);
                        } else {
                           printTextSum += 3 * Character.digit(printTextChar, 10);
                        }
                     }

                     // Example: 123456789012 gives 1+3+5+7+9+1 = 26 plus 3×(2+4+6+8+0+2) = 66, a
                     // total of 92, so the check digit is 10 - 2 = 8; a remainder of 0 gives 10,
                     // which becomes 0.
                     printTextSum = 10 - printTextSum % 10;
                     String checkText = "";
                     if (printTextSum == 10) {
                        printTextSum = 0;
                     }

                     if (printTextSum != 10) {
                        checkText = checkText + printTextSum;
                     }

                     result = result + "-" + checkText;
                     // The caret lands after the typed digit, the dash and the check digit.
                     FormatterHost.caretPositions[0] = textField.length() + result.length();
                     FormatterHost.caretPositions[1] = textField.length() + result.length();
                     canAdd = false;
                  }
                  break;
               case 4:
                  // After four dashes, digits pass through and a typed dash is dropped.
                  if (!Character.isDigit(c)) {
                     result = "";
                  }
            }

            if (canAdd) {
               result += "-";
               // The +2 puts the caret after the typed digit and the appended dash.
               FormatterHost.caretPositions[0] = textField.length() + 2;
               FormatterHost.caretPositions[1] = textField.length() + 2;
            }
         }
      }

      return result;
   }

   DashedCodeFilter(FormatterHost host) {
      super();
      owner = host;
   }
}
