package fr.pcsoft.wdjava.core.util;

/**
 * Runnable appelant deliver() sur la t?che
 */
public final class TaskRunner implements Runnable {
	final ProgressTask	task;

	public TaskRunner(final ProgressTask t) {
		task = t;
	}

	@Override
	public final void run() {
		task.deliver();
	}
}
