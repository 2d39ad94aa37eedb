/*
 * Provides thin static helpers over WDMoteurCalcul: min and max pass the array straight through,
 * and formatValue renders a value as text. formatValue unwraps the source with getValeur. It
 * formats numbers with the given pattern through the engine and converts other values directly to
 * WDChaine. A NumberFormatException is reported as a signalled message and yields an empty result.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.math.WDMoteurCalcul;

public class ObjectFormatter
{
  private static final String[] encodedStrings = {
    decodeChars(stringToChars("")),
    decodeChars(stringToChars(""))
  };

  public static WDObjet max(WDObjet[] branches) {
    return WDMoteurCalcul.max(branches);
  }

  public static WDChaine formatValue(WDObjet source, String format) {
    WDContexte ctx;
    WDChaine chr;

    ctx = ContextManager.enter(encodedStrings[0]);

    try {
      // source must be non-null, because getValeur is called on it without a check.
      WDObjet src = source.getValeur();
      // Non-numeric values skip formatting entirely, so the format argument has no effect on them.
      if (!src.isNumerique()) {
        chr = new WDChaine(src);
      } else {
        chr = new WDChaine(WDMoteurCalcul.format(src.getDouble(), format));
      }
    } catch (NumberFormatException e) {
      // Entry 1 serves as the message template. The bad format and the message looked up under
      // entry 0, which also labels the context, are passed to it as arguments.
      WDErreurManager.signalError(Messages.formatMessage(encodedStrings[1], format, Messages.getMessage(encodedStrings[0])));
      chr = new WDChaine("");
    } finally {
      ctx.leave();
    }

    return chr;
  }

  // XOR each character with a five-value repeating key
  private static String decodeChars(char[] str) {
    int len = str.length;
    for (int i = 0; i < len; i++) {
      char car = str[i];
      switch (i % 5) {
        case 0:
          car ^= 99;
          break;
        case 1:
          car ^= 117;
          break;
        case 2:
          car ^= 22;
          break;
        case 3:
          car ^= 13;
          break;
        default:
          car ^= 103;
          break;
      }
      str[i] = car;
    }
    return new String(str).intern();
  }

  /**
   * Only one-character inputs change, through an extra XOR with the key used at positions 4, 9,
   * ...
   */
  private static char[] stringToChars(String str) {
    char[] chars = str.toCharArray();

    if (chars.length == 1) {
      chars[0] = (char) (chars[0] ^ '\u0067');
    }

    return chars;
  }

  public static WDObjet min(WDObjet[] branches) {
    return WDMoteurCalcul.min(branches);
  }
}
