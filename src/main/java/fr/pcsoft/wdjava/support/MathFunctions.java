/*
 * Implements WL math functions working in degrees and on WL numeric types. abs keeps the
 * argument's kind: decimal values stay decimal, reals become WDReel and integers WDEntier4. round
 * and truncate open a named context and pass the value to WDMoteurCalcul with a rounding or
 * truncating mode, while the trigonometric functions convert between degrees and radians around
 * StrictMath. Context and message names come from a table built at class load by XORing constants.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.NumericValue;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDNumerique;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.math.WDMoteurCalcul;

public class MathFunctions
{
  /**
   * Indices in use: 0 and 1 for the abs error message, 6 for truncate and 10 for round; entries
   * are built in declaration order.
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
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars(""))
  };

  public static WDObjet abs(WDObjet source) {
    WDObjet result;
    // A null from checkType means the argument is not numeric and leads to the error branch.
    NumericValue numericValue = source.checkType(NumericValue.class);
    if(numericValue !=null) {
      if (numericValue instanceof WDNumerique) {
        // Decimal values are rebuilt from the absolute BigDecimal, so their digits are kept
        // exactly rather than passing through a double.
        result = ((WDNumerique) numericValue).fromBigDecimal(numericValue.getBigDecimal().abs());
      } else {
        if (numericValue.isReal()) {
          // Reals go through double; for example -2.5 gives a WDReel of 2.5.
          result = new WDReel(StrictMath.abs(source.getDouble()));
        } else {
          // Integers are read as int; StrictMath.abs(Integer.MIN_VALUE) stays negative because its
          // positive counterpart does not fit in an int.
          result = new WDEntier4(StrictMath.abs(source.getInt()));
        }
      }
    }
    else{
      // The message combines table entries 1 and 0 with an empty argument; if signalError returns,
      // the caller gets null.
      WDErreurManager.signalError(Messages.formatMessage(encodedStrings[1], "", Messages.getMessage(encodedStrings[0])));
      result = null;
    }

    return result;
  }

  public static WDObjet round(WDObjet source, int nbDecimales) {
    WDContexte ctx;

    // The context is opened with false and always left in finally, even when evaluation throws.
    ctx = ContextManager.enter(encodedStrings[10], false);

    try {
      return WDMoteurCalcul.evaluate(source, nbDecimales, WDMoteurCalcul.ARRONDI);
    } finally {
      ctx.leave();
    }
  }

  public static WDReel arccos(double x) {
    double result;

    // acos gives radians in [0, π], converted to degrees: x = 0 gives 90, x = -1 gives 180. Inputs
    // outside [-1, 1] give NaN.
    result = StrictMath.toDegrees(StrictMath.acos(x));

    return new WDReel(result);
  }

  public static WDReel arctan2(double x, double y) {
    double result;

    // The parameter named x is passed as atan2's first argument, which atan2 treats as the
    // vertical coordinate; (1, 1) gives 45 and (1, 0) gives 90.
    result = StrictMath.toDegrees(StrictMath.atan2(x, y));

    return new WDReel(result);
  }

  // XOR each character with a five-value repeating key
  private static String decodeChars(char[] str) {
    // Each char is XORed in place with a key chosen by i % 5, so the array passed in is modified.
    int len = str.length;
    for (int i = 0; i < len; i++) {
      char car = str[i];
      switch (i % 5) {
        case 0:
          car ^= 79;
          break;
        case 1:
          car ^= 116;
          break;
        case 2:
          car ^= 48;
          break;
        case 3:
          car ^= 19;
          break;
        default:
          car ^= 33;
          break;
      }
      str[i] = car;
    }
    // intern() gives the canonical instance, so equal names share one object.
    return new String(str).intern();
  }

  private static char[] stringToChars(String str) {
    char[] chars = str.toCharArray();

    // Only a one-character string gets this extra XOR, whose value matches decodeChars' key for
    // positions 4, 9 and so on; decodeChars then XORs position 0 with its own key.
    if (chars.length == 1) {
      chars[0] = (char) (chars[0] ^ '\u0021');
    }

    return chars;
  }

  /**
   * Shorthand for zero decimals.
   */
  public static WDObjet round(WDObjet source) {
    return round(source, 0);
  }

  public static WDObjet truncate(WDObjet source, int nbDecimales) {
    WDContexte ctx;

    ctx = ContextManager.enter(encodedStrings[6], false);

    try {
      return WDMoteurCalcul.evaluate(source, nbDecimales, WDMoteurCalcul.TRONQUE);
    } finally {
      ctx.leave();
    }
  }

  public static WDReel cos(double x) {
    double result;

    // The input is in degrees: cos(60) is about 0.5, and cos(90) gives a tiny nonzero value
    // instead of exactly 0.
    result = StrictMath.cos(StrictMath.toRadians(x));

    return new WDReel(result);
  }

  /**
   * Shorthand for zero decimals.
   */
  public static WDObjet truncate(WDObjet source) {
    return truncate(source, 0);
  }

  public static WDReel sin(double x) {
    double result;

    // The input is in degrees: sin(30) is about 0.5, sin(90) gives 1.
    result = StrictMath.sin(StrictMath.toRadians(x));

    return new WDReel(result);
  }
}
