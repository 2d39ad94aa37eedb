/*
 * Fetches a resource text through the WDAppManager context and turns the possibly styled
 * CharSequence into a plain String; an unknown id is rethrown as a CameraException naming the id,
 * with the original message.
 */
package fr.pcsoft.wdjava.text;

import android.content.res.Resources;

import fr.pcsoft.wdjava.camera.CameraException;
import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Textes des ressources de l'application.
 */
public class TextResources
{
	/** Texte (sans ses styles) de la ressource d'identifiant donne. */
	public static String getText(int id)
	{
		try
		{
			return WDAppManager.getContext().getText(id).toString();
		}
		catch (Resources.NotFoundException e)
		{
			throw new CameraException("Texte " + id + " introuvable", e.getMessage());
		}
	}
}
