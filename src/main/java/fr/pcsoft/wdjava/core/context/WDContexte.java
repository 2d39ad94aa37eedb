/*
 * Keeps a per-thread stack of call contexts, linked through their caller, with a ThreadLocal
 * holding the top. Opening pushes a context that inherits the caller's window and MoiMeme; close
 * pops back to the caller. The current context answers MaFenetre and MoiMeme, falling back to the
 * project's foreground window. It also routes non-fatal errors to the innermost procedure
 * registered through activerGestionAutoErreurNonFatale.
 */
package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.champs.FieldContext;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowElement;

/**
 * Contexte d'appel d'une fonction : chaque thread tient une pile de contextes,
 * le plus recent est celui de la fonction en cours.
 */
public class WDContexte
{
	/**
	 * Holds only the top context; older ones are reached through appelant.
	 */
	private static final ThreadLocal<WDContexte> pile = new ThreadLocal<WDContexte>();
	/**
	 * Per-thread guard that stops traiterErreurNonFatale from re-entering itself.
	 */
	private static final ThreadLocal<Boolean> enErreur = new ThreadLocal<Boolean>();

	private final String nomFonction;
	private final WDContexte appelant;
	// fenetre (MaFenetre) et objet (MoiMeme) du traitement, repris de l'appelant
	private WDFenetre fenetre;
	private WDObjet moiMeme;
	// procedure qui recoit les erreurs non fatales du traitement
	private String procedureErreur = null;

	private WDContexte(String nomFonction, WDContexte appelant)
	{
		this.nomFonction = nomFonction;
		this.appelant = appelant;
		if (appelant != null)
		{
			// Copying from the caller lets nested procedures keep resolving MaFenetre and MoiMeme
			// to the same window and object.
			fenetre = appelant.fenetre;
			moiMeme = appelant.moiMeme;
		}
	}

	/** Les textes du code genere sont donnes tels quels. */
	public static String compact(String s)
	{
		return s;
	}

	/** Ouvre le contexte de la fonction nommee au-dessus de celui en cours. */
	static WDContexte ouvrir(String nomFonction)
	{
		// The stack belongs to the calling thread, so a context opened on another thread is on a
		// separate stack.
		WDContexte contexte = new WDContexte(nomFonction, pile.get());
		pile.set(contexte);
		return contexte;
	}

	/** Ouvre le contexte d'un traitement de la fenetre donnee, execute pour l'objet donne (MoiMeme). */
	public static WDContexte ouvrirTraitement(String nomTraitement, WDFenetre fenetre, WDObjet moiMeme)
	{
		WDContexte contexte = ouvrir(nomTraitement);
		contexte.fenetre = fenetre;
		contexte.moiMeme = moiMeme;
		return contexte;
	}

	/** Le contexte en cours du thread ; un contexte racine quand aucune fonction n'en a ouvert. */
	static WDContexte getCourant()
	{
		WDContexte contexte = pile.get();
		if (contexte == null)
		{
			// An implicit root context, named with the empty string, is pushed and becomes
			// current.
			contexte = ouvrir("");
		}
		return contexte;
	}

	/** MaFenetre : la fenetre du traitement en cours, sinon la fenetre au premier plan. */
	public static WDFenetre getMaFenetre()
	{
		WDFenetre fenetre = getCourant().fenetre;
		if (fenetre == null)
		{
			// Fallback for code running with no treatment window set.
			fenetre = WDProjet.getInstance().getFenetreEnCours();
		}
		if (fenetre == null)
		{
			// raise throws, so this method never returns null.
			WDErreurManager.raise("Aucune fenetre n'est ouverte");
		}
		return fenetre;
	}

	/** MoiMeme : l'objet dont le traitement s'execute, sinon sa fenetre. */
	public static WDObjet getMoiMeme()
	{
		WDObjet objet = getCourant().moiMeme;
		return objet != null ? objet : getMaFenetre();
	}

	/** Nom de la fonction executee dans ce contexte. */
	public String getNomFonction()
	{
		return nomFonction;
	}

	/** Le champ a lignes (zone repetee) dont le traitement s'execute, ou null. */
	public FieldContext getFieldContext()
	{
		// Also null when MoiMeme is not a FieldContext.
		return moiMeme instanceof FieldContext ? (FieldContext) moiMeme : null;
	}

	/** La fenetre du traitement en cours. */
	public WindowElement getCurrentWindow()
	{
		return getMaFenetre();
	}

	/** Les erreurs non fatales du traitement appellent la procedure nommee. */
	public void activerGestionAutoErreurNonFatale(int mode, String procedure)
	{
		procedureErreur = procedure;
	}

	/** Appelle la procedure des erreurs non fatales du traitement en cours, s'il en a une. */
	public static void traiterErreurNonFatale()
	{
		String procedure = null;
		// Walks from the innermost context outward and stops at the first handler, so an inner
		// registration hides outer ones.
		for (WDContexte c = pile.get(); c != null && procedure == null; c = c.appelant)
		{
			procedure = c.procedureErreur;
		}
		// While the handler runs, an error it signals is still logged by signalError but does not
		// call the handler again.
		if (procedure == null || Boolean.TRUE.equals(enErreur.get()))
		{
			return;
		}
		enErreur.set(true);
		try
		{
			// The handler is resolved by name like any procedure and called with no arguments, so
			// it may be "FEN_X.Proc" or a collection procedure. An unknown name raises a fatal
			// error.
			WDProjet.getInstance().executerProcedureWL(procedure);
		}
		finally
		{
			// Reset in finally, so the handler works again after it throws.
			enErreur.set(false);
		}
	}

	/** Fin du contexte : la pile revient a l'appelant (les contextes ouverts depuis sont fermes avec lui). */
	public void close()
	{
		// Acts only if this context is still on the current thread's stack, so closing twice, or
		// from another thread, does nothing.
		for (WDContexte c = pile.get(); c != null; c = c.appelant)
		{
			if (c == this)
			{
				// Goes straight back to the caller, dropping any inner contexts still open above
				// this one.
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
