package fr.pcsoft.wdjava.resource;

public class TimedNode
{
	public static final String label;
	public long startTime = 0L;
	public long elapsed = 0L;
	public int hits = 0;
	/** The group this node belongs to, or {@code null}. */
	private NodeGroup owner = null;
	/** The {@link System#nanoTime()} value taken when the node was created. */
	private long createdNanos = System.nanoTime();
	static
	{
		char[] cs = "".toCharArray();
		if (cs.length == 1)
			cs[0] ^= 10;
		for (int i = 0, length = cs.length; length > i; ++i)
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 102;
				break;
			case 1:
				key = 56;
				break;
			case 2:
				key = 14;
				break;
			case 3:
				key = 29;
				break;
			default:
				key = 10;
				break;
			}
			cs[i] = (char) (key ^ cs[i]);
		}
		label = new String(cs).intern();
	}

	/** Removes this node from its owner's children and clears the owner. */
	public void detach()
	{
		if (owner != null)
		{
			try
			{
				if (owner.children != null)
					owner.children.remove(this);
			}
			catch (final IllegalStateException illegalstateexception)
			{
				throw illegalstateexception;
			}
			owner = null;
		}
		return;
	}
}
