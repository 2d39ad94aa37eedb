package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Rappel d'une procedure WL.
 */
public class WDCallback
{
	/** Execute la procedure que designe la cible (son nom) avec les parametres donnes. */
	public static WDObjet invoke(PCodeTarget cible, WDObjet[] parametres)
	{
		return WDProjet.getInstance().executerProcedureWL(((WDObjet) cible).getString(), parametres);
	}
}
