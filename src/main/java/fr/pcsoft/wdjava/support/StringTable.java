/*
 * Holds a private table of three strings, built at class load by applying a repeating five-value
 * XOR key to each input after an extra XOR with 18 for one-character inputs, then interning the
 * result.
 */
package fr.pcsoft.wdjava.support;

public class StringTable extends ChaineHelper
{
  private final static String[] m_libelle = new String[] {
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars(""))
  };

	private static char[] prepareChars(String str) {
		char[] cs = str.toCharArray();
		if(cs.length == 1) {
			cs[0] = (char)(cs[0] ^ 18);
		}
		return cs;
	}
	
	private static String decodeString(char[] cs) {
		for(int i=0, c=cs.length;c>i;i++) {
			int cle = 0;
			switch(i % 5) {
			case 0:cle = 89;break;
			case 1:cle = 127;break;
			case 2:cle = 67;break;
			case 3:cle = 42;break;
			default:cle = 18;
			}
			cs[i] = (char)(cs[i] ^ cle);
		}
		return new String(cs).intern();
	}
	
}
