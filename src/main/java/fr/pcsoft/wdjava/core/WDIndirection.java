package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/**
 * Indirection WL {nom, type} : l'objet designe par son nom.
 */
public class WDIndirection
{
	public static final int CHAMP = 4;
	public static final int RUBRIQUE = 6;

	public static WDObjet get(String nom, int type)
	{
		WDObjet objet = chercher(nom, type);
		if (objet == null)
		{
			WDErreurManager.raise("Indirection : l'element \"" + nom + "\" est inconnu");
		}
		return objet;
	}

	public static WDObjet get2(String nom, int type)
	{
		return get(nom, type);
	}

	private static WDObjet chercher(String nom, int type)
	{
		return null;
	}
}
