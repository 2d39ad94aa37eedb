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
  Point2 startValue;
  Point2 midValue;
  Point2 quarterValue;
  Point2 threeQuarterValue;
  Point2 endValue;
  Point2 finalValue;

  // Decodes an obfuscated message
  private static String decode(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; length > i; i++)
    {
      char c = chars[i];
      int key;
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
    if (startValue != null)
    {
      startValue.owner = null;
      startValue = null;
    }
    if (midValue != null)
    {
      midValue.owner = null;
      midValue = null;
    }
    if (quarterValue != null)
    {
      quarterValue.owner = null;
      quarterValue = null;
    }
    if (threeQuarterValue != null)
    {
      threeQuarterValue.owner = null;
      threeQuarterValue = null;
    }
    if (endValue != null)
    {
      endValue.owner = null;
      endValue = null;
    }
    if (finalValue != null)
    {
      finalValue.owner = null;
      finalValue = null;
    }
  }

  @Override
  public final void setPoint(DrawOp lp, Point2 pt) throws DrawException
  {
    switch (lp) {
      case RX:
        endValue = pt;
        if (pt.value < 0.0F)
        {
          throw new DrawException(messages[0]);
        }
        break;
      case RY:
        finalValue = pt;
        if (pt.value < 0.0F)
        {
          throw new DrawException(messages[0]);
        }
        break;
      case X:
        startValue = pt;
        break;
      case HEIGHT:
        threeQuarterValue = pt;
        if (pt.value < 0.0F)
        {
          throw new DrawException(messages[1]);
        }
        break;
      case Y:
        midValue = pt;
        break;
      case WIDTH:
        quarterValue = pt;
        if (pt.value < 0.0F)
        {
          throw new DrawException(messages[2]);
        }
        break;
      default:
        ErrorLog.log(messages[3] + lp.name());
    }
  }
}
