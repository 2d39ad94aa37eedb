/*
 * Groups timed nodes into a tree: a group keeps a list of child nodes and, when detached, removes
 * itself from its own owner and then detaches each child in turn.
 */
package fr.pcsoft.wdjava.resource;

import java.util.Iterator;
import java.util.LinkedList;

public final class NodeGroup extends TimedNode
{
	private static final String[] labels;
	LinkedList<TimedNode> children;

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
				key = 18;
				break;
			case 1:
				key = 26;
				break;
			case 2:
				key = 27;
				break;
			case 3:
				key = 11;
				break;
			default:
				key = 39;
				break;
			}
			// Each char is XORed with a key picked by its index modulo 5.
			cs[i] = (char) (key ^ cs[i]);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String string)
	{
		char[] cs = string.toCharArray();
		if (cs.length == 1)
			cs[0] ^= '\'';
		return cs;
	}

	/** Detaches this group, then every child, and drops the child list. */
	@Override
	public final void detach()
	{
		super.detach();
		// A null list means the group was already detached, so a repeat call runs only the base
		// detach.
		if (children != null)
		{
			Iterator<TimedNode> iterator = children.iterator();
			while (iterator.hasNext())
			{
				iterator.next().detach();
			}
			children.clear();
			children = null;
		}
		return;
	}

	static
	{
		String[] strings = new String[2];
		strings[0] = decrypt(toChars(""));
		strings[1] = decrypt(toChars(""));
		labels = strings;
	}
}
