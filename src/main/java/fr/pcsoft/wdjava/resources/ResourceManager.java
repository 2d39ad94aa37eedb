/*
 * Looks up string resources through the application context, via one shared instance.
 */
package fr.pcsoft.wdjava.resources;

import android.content.res.Resources;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Ressources de l'application (res/values).
 */
public class ResourceManager
{
	private static final ResourceManager instance = new ResourceManager();

	public static ResourceManager getInstance()
	{
		return instance;
	}

	/** Texte de la ressource chaine d'identifiant donne. */
	public String getText(int id)
	{
		try
		{
			// A missing id raises Resources.NotFoundException, rethrown as ResourceException with
			// the id in the message and the platform text as details.
			return WDAppManager.getContext().getString(id);
		}
		catch (Resources.NotFoundException e)
		{
			throw new ResourceException("Ressource " + id + " introuvable", e.getMessage());
		}
	}
}
