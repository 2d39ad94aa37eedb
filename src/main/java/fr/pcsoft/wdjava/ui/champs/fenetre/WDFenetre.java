/*
 * Base of the generated windows. WindowOpener stores the parameters through setParametres, and
 * ouvrir, given the activity, builds a FrameLayout root. ouvrir then lets creerChamps add the
 * fields through ajouter, shows the root, registers the window with WDProjet, and runs
 * declarerGlobale and then init inside a processing context. ferme undoes this on the main thread:
 * it runs the closing processing, stops the window's threads, unregisters it, makes the window
 * beneath current and finishes the activity. Fields and globals are stored under lower-cased
 * names, so lookups ignore case, and the current plan is applied by letting each field update its
 * own visibility.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.runtime.ThreadManager;
import fr.pcsoft.wdjava.sync.ThreadRegistry;
import fr.pcsoft.wdjava.ui.UIControl;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.activite.CurrentActivity;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.champs.WDGroupe;
import fr.pcsoft.wdjava.ui.dialogue.WDDialogManager;

/**
 * Fenetre : la classe generee de chaque fenetre en herite. Elle s'affiche dans son activite
 * (WDActivite) : ses champs sont crees, ses parametres declares, puis son init s'execute.
 * Ses champs sont des vues placees a leur position ; la fenetre montre un plan a la fois (1 au depart).
 */
public abstract class WDFenetre extends UIElement implements WindowElement
{
	/**
	 * Null until ouvrir; used to finish the activity, bring it to the front and show the title.
	 */
	private Activity activite = null;
	/**
	 * Every field view is added here by ajouter, so it must exist before creerChamps runs; ouvrir
	 * creates it first.
	 */
	private FrameLayout racine = null;
	/**
	 * Insertion order is kept, so majPlan, getChamps and the nested search in getChamp go through
	 * fields in creation order.
	 */
	private final Map<String, UIElement> champs = new LinkedHashMap<String, UIElement>();
	private final Map<String, WDObjet> variables = new HashMap<String, WDObjet>();
	private WDActionBar actionBar = null;
	/**
	 * Held only between setParametres and ouvrir; ouvrir clears it, so reopening without new
	 * parameters passes null to declarerGlobale.
	 */
	private WDObjet[] parametres = null;
	/**
	 * Starts as WDObjet.NULL; replaced by setValeurRenvoyee or by a non-null value given to ferme.
	 */
	private WDObjet valeurRenvoyee = WDObjet.NULL;
	private String titre = "";
	private int plan = 1;
	private int etat = 0;
	/**
	 * Guards ferme, so closing runs once per opening.
	 */
	private boolean ouverte = false;
	/**
	 * Only stored here, for code that blocks touch events during a wait.
	 */
	private boolean bloqueTouchEvent = false;

	/** Cree les objets des champs de la fenetre. */
	protected abstract void creerChamps();

	/** Parametres recus a l'ouverture (globales de la fenetre). */
	public void declarerGlobale(WDObjet[] parametres)
	{
	}

	/** Traitement d'initialisation de la fenetre. */
	public void init()
	{
	}

	/** Traitement de fermeture de la fenetre. */
	public void fermetureFenetre()
	{
	}

	// -- ouverture et fermeture

	/** Parametres gardes pour l'ouverture de la fenetre dans son activite. */
	void setParametres(WDObjet[] parametres)
	{
		this.parametres = parametres;
	}

	/** Ouvre la fenetre dans son activite : champs, parametres, puis init. */
	public void ouvrir(Activity activite)
	{
		this.activite = activite;
		racine = new FrameLayout(activite);
		// Cleared so reopening the same object does not keep the fields, action bar or plan of the
		// previous opening.
		champs.clear();
		actionBar = null;
		plan = 1;
		creerChamps();
		initialiserObjet();
		activite.setContentView(racine);
		// Marked open and registered before init, so init can already close the window.
		ouverte = true;
		WDProjet.getInstance().fenetreOuverte(this);
		// Parameters are taken once and cleared before the processing runs.
		WDObjet[] p = parametres;
		parametres = null;
		// The context is closed in finally, even when declarerGlobale or init throws.
		WDContexte contexte = WDContexte.ouvrirTraitement(getNom(), this, this);
		try
		{
			declarerGlobale(p);
			init();
		}
		catch (WDException e)
		{
			// A WDException is logged and shown in an error dialog, and the window stays open;
			// other exceptions propagate once the context is closed.
			ErrorLog.log(getNom() + " : " + e.getMessage(), e);
			WDDialogManager.getInstance().showErrorDialog(e.getCode(), e.getMessage());
		}
		finally
		{
			contexte.close();
		}
	}

