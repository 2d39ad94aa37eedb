/*
 * Registers and unregisters a callback procedure for push notifications through
 * WDNotifPushManager. Each call is wrapped in a runtime context that is left in finally, even if
 * the manager throws. register is a shortcut for registerWithMode with mode 0.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.sdk.WDSdkVersion;
import fr.pcsoft.wdjava.notification.push.WDNotifPushManager;

public class PushRegistration
{
  private static final String[] encodedStrings = {
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars(""))
  };

  // XOR each character with a five-value repeating key
  private static String decodeChars(char[] str) {
    int len = str.length;
    for (int i = 0; i < len; i++) {
      char car = str[i];
      switch (i % 5) {
        case 0:
          car ^= 114;
          break;
        case 1:
          car ^= 31;
          break;
        case 2:
          car ^= 39;
          break;
        case 3:
          car ^= 23;
          break;
        default:
          car ^= 94;
          break;
      }
      str[i] = car;
    }
    return new String(str).intern();
  }

  public static final void register(Procedure callback) {
    registerWithMode(callback, 0);
  }

  public static final void registerWithMode(Procedure callback, int mode) {
    WDContexte ctx;

    // The context here is opened with argument 1 and the PUSH SDK feature. unregister opens its
    // context with false and no feature. They use encodedStrings entries 2 and 1 respectively as
    // labels.
    ctx = ContextManager.enter(encodedStrings[2], 1,
      WDSdkVersion.Feature.PUSH);

    try {
      WDNotifPushManager.register(callback);
    } finally {
      ctx.leave();
    }
  }

  /**
   * A one-character input is XORed once more with the value decodeChars applies at positions 4, 9
   * and so on; other inputs are returned unchanged.
   */
  private static char[] stringToChars(String str) {
    char[] chars = str.toCharArray();

    if (chars.length == 1) {
      chars[0] = (char) (chars[0] ^ '\u005e');
    }

    return chars;
  }

  public static final void unregister(Procedure callback) {
    WDContexte ctx;

    ctx = ContextManager.enter(encodedStrings[1], false);

    try {
      WDNotifPushManager.unregister(callback);
    } finally {
      ctx.leave();
    }
  }
}
