package fr.pcsoft.wdjava.core.application;

import android.content.Context;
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
		context = contexte.getApplicationContext() != null ? contexte.getApplicationContext() : contexte;
	}

	public static Context getContext()
	{
		return context;
	}

	/** Leve une WDAppException pour la premiere permission que l'application n'a pas. */
	public static void checkPermissions(String[] permissions) throws WDAppException
	{
		for (String permission : permissions)
		{
			if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
			{
				throw new WDAppException("Permission refusee : " + permission);
			}
		}
	}

	/** La boite d'attente des traitements longs est toujours permise. */
	public static boolean isWaitDialogDisabled()
	{
		return false;
	}
}
