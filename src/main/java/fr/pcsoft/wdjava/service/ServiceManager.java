/*
 * Starts the first service listed in the application's package information and gives the
 * application directory as the service's working path. Every failure of start becomes a
 * ServiceException whose result is false.
 */
package fr.pcsoft.wdjava.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Le service Android de l'application : le premier que declare son manifeste.
 */
public class ServiceManager
{
	/** Demarre le service de l'application. */
	public static void start()
	{
		Context contexte = WDAppManager.getContext();
		ServiceInfo[] services;
		try
		{
			services = contexte.getPackageManager().getPackageInfo(contexte.getPackageName(), PackageManager.GET_SERVICES).services;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// An unknown package counts as a package with no services, so both cases raise the
			// same exception below.
			services = null;
		}
		if (services == null || services.length == 0)
		{
			throw new ServiceException("L'application ne declare aucun service", false);
		}
		// The service is started by explicit class name; Context.startService returns null when
		// that service does not exist.
		if (contexte.startService(new Intent().setClassName(contexte, services[0].name)) == null)
		{
			throw new ServiceException("Le service " + services[0].name + " n'a pas demarre", false);
		}
	}

	/** Repertoire de travail du service : celui de l'application. */
	public static String getPath()
	{
		return WDProjet.getInstance().getRepertoireApplication();
	}
}
