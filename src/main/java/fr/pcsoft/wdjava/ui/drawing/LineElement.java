package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.log.ErrorLog;

final class LineElement extends MatrixTransformBase
{
  private static final String messages;
  Point2 startValue;
  Point2 endValue;
  Point2 midValue;
  Point2 stopValue;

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
    messages = new String(chars).intern();
  }

  @Override
  public final void clear()
  {
    super.clear();
    if (startValue != null)
    {
      startValue.owner = null;
      startValue = null;
    }
    if (endValue != null)
    {
      endValue.owner = null;
      endValue = null;
    }
    if (midValue != null)
    {
      midValue.owner = null;
      midValue = null;
    }
    if (stopValue != null)
    {
      stopValue.owner = null;
      stopValue = null;
    }
  }

  @Override
  public final void setPoint(DrawOp lp, Point2 pt)
  {
    switch (lp) {
      case Y1:
        endValue = pt;
        break;
      case Y2:
        stopValue = pt;
        break;
      case X1:
        startValue = pt;
        break;
      case X2:
        midValue = pt;
        break;
      default:
        ErrorLog.log(messages + lp.name());
    }
  }
}
