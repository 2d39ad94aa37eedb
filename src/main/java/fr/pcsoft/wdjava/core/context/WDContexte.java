package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.ui.champs.fenetre.WindowElement;

/**
 * Contexte d'appel d'une fonction WL : chaque thread tient une pile de contextes,
 * le plus recent est celui de la fonction en cours.
 */
public class WDContexte
{
	private static final ThreadLocal<WDContexte> pile = new ThreadLocal<WDContexte>();

	private final String nomFonction;
	private final WDContexte appelant;

	private WDContexte(String nomFonction, WDContexte appelant)
	{
		this.nomFonction = nomFonction;
		this.appelant = appelant;
	}

	/** Les textes du code genere sont donnes tels quels. */
	public static String compact(String s)
	{
		return s;
	}

	/** Ouvre le contexte de la fonction nommee au-dessus de celui en cours. */
	static WDContexte ouvrir(String nomFonction)
	{
		WDContexte contexte = new WDContexte(nomFonction, pile.get());
		pile.set(contexte);
		return contexte;
	}

	/** Le contexte en cours du thread ; un contexte racine quand aucune fonction n'en a ouvert. */
	static WDContexte getCourant()
	{
		WDContexte contexte = pile.get();
		if (contexte == null)
		{
			contexte = ouvrir("");
		}
		return contexte;
	}

	/** Nom de la fonction WL executee dans ce contexte. */
	public String getNomFonction()
	{
		return nomFonction;
	}

	/** La fenetre du traitement en cours ; aucune tant que le contexte n'en connait pas. */
	public WindowElement getCurrentWindow()
	{
		return null;
	}

	/** Fin du contexte : la pile revient a l'appelant (les contextes ouverts depuis sont fermes avec lui). */
	public void close()
	{
		for (WDContexte c = pile.get(); c != null; c = c.appelant)
		{
			if (c == this)
			{
				pile.set(appelant);
				return;
			}
		}
	}

	public void release()
	{
		close();
	}

	public void leave()
	{
		close();
	}

	public void end()
	{
		close();
	}
}
