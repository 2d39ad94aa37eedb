/*
 * Rewrites typed text with StringUtils.mapChars, passing MASK_CHARS[1] as the second argument and
 * MASK_CHARS[0] as the third; the caret and field are ignored. Both tables are built once at class
 * load, each by charsOf and then unscramble.
 */
package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableField;

final class EncodeMaskFilter implements TextFormatter {

   final FormatterHost owner;

   private static final String[] MASK_CHARS;

   static {
      String first = unscramble(charsOf(""));
      String second = unscramble(charsOf(""));
      MASK_CHARS = new String[] {first, second};
   }

   @Override
   public final String format(String textBefore, int caretIndex, EditableField uiComponent) {
      return StringUtils.mapChars(textBefore, MASK_CHARS[1], MASK_CHARS[0]);
   }

   EncodeMaskFilter(FormatterHost host) {
      super();
      owner = host;
   }

   /**
    * XORs each char in place with one of five keys, picked by index % 5, then interns the
    * resulting string.
    */
   private static String unscramble(char[] chars) {
      int length = chars.length;

      for (int index = 0; length > index; ++index) {
         char c = chars[index];
         switch (index % 5) {
            case 0:
               c = (char) (c ^ 74);
               break;
            case 1:
               c = (char) (c ^ 81);
               break;
            case 2:
               c = (char) (c ^ 79);
               break;
            case 3:
               c = (char) (c ^ 107);
               break;
            default:
               c = (char) (c ^ 110);
         }

         chars[index] = c;
      }

      return (new String(chars)).intern();
   }

   /**
    * toCharArray returns a fresh array, so the in-place XOR leaves the source intact; only a
    * one-character string is XORed here, with unscramble's index-4 key.
    */
   private static char[] charsOf(String text) {
      char[] chars = text.toCharArray();
      int length = chars.length;
      if (length == 1) {
         chars[0] = (char) (chars[0] ^ 110);
      }

      return chars;
   }
}
