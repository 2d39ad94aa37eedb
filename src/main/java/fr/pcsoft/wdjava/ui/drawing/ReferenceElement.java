/*
 * Reference element: points at another shape and resolves the Target it stands for when its source
 * is set. A reference to a reference therefore reaches the same Target. clear drops the target as
 * well as the source.
 */
package fr.pcsoft.wdjava.ui.drawing;

final class ReferenceElement extends ShapeBase implements HasTarget
{
  private static final String failureMessage;
  Target target = null;

  // Decodes the obfuscated message
  static
  {
    char[] chars = "".toCharArray();
    if (chars.length == 1)
    {
      chars[0] ^= 0x1a;
    }
    int length = chars.length;
    for (int i = 0; length > i; i++)
    {
      char c = chars[i];
      int key;
      switch (i % 5)
      {
        case 0:
          key = 62;
          break;
        case 1:
          key = 38;
          break;
        case 2:
          key = 70;
          break;
        case 3:
          key = 82;
          break;
        default:
          key = 26;
          break;
      }
      chars[i] = (char) (key ^ c);
    }
    failureMessage = new String(chars).intern();
  }

  @Override
  public final void clear()
  {
    super.clear();
    target = null;
  }

  @Override
  public final void setSource(Source s) throws DrawException
  {
    // The source is stored before it is checked, so it stays set when the DrawException is thrown;
    // a null source also throws.
    super.setSource(s);
    if (!(s instanceof ShapeBase))
    {
      throw new DrawException(failureMessage);
    }
    if (s instanceof Target)
    {
      target = (Target)s;
    }
    else
    {
      // A ShapeBase that is not a Target is cast to HasTarget, so it must implement it; the target
      // is copied now and is not followed later.
      target = ((HasTarget)s).getTarget();
    }
  }

  @Override
  public final Target getTarget()
  {
    return target;
  }
}
