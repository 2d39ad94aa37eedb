/*
 * Looks up a text resource by numeric id and returns it as a WDChaine, inside a runtime context
 * that is left in finally on every path. A CameraException from TextResources.getText is reported
 * with its message and error code, and the caller then gets an empty WDChaine.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.camera.CameraException;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.text.TextResources;

public class ResourceText
{
  private static final String[] encodedStrings = {
    decodeChars(stringToChars("")),
    decodeChars(stringToChars(""))
  };

  public static final WDObjet getText(int id) {
    WDContexte ctx;

    ctx = ContextManager.enter(encodedStrings[0]);

    try {
      return new WDChaine(TextResources.getText(id));
    } catch (CameraException e) {
      WDErreurManager.signalError(ctx, e.getMessage(), e.getErrorCode());
      return new WDChaine();
    } finally {
      ctx.leave();
    }
  }

  // XOR each character with a five-value repeating key
  private static String decodeChars(char[] str) {
    // The given array is overwritten in place, and the interned result lets equal labels share one
    // String instance.
    int len = str.length;
    for (int i = 0; i < len; i++) {
      char car = str[i];
      switch (i % 5) {
        case 0:
          car ^= 67;
          break;
        case 1:
          car ^= 53;
          break;
        case 2:
          car ^= 28;
          break;
        case 3:
          car ^= 59;
          break;
        default:
          car ^= 82;
          break;
      }
      str[i] = car;
    }
    return new String(str).intern();
  }

  /**
   * Only a one-character input changes, through the extra XOR with the key used at position 4.
   */
  private static char[] stringToChars(String str) {
    char[] chars = str.toCharArray();

    if (chars.length == 1) {
      chars[0] = (char) (chars[0] ^ '\u0052');
    }

    return chars;
  }
}
