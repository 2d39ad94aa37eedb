/*
 * Keeps at most one GPS listener registered with LocationManager, in the static ecouteur.
 * configure replaces that listener and reset removes it, both synchronized on the class. Each fix
 * is wrapped in a WDGeoPosition and handed to the procedure through ThreadRegistry.invoke.
 */
package fr.pcsoft.wdjava.display;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.sync.ThreadRegistry;

/**
 * Suivi de la position GPS (LocationManager) : chaque nouvelle position est passee a la procedure donnee.
 */
public class DisplayManager
{
	private static LocationListener ecouteur = null;

	/** Suit la position : la procedure recoit chaque position, au plus toutes les intervalle ms. */
	public static synchronized void configure(Procedure procedure, int type, int option, int intervalle)
	{
		// Removing the previous listener first keeps a single registration at a time.
		reset();
		LocationListener suivi = position -> ThreadRegistry.invoke(procedure, new WDObjet[] { new WDGeoPosition(position.getLatitude(), position.getLongitude()) });
		try
		{
			// A minimum distance of 0 leaves only the time interval to space out updates, and the
			// callbacks run on the main looper.
			getService().requestLocationUpdates(LocationManager.GPS_PROVIDER, intervalle, 0, suivi, Looper.getMainLooper());
			// Stored only after registration succeeds, so on failure no listener is kept and
			// tracking stays off.
			ecouteur = suivi;
		}
		catch (SecurityException | IllegalArgumentException e)
		{
			throw new DisplayException("Suivi de la position impossible", e.getMessage());
		}
	}

	/** Arrete le suivi de la position. */
	public static synchronized void reset()
	{
		if (ecouteur != null)
		{
			getService().removeUpdates(ecouteur);
			ecouteur = null;
		}
	}

	private static LocationManager getService()
	{
		return (LocationManager) WDAppManager.getContext().getSystemService(Context.LOCATION_SERVICE);
	}
}