	/** Ferme la fenetre (son traitement de fermeture, ses threads, son activite). */
	@Override
	public void ferme(boolean bExecuterFermeture, boolean bFermerActivite, WDObjet valeur)
	{
		if (!ThreadRegistry.isMainThread())
		{
			// Off the main thread, the call is reposted to the main handler and returns at once,
			// without waiting for the closing.
			ThreadRegistry.getMainHandler().post(() -> ferme(bExecuterFermeture, bFermerActivite, valeur));
			return;
		}
		if (!ouverte)
		{
			return;
		}
		// Cleared before the closing processing runs, so a second ferme from inside it returns at
		// once.
		ouverte = false;
		// A null value keeps the value returned so far.
		if (valeur != null)
		{
			valeurRenvoyee = valeur;
		}
		if (bExecuterFermeture)
		{
			declencher(this::fermetureFenetre);
		}
		ThreadManager.arreterThreads(this);
		WDProjet.getInstance().fenetreFermee(this);
		// Read after this window is unregistered; the activity beneath becomes CurrentActivity,
		// which WindowOpener uses to start the next window.
		WDFenetre dessous = WDProjet.getInstance().getFenetreEnCours();
		if (dessous != null && dessous.activite != null)
		{
			CurrentActivity.set(dessous.activite);
		}
		// With bFermerActivite false, the activity is left running.
		if (bFermerActivite && activite != null)
		{
			activite.finish();
		}
	}

	@Override
	public boolean estOuverte()
	{
		return ouverte;
	}

	/** Erreur quand la fenetre n'est pas ouverte. */
	public void verifierOuverte()
	{
		if (!ouverte)
		{
			WDErreurManager.raise("La fenetre " + getNom() + " n'est pas ouverte");
		}
	}

	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	@Override
	public WDFenetre getFenetreMere()
	{
		return this;
	}

	public Activity getActivite()
	{
		return activite;
	}

	@Override
	public void setValeurRenvoyee(WDObjet valeur)
	{
		valeurRenvoyee = valeur;
	}

