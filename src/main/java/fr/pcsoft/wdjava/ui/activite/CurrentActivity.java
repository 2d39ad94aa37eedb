/*
 * Holds one static reference to the foreground activity; WDActivite sets it on create and resume
 * and clears it on destroy if it is still the one held.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

/**
 * L'activite au premier plan, que chaque activite du projet enregistre quand elle reprend.
 */
public final class CurrentActivity
{
	private static Activity activite = null;

	public static Activity get()
	{
		return activite;
	}

	public static void set(Activity activity)
	{
		activite = activity;
	}
}
