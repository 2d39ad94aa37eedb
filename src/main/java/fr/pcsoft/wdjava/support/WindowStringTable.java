/*
 * Builds a static table of strings when the class loads, passing each through toCharArray and then
 * decodeString. A one-character input is first XORed with ':' in place. decodeString then XORs
 * every character with one of five masks picked by its index modulo 5, and returns the interned
 * result.
 */
package fr.pcsoft.wdjava.support;

public class WindowStringTable extends WindowFunctions {

	private static char[] toCharArray(String str) {
		char[] p = str.toCharArray();
		if (p.length == 1) {
			p[0] ^= ':';
		}
		return p;
	}
	
	// Decodes a string hidden with a rotating XOR key
	private static String decodeString(char[] buf) {
	  int len = buf.length;
	  for (int i = 0; i < len; i++) {
	    char c = buf[i];
	    int mask;
	    // The mask pattern repeats every five characters, so index 7 uses the same mask as index 2
	    // (7 % 5 = 2).
	    switch (i % 5) {
	      case 0 : mask = 0x75; break;
	      case 1 : mask = 0x2c; break;
	      case 2 : mask = 0x31; break;
	      case 3 : mask = 0x29; break;
	      default : mask = 0x3a; break;
	    }
	    c ^= mask;
	    buf[i] = c;
	  }
	  String s = new String(buf);
	  return (s.intern());
	}
	
	private static final String[] strings = new String[] {
    decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray( "" )) };
}