	/** Ramene l'activite de la fenetre au premier plan. */
	@Override
	public void afficherPremierPlan()
	{
		if (activite != null)
		{
			// REORDER_TO_FRONT brings the running activity of that class forward instead of
			// starting a new one.
			activite.startActivity(new Intent(activite, activite.getClass()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
		}
	}

	/** La fenetre s'affiche aux coordonnees de sa description : rien a convertir. */
	@Override
	public void screenToSource(String point)
	{
	}

	@Override
	public void sourceToScreen(String point)
	{
	}

	@Override
	public boolean isBloqueTouchEvent()
	{
		return bloqueTouchEvent;
	}

	@Override
	public void setBloqueTouchEvent(boolean bBloque)
	{
		bloqueTouchEvent = bBloque;
	}

	/** Un parametre attendu n'a pas ete passe : erreur non fatale avec le nombre recu et la position attendue. */
	protected void erreurPassageParametreFenetre(int nbParametresPasses, int position)
	{
		// Example: two parameters expected and one passed gives "Fenetre X : parametre 2 attendu,
		// 1 parametre(s) passe(s)", where X is the window name.
		WDErreurManager.signalError("Fenetre " + getNom() + " : parametre " + position + " attendu, " + nbParametresPasses + " parametre(s) passe(s)");
	}

	public void ajouterVariableGlobale(String nom, WDObjet variable)
	{
		// Locale.ROOT lower-casing makes "Total" and "TOTAL" the same key; adding under an
		// existing name replaces the earlier variable.
		variables.put(nom.toLowerCase(Locale.ROOT), variable);
	}

	/** La variable globale de la fenetre de ce nom, ou null. */
	public WDObjet getVariableGlobale(String nom)
	{
		return variables.get(nom.toLowerCase(Locale.ROOT));
	}

	// -- procedures locales

	public void initExecProcLocale(String nomProcedure)
	{
		// The opened context is not kept here; finExecProcLocale closes whatever context is
		// current, so the two calls must be paired.
		WDContexte.ouvrirTraitement(nomProcedure, this, null);
	}

	public void finExecProcLocale()
	{
		WDAppelContexte.getContexte().close();
	}

	/** Execute une procedure par son nom ; un nom sans prefixe est une procedure locale de la fenetre. */
	public WDObjet executerProcedureWL(String nom, WDObjet... parametres)
	{
		// A name with no dot is prefixed with the window name, so "Valider" in window FEN_A
		// becomes "FEN_A.Valider"; a dotted name passes unchanged.
		return WDProjet.getInstance().executerProcedureWL(nom.indexOf('.') < 0 ? getNom() + "." + nom : nom, parametres);
	}

	// -- champs

	/** Ajoute un champ a la fenetre : sa vue y est placee, il rejoint son groupe. */
	public void ajouter(String nom, UIElement champ)
	{
		// Adding a second field under the same name replaces the map entry, but the earlier
		// field's view stays in the root.
		champs.put(nom.toLowerCase(Locale.ROOT), champ);
		// A field already attached to a window keeps it.
		if (champ.getFenetreMere() == null)
		{
			champ.setFenetre(this);
		}
		if (champ instanceof UIControl)
		{
			UIControl controle = (UIControl) champ;
			// Added only when the view has no parent, since Android refuses to add a view that
			// already has one; this is also where a null racine would fail.
			if (controle.getVue() != null && controle.getVue().getParent() == null)
			{
				racine.addView(controle.getVue());
			}
			// The group is looked up by name, so it must be added before its members or they do
			// not join it.
			if (controle.getGroupe() != null && getChamp(controle.getGroupe()) instanceof WDGroupe)
			{
				((WDGroupe) getChamp(controle.getGroupe())).ajouterChamp(controle);
			}
		}
	}

	public void ajouterActionBar(WDActionBar actionBar)
	{
		this.actionBar = actionBar;
	}

	public WDActionBar getActionBar()
	{
		return actionBar;
	}

	/** Fin de l'initialisation : chaque champ s'affiche selon son plan. */
	@Override
	public void terminerInitialisation()
	{
		majPlan();
	}

	/** Le champ de ce nom ("ZM_1.LIB_Nom" pour un champ d'un champ), ou null. */
	public UIElement getChamp(String nom)
	{
		// "ZM_1.LIB_Nom" splits into "ZM_1" and "LIB_Nom". The first part is looked up in this
		// window; if it is missing, each top-level control is asked for it in creation order, and
		// only the first match is kept.
		String[] parties = nom.split("\\.");
		UIElement champ = champs.get(parties[0].toLowerCase(Locale.ROOT));
		for (UIElement c : champs.values())
		{
			if (champ == null && c instanceof UIControl)
			{
				champ = ((UIControl) c).getChamp(parties[0]);
			}
		}
		for (int i = 1; i < parties.length && champ != null; i++)
		{
			// Each following part is asked of the field found so far; a field that is not a
			// control, or a missing part, ends the lookup with null.
			champ = champ instanceof UIControl ? ((UIControl) champ).getChamp(parties[i]) : null;
		}
		return champ;
	}

	public List<UIElement> getChamps()
	{
		// A copy, so changes to the list do not touch the window's fields.
		return new ArrayList<UIElement>(champs.values());
	}

	// -- titre, plan, proprietes

	public void setTitre(String titre)
	{
		this.titre = titre;
		// The title is always kept; it reaches the activity only once one exists.
		if (activite != null)
		{
			activite.setTitle(titre);
		}
	}

	public int getPlan()
	{
		return plan;
	}

	/** Montre le plan donne : seuls ses champs (et ceux de tous les plans) sont affiches. */
	public void setPlan(int plan)
	{
		this.plan = plan;
		majPlan();
	}

	/**
	 * Each control works out its own visibility.
	 */
	private void majPlan()
	{
		for (UIElement champ : champs.values())
		{
			if (champ instanceof UIControl)
			{
				((UIControl) champ).majVisibilite();
			}
		}
	}

	@Override
	public boolean isFenetre()
	{
		return true;
	}

	@Override
	public WDEntier4 getEtat()
	{
		return new WDEntier4(etat);
	}

	@Override
	public void setEtat(int etat)
	{
		this.etat = etat;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_TITRE:
				return new WDChaineU(titre);
			case PROP_PLAN:
				return new WDEntier4(plan);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_TITRE:
				setTitre(valeur.getString());
				break;
			case PROP_PLAN:
				// Goes through setPlan so visibility is updated at once.
				setPlan(valeur.getInt());
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}

	public void setCouleur(int couleurWL)
	{
	}

	public void setCouleurFond(int couleurWL)
	{
		// Applied only once the root exists and when isCouleur accepts the value; earlier calls
		// are lost.
		if (racine != null && isCouleur(couleurWL))
		{
			racine.setBackgroundColor(toCouleurAndroid(couleurWL));
		}
	}

	// -- description de la fenetre (classe generee) ; les reglages qu'aucun traitement ne relit ne gardent rien

	public void setPositionInitiale(int x, int y)
	{
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
	}

	public void setVisibleInitial(boolean bVisible)
	{
	}

	public void setGFI(boolean bGFI)
	{
	}

	public void setAnimationFenetre(int animation)
	{
	}

	public void setImageFond(String image, int mode, int x, int y)
	{
	}

	public void setCouleurBarreSysteme(int couleur)
	{
	}

	/**
	 * Fixed answers: full screen, title bar, light theme, no template name, no automatic
	 * scrolling, and mode 0 for the action bar and the system bar.
	 */
	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	public int getModeActionBar()
	{
		return 0;
	}

	public String getNomGabarit()
	{
		return "";
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public int getModeBarreSysteme()
	{
		return 0;
	}

	public boolean isAvecChampCarteV2()
	{
		return false;
	}
}
