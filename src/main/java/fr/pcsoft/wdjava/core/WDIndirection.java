/*
 * Resolves an indirection: it finds a runtime object from its name and a kind code. A rubrique is
 * looked up through WDHF_Manager, and a champ is looked up in a named window or in the current
 * one. Any other kind, or a name that cannot be found, makes get raise an error.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Indirection {nom, type} : l'objet designe par son nom.
 */
public class WDIndirection
{
	public static final int CHAMP = 4;
	public static final int RUBRIQUE = 6;

	public static WDObjet get(String nom, int type)
	{
		WDObjet objet = chercher(nom, type);
		// chercher also returns null for a kind other than CHAMP or RUBRIQUE, so such kinds always
		// raise here.
		if (objet == null)
		{
			WDErreurManager.raise("Indirection : l'element \"" + nom + "\" est inconnu");
		}
		return objet;
	}

	private static WDObjet chercher(String nom, int type)
	{
		if (type == RUBRIQUE)
		{
			// "fichier.rubrique" : la rubrique du buffer du fichier
			return WDHF_Manager.getRubrique(nom);
		}
		if (type == CHAMP)
		{
			return chercherChamp(nom);
		}
		return null;
	}

	/** Le champ de ce nom dans la fenetre en cours ("FEN_X.CHAMP" : dans la fenetre FEN_X), ou null. */
	public static WDObjet chercherChamp(String nom)
	{
		int point = nom.indexOf('.');
		// A dot only counts after at least one character, so ".X" is looked up as a plain name in
		// the current window.
		WDFenetre fenetre = point > 0 ? WDProjet.getInstance().getFenetre(nom.substring(0, point)) : null;
		// When the window before the dot is not found, the whole name, dot included, is looked up
		// in the current window.
		return fenetre != null ? fenetre.getChamp(nom.substring(point + 1)) : WDContexte.getMaFenetre().getChamp(nom);
	}
}
