/*
 * Path element: takes its geometry as an Android Path through setPath with PATH_DATA and checks
 * PATH_LENGTH through setValue; any other attribute is logged. clear drops the path reference.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Path;
import fr.pcsoft.wdjava.core.log.ErrorLog;

final class PathElement extends MatrixTransformBase
{
  private static final String[] messages = {
          decode(toChars("")),
          decode(toChars(""))
  };

  Path path = null;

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
          key = 104;
          break;
        case 1:
          key = 112;
          break;
        case 2:
          key = 5;
          break;
        case 3:
          key = 112;
          break;
        default:
          key = 7;
          break;
      }
      chars[i] = (char) (key ^ c);
    }
    // Interned, so equal texts share one String instance.
    return new String(chars).intern();
  }

  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
      chars[0] ^= 7;
    }
    return chars;
  }

  @Override
  public final void clear()
  {
    super.clear();
    // Only the reference is dropped; the Path object itself is not reset here.
    path = null;
  }

  @Override
  public final void setValue(ElementAttribute attribut, float valueFromAttr) throws DrawException
  {
    // For a wrong attribute the name is logged after messages[0], and the method returns without
    // checking the value.
    if (attribut != ElementAttribute.PATH_LENGTH)
    {
      ErrorLog.log(messages[0] + attribut.name());
      return;
    }
    // A negative length throws with messages[1]; zero passes.
    if (valueFromAttr < 0.0F)
    {
      throw new DrawException(messages[1]);
    }
  }

  @Override
  public final void setPath(ElementAttribute attribut, Path pathFromAttr)
  {
    if (attribut == ElementAttribute.PATH_DATA)
    {
      // The Path is kept by reference, so later changes the caller makes to it show through; null
      // is accepted and empties the field.
      this.path = pathFromAttr;
    }
    else
    {
      ErrorLog.log(messages[0] + attribut.name());
    }
  }
}
