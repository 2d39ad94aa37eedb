/*
 * Runs work on the Android main thread from any thread and tells which thread is current. invoke
 * runs a project procedure directly when already on the main thread; otherwise it posts a
 * FutureTask to the shared main-looper Handler and blocks until the task ends. post queues a task
 * without waiting.
 */
package fr.pcsoft.wdjava.sync;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import android.os.Handler;
import android.os.Looper;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Les threads de l'application : le thread principal et les threads qui executent une procedure.
 */
public final class ThreadRegistry
{
	/**
	 * Created lazily by getMainHandler, which is synchronized so concurrent first calls build only
	 * one Handler.
	 */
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

	/** Execute la procedure nommee dans le thread principal, en attend la fin et renvoie son resultat. */
	public static WDObjet invoke(Procedure procedure, WDObjet[] parametres)
	{
		// Posting and then waiting from the main thread would block forever, because the posted
		// task could only run after this call returned.
		if (isMainThread())
		{
			return WDProjet.getInstance().executerProcedureWL(procedure.getString(), parametres);
		}
		FutureTask<WDObjet> appel = new FutureTask<WDObjet>(() -> WDProjet.getInstance().executerProcedureWL(procedure.getString(), parametres));
		getMainHandler().post(appel);
		try
		{
			return appel.get();
		}
		catch (InterruptedException e)
		{
			// le thread est arrete (sa fenetre s'est fermee)
			throw new CancellationException();
		}
		catch (ExecutionException e)
		{
			// A RuntimeException from the procedure is rethrown as is; any other cause, checked or
			// Error, becomes a WDException holding its string form.
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new WDException(String.valueOf(e.getCause()));
		}
	}

	/** Le thread de procedure en cours, ou null quand le thread en cours n'en est pas un. */
	public static WDThread getCurrent()
	{
		Thread thread = Thread.currentThread();
		return thread instanceof WDThread ? (WDThread) thread : null;
	}

	/** Execute la tache sur le thread principal, apres les messages deja en attente. */
	public static void post(Runnable tache)
	{
		getMainHandler().post(tache);
	}
}
