/*
 * Static holder for the Android context, set once at launch and read by every other method here.
 * Each of those methods throws a NullPointerException if setContext has not run. Built on it:
 * permission checks, broadcast receiver registration, the debuggable flag and the files directory.
 */
package fr.pcsoft.wdjava.core.application;

import java.io.File;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Acces a l'application Android qui execute le projet.
 */
public class WDAppManager
{
	private static Context context = null;

	/** Enregistre le contexte de l'application, au lancement. */
	public static void setContext(Context contexte)
	{
		// Keeps the application-wide context rather than an activity, so the static field does not
		// hold an activity alive. Falls back to the given context when getApplicationContext
		// returns null.
		context = contexte.getApplicationContext() != null ? contexte.getApplicationContext() : contexte;
	}

	public static Context getContext()
	{
		return context;
	}

	/** Leve une WDAppException pour la premiere permission que l'application n'a pas. */
	public static void checkPermissions(String... permissions) throws WDAppException
	{
		// Stops at the first refused permission, so the message names only that one. An empty list
		// always passes.
		for (String permission : permissions)
		{
			if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
			{
				throw new WDAppException("Permission refusee : " + permission);
			}
		}
	}

	public static ContentResolver getContentResolver()
	{
		return context.getContentResolver();
	}

	/** Enregistre un recepteur des diffusions de l'application elle-meme. */
	public static void registerReceiver(BroadcastReceiver recepteur, IntentFilter filtre)
	{
		// From API level O on, the receiver is registered with RECEIVER_NOT_EXPORTED, so other
		// apps cannot deliver broadcasts to it. Older levels use the two-argument form.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
		{
			context.registerReceiver(recepteur, filtre, Context.RECEIVER_NOT_EXPORTED);
		}
		else
		{
			context.registerReceiver(recepteur, filtre);
		}
	}

	/** Mode de lancement de l'application : debogable (test) ou deployee. */
	public static boolean isDebugMode()
	{
		// Follows the manifest's debuggable flag; isDeploymentMode is always its exact negation.
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static boolean isTestMode()
	{
		return false;
	}

	public static boolean isDeploymentMode()
	{
		return !isDebugMode();
	}

	/** La boite d'attente des traitements longs est toujours permise. */
	public static boolean isWaitDialogDisabled()
	{
		return false;
	}

	/** Repertoire des fichiers de l'application. */
	public static File getAppDirectory()
	{
		return context.getFilesDir();
	}
}
