/*
 * Supplies one lazily created, process-wide bridge whose subclasses implement resume, suspend and
 * isActive. The synchronized getInstance builds it on the first call: on an emulator it loads a
 * class named by a string-table entry and instantiates it by reflection, and if that leaves no
 * instance it falls back to DefaultPlatformBridge. The static initializer fills logTag and the
 * table during class initialization, before getInstance can read them.
 */
package fr.pcsoft.wdjava.resource;

import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.util.DeviceUtils;

public abstract class PlatformBridge
{
	protected static final String logTag;
	private static final String[] stringTable;
	private static PlatformBridge instance;

	public static final synchronized PlatformBridge getInstance()
	{
		if (instance == null)
		{
			if (DeviceUtils.isEmulator())
			{
				try
				{
					instance = (PlatformBridge) Class.forName(stringTable[10]).newInstance();
				}
				catch (final Throwable e)
				{
					// Errors and other throwables that are not Exceptions are wrapped, keeping
					// only their message, so the log call gets an Exception.
					final Exception ce = e instanceof Exception ? (Exception) e : new Exception(e.getMessage());
					ErrorLog.log(stringTable[11], ce);
				}
			}
			// Reached on both paths, so a failed reflective load still yields the default
			// instance.
			if (instance == null)
			{
				instance = new DefaultPlatformBridge();
			}
		}
		return instance;
	}

	/** Decodes an obfuscated string literal. */
	private static String decrypt(char[] cs)
	{
		int length = cs.length;
		for (int i = 0; length > i; i++)
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 3;
				break;
			case 1:
				key = 45;
				break;
			case 2:
				key = 106;
				break;
			case 3:
				key = 115;
				break;
			default:
				key = 44;
				break;
			}
			cs[i] = (char) (key ^ cs[i]);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String string)
	{
		char[] cs = string.toCharArray();
		if (cs.length == 1)
			cs[0] ^= 0x2c;
		return cs;
	}

	public abstract void resume();

	public abstract void suspend();

	public abstract boolean isActive();

	static
	{
		// getInstance reads entries 10 and 11 of this table.
		String[] strings = new String[18];
		logTag = decrypt((toChars("")));
		strings[0] = decrypt(toChars(""));
		strings[1] = decrypt(toChars(""));
		strings[2] = decrypt(toChars(""));
		strings[3] = decrypt(toChars(""));
		strings[4] = decrypt(toChars(""));
		strings[5] = decrypt(toChars(""));
		strings[6] = decrypt(toChars(""));
		strings[7] = decrypt(toChars(""));
		strings[8] = decrypt(toChars(""));
		strings[9] = decrypt(toChars(""));
		strings[10] = decrypt(toChars(""));
		strings[11] = decrypt(toChars(""));
		strings[12] = decrypt(toChars(""));
		strings[13] = decrypt(toChars(""));
		strings[14] = decrypt(toChars(""));
		strings[15] = decrypt(toChars(""));
		strings[16] = decrypt(toChars(""));
		strings[17] = decrypt(toChars(""));
		stringTable = strings;
		instance = null;
	}
}
