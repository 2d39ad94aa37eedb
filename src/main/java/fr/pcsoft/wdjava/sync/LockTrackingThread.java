/*
 * A Thread that runs the given task and keeps a list of each CountedLock passed to registerLock,
 * stored once.
 */
package fr.pcsoft.wdjava.sync;

import java.util.ArrayList;
import java.util.List;

/**
 * Thread qui garde les verrous qu'il a liberes.
 */
public class LockTrackingThread extends Thread
{
	private final List<CountedLock> verrous = new ArrayList<CountedLock>();

	public LockTrackingThread(Runnable traitement)
	{
		super(traitement);
	}

	public void registerLock(CountedLock verrou)
	{
		// contains compares with equals, so a lock equal to one already listed is not added again.
		if (!verrous.contains(verrou))
		{
			verrous.add(verrou);
		}
	}
}
