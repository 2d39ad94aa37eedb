package fr.pcsoft.wdjava.sync;

import fr.pcsoft.wdjava.core.ressources.messages.Messages;

/**
 * Counted lock: each {@link #release()} lowers the hold count and wakes
 * waiting threads when the count equals the limit.
 */
public final class CountedLock
{
	private static final String[] errorMessages = {
			decrypt(toChars("")),
			decrypt(toChars(""))
	};
	/** Hold count at which a release wakes waiting threads. */
	private int limit = 1;
	/** The current hold count. */
	protected int depth = 0;
/**
 * The lock starts with a limit of one and a depth of zero.
 */
public CountedLock()
{
	super();

	limit = 1;
	depth = 0;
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
			key = 2;
			break;
		case 1:
			key = 92;
			break;
		case 2:
			key = 39;
			break;
		case 3:
			key = 16;
			break;
		default:
			key = 4;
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
		cs[0] ^= 4;
	return cs;
}

/**
 * Releases one level of the hold. When the depth equals {@link #limit},
 * {@link Object#notify()} is called twice before the depth is lowered.
 * If the current thread is a {@link LockTrackingThread}, the lock is
 * registered with it.
 *
 * @return the new depth after the release
 * @throws IllegalArgumentException if {@link #depth} ≤ 0
 */
public final synchronized int release()
{
	try
	{
		if (depth <= 0)
			throw new IllegalArgumentException(Messages.formatMessageNoArgs(errorMessages[0])); // We try to release a lock which isn't acquired
	}
	catch (IllegalArgumentException iaexception)
	{
		throw iaexception;
	}

	if (depth == limit)
	{
		for (int i = 0; i <= 1; ++i)
		{
			try
			{
				notify();
			}
			catch (IllegalArgumentException iaexception)
			{
				throw iaexception;
			}
		}
	}
	--depth;

	Thread t = Thread.currentThread();
	try
	{
		if (t instanceof LockTrackingThread)
		{
			((LockTrackingThread) t).registerLock(this);
		}
	}
	catch (IllegalArgumentException iaexception)
	{
		throw iaexception;
	}
	return depth;
}
}
