/*
 * Rectangle element: keeps its position, size and corner radii as Length objects. It refuses a
 * negative width, height, rx or ry with a DrawException and logs other attributes. clear detaches
 * and drops all six lengths.
 */
package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.log.ErrorLog;

final class RectElement extends MatrixTransformBase
{
  private static final String[] messages = {
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars(""))
  };
  Length x;
  Length y;
  Length width;
  Length height;
  Length rx;
  Length ry;

  // Decodes an obfuscated message
  private static String decode(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; length > i; i++)
    {
      char c = chars[i];
      int key;
      // The key is chosen by the index modulo 5 and repeats every five characters.
      switch (i % 5)
      {
        case 0:
          key = 20;
          break;
        case 1:
          key = 40;
          break;
        case 2:
          key = 89;
          break;
        case 3:
          key = 14;
          break;
        default:
          key = 118;
          break;
      }
      chars[i] = (char) (key ^ c);
    }
    return new String(chars).intern();
  }

  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    // Only one-character texts get an extra XOR before decode.
    if (chars.length == 1)
    {
      chars[0] ^= 0x76;
    }
    return chars;
  }

  @Override
  public final void clear()
  {
    super.clear();
    // Each owner is nulled before its field; null fields are skipped.
    if (x != null)
    {
      x.owner = null;
      x = null;
    }
    if (y != null)
    {
      y.owner = null;
      y = null;
    }
    if (width != null)
    {
      width.owner = null;
      width = null;
    }
    if (height != null)
    {
      height.owner = null;
      height = null;
    }
    if (rx != null)
    {
      rx.owner = null;
      rx = null;
    }
    if (ry != null)
    {
      ry.owner = null;
      ry = null;
    }
  }

  @Override
  public final void setLength(ElementAttribute attribut, Length valeur) throws DrawException
  {
    switch (attribut) {
      case RX:
        // Each checked value is stored before the check, so the field keeps a negative value when
        // the exception is thrown.
        rx = valeur;
        if (valeur.value < 0.0F)
        {
          // rx and ry share messages[0]; height uses messages[1] and width uses messages[2].
          throw new DrawException(messages[0]);
        }
        break;
      case RY:
        ry = valeur;
        if (valeur.value < 0.0F)
        {
          throw new DrawException(messages[0]);
        }
        break;
      // x and y may be negative; only the sizes and radii are checked.
      case X:
        x = valeur;
        break;
      case HEIGHT:
        height = valeur;
        if (valeur.value < 0.0F)
        {
          throw new DrawException(messages[1]);
        }
        break;
      case Y:
        y = valeur;
        break;
      case WIDTH:
        width = valeur;
        if (valeur.value < 0.0F)
        {
          throw new DrawException(messages[2]);
        }
        break;
      default:
        // Other attributes are logged with messages[3] as prefix; no exception is thrown.
        ErrorLog.log(messages[3] + attribut.name());
    }
  }
}
