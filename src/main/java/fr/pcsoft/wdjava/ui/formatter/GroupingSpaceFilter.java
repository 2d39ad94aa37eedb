/*
 * Splits the whole typed text into groups of three from the left by inserting a space before each
 * character whose position is a positive multiple of three, so "1234567" becomes "123 456 7".
 */
package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.ui.champs.EditableField;

final class GroupingSpaceFilter implements TextFormatter {

   final FormatterHost owner;

   @Override
   public final String format(String textBefore, int caretIndex, EditableField uiComponent) {
      int length = textBefore.length();
      StringBuffer buffer = new StringBuffer(length + 2);
      int count = 0;

      // Inserts a space every three characters
      for (int index = 0; index < length; ++index) {
         char c = textBefore.charAt(index);
         // The count > 0 check keeps the text from starting with a space.
         if (count > 0 && count % 3 == 0) {
            buffer.append(' ');
         }

         buffer.append(c);
         ++count;
      }

      return buffer.toString();
   }

   GroupingSpaceFilter(FormatterHost host) {
      super();
      owner = host;
   }
}
