/*
 * Returns the current thread's context, creating a root one when none is open, or opens a new
 * context for a named function.
 */
package fr.pcsoft.wdjava.core.context;

/**
 * Acces au contexte d'appel de la fonction en cours.
 */
public class WDAppelContexte
{
	public static WDContexte getContexte()
	{
		return WDContexte.getCourant();
	}

	/** Ouvre le contexte de la fonction nommee. */
	public static WDContexte getContexte(String nomFonction, boolean bAvecErreur, boolean bAvecThread)
	{
		// Opens a new context rather than fetching one, so the caller must close it.
		return WDContexte.ouvrir(nomFonction);
	}
}
