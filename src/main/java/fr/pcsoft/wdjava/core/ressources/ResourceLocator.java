/*
 * Opens bundled asset files through the application context. It returns null both when there is no
 * context and when the asset cannot be opened; the caller owns and closes any stream returned.
 */
package fr.pcsoft.wdjava.core.ressources;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Ressources livrees avec l'application (assets).
 */
public class ResourceLocator
{
	/** Le flux de la ressource nommee, ou null quand l'application n'en a pas de ce nom. */
	public static InputStream openResource(String nom)
	{
		Context context = WDAppManager.getContext();
		if (context == null)
		{
			return null;
		}
		try
		{
			return context.getAssets().open(nom);
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
