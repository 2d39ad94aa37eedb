package fr.pcsoft.wdjava.core.context;

/**
 * Ouverture du contexte d'une fonction WL : chaque forme ouvre le contexte de la fonction nommee,
 * que l'appelant ferme en fin de fonction.
 */
public class ContextManager
{
	public static WDContexte open(String nomFonction)
	{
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
}
