/*
 * A plain Thread subclass whose type lets ThreadRegistry.getCurrent recognize procedure threads.
 */
package fr.pcsoft.wdjava.sync;

/**
 * Thread qui execute une procedure.
 */
public class WDThread extends Thread
{
	public WDThread(Runnable traitement)
	{
		super(traitement);
	}
}
