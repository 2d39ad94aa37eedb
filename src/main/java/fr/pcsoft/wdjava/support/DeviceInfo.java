/*
 * Exposes device and platform facts to the runtime as WDChaine values. getPlatformInfo and
 * getBuildInfo map an integer selector to a DeviceUtils or Build string, and return an empty
 * string for any selector they do not handle. getDataPath and getDeviceId run inside a context
 * opened by ContextManager.enter and left in finally. They turn a failure into a signalled error
 * plus the exception's return value. Context labels come from encodedStrings, which is built once
 * at class load.
 */
package fr.pcsoft.wdjava.support;

import android.os.Build;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDFunctionException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.file.FileException;

public class DeviceInfo extends DeviceInfoBase
{
  private static final String[] encodedStrings = {
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars(""))
  };

  public static final WDObjet getPlatformInfo(int infoConst) {
    WDChaine strResult;

    // Only selectors 1, 3 and 6 are handled; any other, such as 2, gives an empty WDChaine rather
    // than an error.
    switch (infoConst) {
      case 1:
        strResult = new WDChaine(fr.pcsoft.wdjava.core.util.DeviceUtils.getOsVersion());
        break;

      case 3:
        strResult = new WDChaine(fr.pcsoft.wdjava.core.util.DeviceUtils.getAndroidVersionName());
        break;

      case 6:
        strResult = new WDChaine(fr.pcsoft.wdjava.core.util.DeviceUtils.getSdkVersion());
        break;

      default:
        strResult = new WDChaine();
        break;
    }

    return strResult;
  }

  public static final WDChaine getDataPath() {
    WDContexte ctx;
    WDChaine chr;

    ctx = ContextManager.enter(encodedStrings[3]);

    try {
      chr = new WDChaine(fr.pcsoft.wdjava.core.util.DeviceUtils.getExternalStorageDirectory().getPath());
    } catch (FileException e) {
      WDErreurManager.signalError(e);
      chr = new WDChaine(e.getReturnValue());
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
          car ^= 58;
          break;
        case 1:
          car ^= 126;
          break;
        case 2:
          car ^= 75;
          break;
        case 3:
          car ^= 39;
          break;
        default:
          car ^= 70;
          break;
      }
      str[i] = car;
    }
    return new String(str).intern();
  }

  private static char[] stringToChars(String str) {
    char[] chars = str.toCharArray();

    // A one-character input gets an extra XOR with the value decodeChars uses at positions 4, 9
    // and so on; inputs of any other length pass through unchanged.
    if (chars.length == 1) {
      chars[0] = (char) (chars[0] ^ '\u0046');
    }

    return chars;
  }

  public static final WDObjet getBuildInfo(int infoConst) {
    String str = "";

    // Selector 1 gives the model and 2 the manufacturer; anything else keeps the empty default.
    if (infoConst == 1)
      str = Build.MODEL;
    else if (infoConst == 2)
      str = Build.MANUFACTURER;

    return new WDChaine(str);
  }

  public static final WDChaine getDeviceId() {

    WDContexte ctx;
    WDChaine chaine;

    ctx = ContextManager.enter(encodedStrings[4]);

    try {
      chaine = new WDChaine(fr.pcsoft.wdjava.core.util.DeviceUtils.getDeviceId());
    } catch (WDFunctionException e) {
      // Unlike getDataPath, this passes the context along with the exception when reporting the
      // error.
      WDErreurManager.signalError(ctx, e);
      chaine = new WDChaine(e.getReturnValue());
    } finally {
      ctx.leave();
    }

    return chaine;
  }
}
