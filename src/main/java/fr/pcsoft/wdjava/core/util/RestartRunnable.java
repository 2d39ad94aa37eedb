/*
 * Lets a ProgressTask run again by posting its execute call as a Runnable.
 */
package fr.pcsoft.wdjava.core.util;

/**
 * Relance l'action d'une ProgressTask (ProgressTask.restart).
 */
final class RestartRunnable implements Runnable
{
	private final ProgressTask<?> task;

	RestartRunnable(ProgressTask<?> task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		// Calls execute again on the same task object.
		task.execute();
	}
}
