/*
 * Poly-line element: collects POINTS values one float at a time into a FloatWindow buffer and logs
 * any other attribute. The buffer is a window from start to end inside data. When end reaches the
 * last slot, an append first grows the buffer or compacts it. clear drops the buffer.
 */
package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.util.FloatWindow;
import java.util.Arrays;

class PolyLineElement extends MatrixTransformBase
{
  private static final String message;
  FloatWindow values = new FloatWindow();

  // Decodes the obfuscated message
  static
  {
    char[] chars = "".toCharArray();
    if (chars.length == 1)
    {
      chars[0] ^= 0x70;
    }
    int length = chars.length;
    for (int i = 0; length > i; i++)
    {
      char c = chars[i];
      int key;
      switch (i % 5)
      {
        case 0:
          key = 9;
          break;
        case 1:
          key = 4;
          break;
        case 2:
          key = 28;
          break;
        case 3:
          key = 49;
          break;
        default:
          key = 112;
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
    values = null;
  }

  @Override
  public final void setValue(ElementAttribute attribut, float d)
  {
    if (attribut == ElementAttribute.POINTS)
    {
      // Grow or compact the buffer when its last slot is taken
      if (values.end == values.data.length - 1)
      {
        int size = values.size();
        // The new capacity is the size plus half: size() 10 gives 15.
        int capacity = size + size / 2;
        // Above the array length, the window goes into a new array; otherwise it moves down to
        // index 0 in place. For example, size() 4 in a length-10 array gives 6, so the data shifts
        // down. arraycopy allows the overlapping ranges.
        if (capacity > values.data.length)
        {
          float[] grown = new float[capacity];
          System.arraycopy(values.data, values.start, grown, 0, values.size());
          values.data = grown;
        }
        else
        {
          System.arraycopy(values.data, values.start, values.data, 0, values.size());
        }
        // end becomes relative to the new start: start 6 and end 9 give end 3.
        values.end -= values.start;
        values.start = 0;
        // Slots after the data are refilled with fillValue, since a new array holds zeros and a
        // shifted one keeps old entries.
        if (values.fillValue != 0.0F)
        {
          Arrays.fill(values.data, values.end + 1, values.data.length, values.fillValue);
        }
      }
      // The pre-increment puts the value in the slot after the last one.
      values.data[++values.end] = d;
    }
    else
    {
      ErrorLog.log(message + attribut.name());
    }
  }
}
