/*
 * Toggles the wait cursor through the WaitCursor helper. The call runs inside a context that is
 * entered under a name from the string table and released in a finally block.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;

public class CursorFunctions extends ControlHelper
{
  private static final String[] lookupStrings = new String[] {
    decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
    , decodeString(prepareChars(""))
  };

	private static char[] prepareChars(String str) {
		char[] cs = str.toCharArray();
		if(cs.length == 1) {
			cs[0] = (char)(cs[0] ^ 30);
		}
		return cs;
	}
	
	/**
	 * Applies a repeating five-value XOR key to the array in place, where position i uses the key
	 * at i % 5, then interns the result so equal texts share one instance; prepareChars first adds
	 * an extra XOR with 30 only when the input has exactly one character.
	 */
	private static String decodeString(char[] cs) {
		for(int i=0, c=cs.length;c>i;i++) {
			int cle = 0;
			switch(i % 5) {
			case 0:cle = 120;break;
			case 1:cle = 34;break;
			case 2:cle = 28;break;
			case 3:cle = 55;break;
			default:cle = 30;
			}
			cs[i] = (char)(cs[i] ^ cle);
		}
		return new String(cs).intern();
	}
	
	public static WDBooleen setWaitCursor(boolean _curseurAttente)
	{
		WDContexte ctxGlb = fr.pcsoft.wdjava.core.context.ContextManager.enter(lookupStrings[20]);
		try
		{
			// true shows the cursor and false hides it; both branches return true, so the result
			// does not tell the caller which branch ran.
			if (_curseurAttente)
				fr.pcsoft.wdjava.core.util.WaitCursor.get().show(null);
			else fr.pcsoft.wdjava.core.util.WaitCursor.get().hide();

			return new WDBooleen(true);
		}
		finally
		{
			ctxGlb.release();
		}
	}

}
