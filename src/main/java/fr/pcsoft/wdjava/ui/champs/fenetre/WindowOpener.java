/*
 * Opens a window by resolving it from an object or a name, giving it its parameters, and starting
 * the activity class nested in the window's class, which shows it.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.activite.CurrentActivity;

/**
 * Ouverture d'une fenetre : son activite (classe "fenetre$WDActiviteFenetre") demarre et l'affiche
 * avec les parametres donnes.
 */
public class WindowOpener
{
	/** Ouvre la fenetre (l'objet fenetre ou son nom) avec ses parametres. */
	public static void ouvrirFenetre(WDObjet fenetre, OpenMode mode, WDObjet[] parametres)
	{
		// A window object is used directly; any other value is taken as a window name.
		WDFenetre f = fenetre.checkType(WDFenetre.class);
		if (f == null)
		{
			f = WDProjet.getInstance().getFenetre(fenetre.getString());
		}
		if (f == null)
		{
			WDErreurManager.raise("La fenetre " + fenetre.getString() + " n'existe pas");
		}
		Class<?> classeActivite = null;
		try
		{
			// The activity is the nested class WDActiviteFenetre of the window's class, found by
			// its binary name with "$".
			classeActivite = Class.forName(f.getClass().getName() + "$WDActiviteFenetre");
		}
		catch (ClassNotFoundException e)
		{
			WDErreurManager.raise("La fenetre " + f.getClass().getSimpleName() + " n'a pas d'activite");
		}
		// Null parameters become an empty array, so ouvrir passes an empty array rather than null.
		f.setParametres(parametres != null ? parametres : new WDObjet[0]);
		// With no current activity, the application context starts the activity.
		Context contexte = CurrentActivity.get() != null ? CurrentActivity.get() : WDAppManager.getContext();
		Intent intent = new Intent(contexte, classeActivite);
		if (!(contexte instanceof Activity))
		{
			// Starting an activity from a context that is not an Activity needs a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		contexte.startActivity(intent);
	}
}
