/*
 * Reports network connectivity as a WDBooleen by reading NetworkState.isConnected inside a runtime
 * context. That context is left in finally, even when the check throws. Context labels come from
 * encodedStrings, filled once at class load by the local helpers.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.net.NetworkState;

public class NetworkStatus extends NetworkBase
{
  private static final String[] encodedStrings = {
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars(""))
  };

  public static final WDBooleen isNetworkAvailable() {
    WDContexte ctx;

    // Of the four decoded labels, only entry 0 is used in this class.
    ctx = ContextManager.enter(encodedStrings[0], false);

    try {
      return new WDBooleen(NetworkState.isConnected());
    } finally {
      ctx.leave();
    }
  }

  // XOR each character with a five-value repeating key
  private static String decodeChars(char[] str) {
    int len = str.length;
    for (int i = 0; i < len; i++) {
      char car = str[i];
      switch (i % 5) {
        case 0:
          car ^= 7;
          break;
        case 1:
          car ^= 44;
          break;
        case 2:
          car ^= 51;
          break;
        case 3:
          car ^= 98;
          break;
        default:
          car ^= 60;
          break;
      }
      str[i] = car;
    }
    return new String(str).intern();
  }

  /**
   * Single-character inputs get one extra XOR with the value decodeChars uses at every fifth
   * position (index 4, 9, ...); other lengths are returned unchanged.
   */
  private static char[] stringToChars(String str) {
    char[] chars = str.toCharArray();

    if (chars.length == 1) {
      chars[0] = (char) (chars[0] ^ '\u003c');
    }

    return chars;
  }
}
