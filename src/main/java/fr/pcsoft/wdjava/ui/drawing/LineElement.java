package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.log.ErrorLog;

final class LineElement extends MatrixTransformBase
{
  private static final String message;
  Point2 x1;
  Point2 y1;
  Point2 x2;
  Point2 y2;

  // Decodes the obfuscated message
  static
  {
    char[] chars = "".toCharArray();
    if (chars.length == 1)
    {
      chars[0] ^= 0x3f;
    }
    int length = chars.length;
    for (int i = 0; length > i; i++)
    {
      char c = chars[i];
      int key;
      switch (i % 5)
      {
        case 0:
          key = 122;
          break;
        case 1:
          key = 91;
          break;
        case 2:
          key = 63;
          break;
        case 3:
          key = 80;
          break;
        default:
          key = 63;
          break;
      }
      chars[i] = (char) (key ^ c);
    }
    message = new String(chars).intern();
  }

  @Override
  public final void clear()
  {
    super.clear();
    if (x1 != null)
    {
      x1.owner = null;
      x1 = null;
    }
    if (y1 != null)
    {
      y1.owner = null;
      y1 = null;
    }
    if (x2 != null)
    {
      x2.owner = null;
      x2 = null;
    }
    if (y2 != null)
    {
      y2.owner = null;
      y2 = null;
    }
  }

  @Override
  public final void setPoint(ElementAttribute attribut, Point2 pt)
  {
    switch (attribut) {
      case Y1:
        y1 = pt;
        break;
      case Y2:
        y2 = pt;
        break;
      case X1:
        x1 = pt;
        break;
      case X2:
        x2 = pt;
        break;
      default:
        ErrorLog.log(message + attribut.name());
    }
  }
}
