/*
 * Dismisses a notification passed as a runtime object and reports success as a WDBooleen. The
 * argument is narrowed to WDNotification with checkType and handed to
 * NotificationDispatcher.dismiss. A NotificationException becomes a signalled error carrying its
 * message and code, and the result is false. The context opened on entry is left in finally on
 * every path.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.notification.NotificationDispatcher;
import fr.pcsoft.wdjava.notification.NotificationException;
import fr.pcsoft.wdjava.notification.WDNotification;

public class NotificationHelper
{
  private static final String[] encodedStrings = {
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars(""))
  };

  public static WDBooleen dismissNotification(WDObjet source) {
    WDContexte ctx;
    WDBooleen result;

    // Only the last of the six decoded labels is used here.
    ctx = ContextManager.enter(encodedStrings[5], true);

    try {
      WDNotification notification = source != null ? source.checkType(WDNotification.class) : null;
      // When source is null or checkType yields null, the problem is reported through signalError
      // before dismiss is reached.
      if (notification == null) {
        WDErreurManager.signalError(new String[]{});
      }
      NotificationDispatcher.dismiss(notification);
      // True only means that dismiss returned without throwing a NotificationException.
      result = new WDBooleen(true);
    } catch (NotificationException e) {
      WDErreurManager.signalError(ctx, e.getMessage(), e.getErrorCode());
      result = new WDBooleen(false);
    } finally {
      ctx.leave();
    }

    return result;
  }

  // XOR each character with a five-value repeating key
  private static String decodeChars(char[] str) {
    int len = str.length;
    for (int i = 0; i < len; i++) {
      char car = str[i];
      switch (i % 5) {
        case 0:
          car ^= 115;
          break;
        case 1:
          car ^= 111;
          break;
        case 2:
          car ^= 121;
          break;
        case 3:
          car ^= 31;
          break;
        default:
          car ^= 79;
          break;
      }
      str[i] = car;
    }
    return new String(str).intern();
  }

  /**
   * A one-character input is XORed once more with the key for positions 4, 9 and so on; any other
   * length is left as is.
   */
  private static char[] stringToChars(String str) {
    char[] chars = str.toCharArray();

    if (chars.length == 1) {
      chars[0] = (char) (chars[0] ^ '\u004f');
    }

    return chars;
  }
}
