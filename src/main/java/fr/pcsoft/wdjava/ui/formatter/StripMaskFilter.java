/*
 * Passes non-null typed text through StringUtils.replace with the two fixed string arguments shown
 * and returns null as is; the caret and field are ignored.
 */
package fr.pcsoft.wdjava.ui.formatter;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableField;

final class StripMaskFilter implements TextFormatter {

   final FormatterHost owner;

   @Override
   public final String format(String textBefore, int caretIndex, EditableField uiComponent) {
      return textBefore != null ? StringUtils.replace(textBefore, "", "") : textBefore;
   }

   StripMaskFilter(FormatterHost host) {
      super();
      owner = host;
   }
}
