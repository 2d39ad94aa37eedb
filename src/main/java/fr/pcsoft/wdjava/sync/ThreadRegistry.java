package fr.pcsoft.wdjava.sync;

import android.os.Handler;
import android.os.Looper;

/**
 * Les threads de l'application : le thread principal et les threads WL.
 */
public final class ThreadRegistry
{
	private static Handler mainHandler = null;

	public static boolean isMainThread()
	{
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	public static synchronized Handler getMainHandler()
	{
		if (mainHandler == null)
		{
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}

	/** Le thread WL en cours, ou null quand le thread en cours n'en est pas un. */
	public static WDThread getCurrent()
	{
		Thread thread = Thread.currentThread();
		return thread instanceof WDThread ? (WDThread) thread : null;
	}
}
