/*
 * Reads one string setting from the private shared preferences file named by the section, or the
 * default when the key is missing. WDAppManager's context must already be set.
 */
package fr.pcsoft.wdjava.core.application;

import android.content.Context;

/**
 * Reglages de l'application, gardes par section dans les preferences Android.
 */
public class ApplicationSettings
{
	public static String getProperty(String section, String cle, String defaut)
	{
		return WDAppManager.getContext().getSharedPreferences(section, Context.MODE_PRIVATE).getString(cle, defaut);
	}
}
