/*
 * Exposes service start to WL code, along with a set of public static service settings. start
 * opens a context, asks ServiceManager to start the first declared service and turns a
 * ServiceException into a signalled error plus the exception's boolean. The static block gives the
 * settings their values only when a WDProjet instance exists; otherwise they keep their
 * default-constructed objects.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.service.ServiceException;
import fr.pcsoft.wdjava.service.ServiceManager;

public class ServiceFunctions
{
  /**
   * start uses entry 6 as its context name; entries are built in declaration order at class load.
   */
  private static final String[] encodedStrings = {
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars(""))
  };
  public static WDDateHeure dateTime = new WDDateHeure();
  public static WDBooleen enabled = new WDBooleen();
  public static WDEntier4 mode = new WDEntier4();
  public static WDChaine label = new WDChaine();
  public static WDChaine title = new WDChaine();
  public static WDChaine path = new WDChaine();
  public static WDEntier4 level = new WDEntier4();

  public static WDBooleen start() {
    WDContexte ctx;

    // The context is left in finally on every path, including the error path.
    ctx = ContextManager.enter(encodedStrings[6], 1);

    try {
      ServiceManager.start();
      return new WDBooleen(true);
    } catch (ServiceException e) {
      // The error is signalled with this call's context, then the boolean carried by the exception
      // becomes the result instead of true.
      WDErreurManager.signalError(ctx, e);
      return new WDBooleen(e.getResult());
    } finally {
      ctx.leave();
    }
  }

  static {
    // Static initializers run in source order, so this block runs after the field initializers
    // above and its assignments replace their defaults.
    if (WDProjet.getInstance() != null) {
      // dateTime keeps its object and only changes its value, while the other fields receive new
      // objects.
      dateTime.setValeur("");
      enabled = new WDBooleen(true);
      mode = new WDEntier4(0);
      label = new WDChaine("");
      title = new WDChaine("");
      // path is read from the project once, at class load, not on each use.
      path = new WDChaine(ServiceManager.getPath());
      level = new WDEntier4(1);
    }
  }

  // XOR each character with a five-value repeating key
  private static String decodeChars(char[] str) {
    // Each char is XORed in place with a key chosen by i % 5; the array passed in is modified.
    int len = str.length;
    for (int i = 0; i < len; i++) {
      char car = str[i];
      switch (i % 5) {
        case 0:
          car ^= 49;
          break;
        case 1:
          car ^= 55;
          break;
        case 2:
          car ^= 67;
          break;
        case 3:
          car ^= 46;
          break;
        default:
          car ^= 74;
          break;
      }
      str[i] = car;
    }
    return new String(str).intern();
  }

  private static char[] stringToChars(String str) {
    char[] chars = str.toCharArray();

    // Only a one-character string gets this extra XOR, whose value matches decodeChars' key for
    // positions 4, 9 and so on; position 0 is XORed again in decodeChars.
    if (chars.length == 1) {
      chars[0] = (char) (chars[0] ^ '\u004a');
    }

    return chars;
  }
}
