/*
 * Joins the Build manufacturer, model and release into one line, shaped as "manufacturer model
 * (Android release)".
 */
package fr.pcsoft.wdjava.core.info;

import android.os.Build;

/**
 * Description du systeme qui execute l'application.
 */
public class SystemInfo
{
	/** Fabricant, modele de l'appareil et version d'Android. */
	public static String getInfo()
	{
		return Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")";
	}
}
