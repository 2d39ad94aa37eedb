/*
 * Ellipse element: keeps its centre and two radii as Length objects, refuses a negative radius
 * with a DrawException, and logs other attributes. clear detaches and drops all four lengths.
 */
package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.log.ErrorLog;

final class EllipseElement extends MatrixTransformBase
{
  private static final String[] messages = {
          decode(toChars("")),
          decode(toChars(""))
  };
  Length cx;
  Length cy;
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
      // The key is chosen by the index modulo 5, so the sequence repeats every five characters.
      switch (i % 5)
      {
        case 0:
          key = 71;
          break;
        case 1:
          key = 58;
          break;
        case 2:
          key = 36;
          break;
        case 3:
          key = 127;
          break;
        default:
          key = 18;
          break;
      }
      chars[i] = (char) (key ^ c);
    }
    return new String(chars).intern();
  }

  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    // Only a one-character text gets this extra XOR.
    if (chars.length == 1)
    {
      chars[0] ^= 0x12;
    }
    return chars;
  }

  @Override
  public final void clear()
  {
    super.clear();
    // Owners are cleared before the fields, so no dropped Length points back at this ellipse.
    if (cx != null)
    {
      cx.owner = null;
      cx = null;
    }
    if (cy != null)
    {
      cy.owner = null;
      cy = null;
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
      case CY:
        cy = valeur;
        break;
      case RY:
        // ry is stored before the check, so it keeps a negative value when the exception is
        // thrown; RX and RY share messages[1].
        ry = valeur;
        if (valeur.value < 0.0F)
        {
          throw new DrawException(messages[1]);
        }
        break;
      case CX:
        cx = valeur;
        break;
      case RX:
        rx = valeur;
        if (valeur.value < 0.0F)
        {
          throw new DrawException(messages[1]);
        }
        break;
      default:
        // Unhandled attributes are logged with messages[0] as prefix and otherwise ignored.
        ErrorLog.log(messages[0] + attribut.name());
    }
  }
}
