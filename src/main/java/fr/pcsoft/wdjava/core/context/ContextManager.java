/*
 * Many call shapes used by generated code, all reducing to WDContexte.ouvrir. Each pushes a new
 * context on the calling thread's stack, with the current context as its caller. Every overload
 * returns the same kind of context whatever option, mode or feature accompanies the name.
 */
package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.framework.options.ContextOption;
import fr.pcsoft.wdjava.core.sdk.WDSdkVersion;

/**
 * Ouverture du contexte d'une fonction : chaque forme ouvre le contexte de la fonction nommee,
 * que l'appelant ferme en fin de fonction.
 */
public class ContextManager
{
	public static WDContexte open(String nomFonction)
	{
		// The new context takes the caller's window and MoiMeme and stays current until close is
		// called on it or on an older context.
		return WDContexte.ouvrir(nomFonction);
	}

	public static WDContexte open(String nomFonction, int mode)
	{
		return open(nomFonction);
	}

	public static WDContexte open(String nomFonction, boolean bOption1, boolean bOption2)
	{
		return open(nomFonction);
	}

	public static WDContexte enter(String nomFonction)
	{
		return open(nomFonction);
	}

	public static WDContexte enter(String nomFonction, int mode)
	{
		return open(nomFonction);
	}

	public static WDContexte enter(String nomFonction, boolean bOption)
	{
		return open(nomFonction);
	}

	/**
	 * Like every form here, this opens a new context instead of returning the current one, so it
	 * also needs a matching close.
	 */
	public static WDContexte getContext(String nomFonction)
	{
		return open(nomFonction);
	}

	public static WDContexte getContextWithFlag(String nomFonction, boolean bOption)
	{
		return open(nomFonction);
	}

	public static WDContexte getContextWithMode(String nomFonction, int mode)
	{
		return open(nomFonction);
	}

	public static WDContexte enterWithOption(String nomFonction, ContextOption option)
	{
		return open(nomFonction);
	}

	/** Contexte d'une fonction qui demande une fonction du systeme. */
	public static WDContexte enter(String nomFonction, int mode, WDSdkVersion.Feature fonctionnalite)
	{
		return open(nomFonction);
	}
}
