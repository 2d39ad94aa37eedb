/*
 * Reads the device's Android release as a major.minor number and converts dimensions to screen
 * pixels with the application context's display metrics.
 */
package fr.pcsoft.wdjava.ui.utils;

import android.os.Build;
import android.util.TypedValue;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Version d'Android de l'appareil.
 */
public final class WDVersionUtils
{
	/** La version sous forme majeure.mineure (7.1 pour "7.1.2"), 0 quand elle n'est pas lisible. */
	public static double getAndroidVersion()
	{
		// Example: "7.1.2" splits into 7, 1 and 2 and parses "7.1"; "10" has one part and gives
		// 10.0; a non-numeric release throws NumberFormatException and gives 0.
		String[] parties = Build.VERSION.RELEASE.split("\\.");
		try
		{
			return Double.parseDouble(parties.length > 1 ? parties[0] + "." + parties[1] : parties[0]);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** La valeur en pixels de l'ecran ; unite : une unite TypedValue.COMPLEX_UNIT_*. */
	public static int toPixels(float valeur, int unite)
	{
		return Math.round(TypedValue.applyDimension(unite, valeur, WDAppManager.getContext().getResources().getDisplayMetrics()));
	}
}
