/*
 * Holds a read-only view over a float array, where start and end mark an inclusive range of data
 * and get reads by an index counted from start, checked against that range. All fields are public,
 * so callers set start, end and data themselves. A new instance has an empty range, with end one
 * below start, over an eight-slot array.
 */
package fr.pcsoft.wdjava.core.util;

import java.util.Arrays;

public final class FloatWindow
  implements Cloneable
{
  private static final String label;
  public int start = 0;
  /**
   * With end one below start, size() is 0, so a fresh window rejects every index.
   */
  public int end = -1;
  public float fillValue = 0.0F;
  public float[] data = new float[Math.max(4, 8)];
  
  public FloatWindow() {
    if (fillValue != 0.0F) {
      Arrays.fill(data, 0, data.length, fillValue);
    }
  }
  
  public final int size()
  {
    // The range is inclusive at both ends: start 2 and end 5 give 5 - 2 + 1 = 4 elements.
    return end - start + 1;
  }
  
  public final float get(int i)
  {
    if ((i < 0) || (i >= size())) {
      throw new ArrayIndexOutOfBoundsException();
    }
    // Offset by start: with start 2, get(1) reads data[3].
    return data[(start + i)];
  }
  
  static
  {
    // XOR-decoded constant
    char[] tc = "".toCharArray();
    if (tc.length == 1) {
      tc[0] = ((char)(tc[0] ^ '.'));
    }
    int len = tc.length;
    for (int i = 0; i < len; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 29;
        break;
      case 1: 
        key = 64;
        break;
      case 2: 
        key = 108;
        break;
      case 3: 
        key = 10;
        break;
      default: 
        key = 46;
      }
      
      // Each char is XORed in place with one of five keys chosen by its position modulo 5.
      tc[i] = ((char)(tc[i] ^ key));
    }
    label = new String(tc).intern();
  }
}
