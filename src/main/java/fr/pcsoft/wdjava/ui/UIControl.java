/*
 * Wraps an Android View built by the subclass's creerVue when initialiserObjet runs. Layout,
 * plans, visibility, state, label and colours are kept in fields, and each setter also pushes its
 * value onto the view when one exists. Position and size become FrameLayout margins and
 * dimensions, converted from dp with the current context's density. getProp and setProp map
 * properties onto the same fields and setters.
 */
package fr.pcsoft.wdjava.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.activite.CurrentActivity;
import fr.pcsoft.wdjava.ui.champs.RefreshableChamp;

/**
 * Champ d'une fenetre : une vue Android a sa position et sa taille, affichee quand le champ est
 * visible et que la fenetre montre l'un de ses plans (plan 0 : tous les plans).
 * Les positions et tailles sont en unites de la fenetre (dp).
 */
public abstract class UIControl extends UIElement implements RefreshableChamp
{
	/**
	 * Null until initialiserObjet, and stays null when creerVue returns null, as in WDGroupe;
	 * every setter checks it first.
	 */
	protected View vue = null;
	/**
	 * In dp; a width of 0 fills the parent and a height of 0 wraps the content.
	 */
	private int colonne = 0, ligne = 0, largeur = 0, hauteur = 0;
	/**
	 * {0} means shown in every plan.
	 */
	private int[] plans = { 0 };
	private boolean visible = true;
	private int etat = 0;
	/**
	 * -1 has its high byte set, so isCouleur rejects it and no text colour is applied.
	 */
	private int couleur = -1;
	private String libelle = "";
	/**
	 * raz does nothing while this is null.
	 */
	private String valeurInitiale = null;
	private String groupe = null;

	/** La vue Android du champ, ou null pour un champ sans vue. */
	protected abstract View creerVue(Context contexte);

	/** Contexte Android des vues : l'activite en cours, sinon l'application. */
	public static Context getContexteAndroid()
	{
		// CurrentActivity is cleared when its activity is destroyed, so between activities views
		// and density come from the application context.
		Activity activite = CurrentActivity.get();
		return activite != null ? activite : WDAppManager.getContext();
	}

	@Override
	public void initialiserObjet()
	{
		// Only the layout is pushed here; the other stored settings reach the view when their
		// setters are next called.
		vue = creerVue(getContexteAndroid());
		majDisposition();
	}

	public View getVue()
	{
		return vue;
	}

	/** Le champ de ce nom parmi ceux que contient ce champ, ou null. */
	public UIControl getChamp(String nom)
	{
		// A base control contains no others, so this is always null here.
		return null;
	}

	// -- position, taille, plans, visibilite

	public void setPositionInitiale(int x, int y)
	{
		colonne = x;
		ligne = y;
		majDisposition();
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
		majDisposition();
	}

	/** Hauteur seule (ligne de zone multiligne) : la largeur est celle du conteneur. */
	public void setHauteurInitiale(int hauteur)
	{
		// A width of 0 makes majDisposition use MATCH_PARENT.
		setTailleInitiale(0, hauteur);
	}

	private void majDisposition()
	{
		if (vue != null)
		{
			// At density 2, largeur 0 and hauteur 40 give MATCH_PARENT by 80 px, and the margins
			// place the view at colonne and ligne.
			FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(largeur > 0 ? px(largeur) : ViewGroup.LayoutParams.MATCH_PARENT, hauteur > 0 ? px(hauteur) : ViewGroup.LayoutParams.WRAP_CONTENT);
			p.leftMargin = px(colonne);
			p.topMargin = px(ligne);
			vue.setLayoutParams(p);
		}
	}

	protected static int px(int dp)
	{
		// 33 dp at density 1.5 gives 49.5, rounded to 50 px.
		return Math.round(dp * getContexteAndroid().getResources().getDisplayMetrics().density);
	}

	public void setVisibleInitial(boolean bVisible)
	{
		visible = bVisible;
		majVisibilite();
	}

	public void setPlan(int plan)
	{
		plans = new int[] { plan };
		majVisibilite();
	}

	public void setPlans(int[] plans)
	{
		// The array is stored as given, not copied.
		this.plans = plans;
		majVisibilite();
	}

	/** Vrai quand le champ est dans le plan affiche par sa fenetre. */
	public boolean isDansPlan()
	{
		for (int plan : plans)
		{
			// A 0 entry, or a control with no window yet, counts as being in every plan; plans {2,
			// 3} with the window on plan 3 gives true.
			if (plan == 0 || fenetre == null || plan == fenetre.getPlan())
			{
				return true;
			}
		}
		return false;
	}

	/** Montre la vue quand le champ est visible et dans le plan affiche. */
	public void majVisibilite()
	{
		if (vue != null)
		{
			// GONE rather than INVISIBLE, so a hidden control also gives up its space.
			vue.setVisibility(visible && isDansPlan() ? View.VISIBLE : View.GONE);
		}
	}

	/** Membre du groupe de champs nomme. */
	public void setGroupe(String nomGroupe)
	{
		groupe = nomGroupe;
	}

	public String getGroupe()
	{
		return groupe;
	}

	// -- etat, libelle, couleurs, valeur

	public void setEtatInitial(int etat)
	{
		setEtat(etat);
	}

	/** 0 : actif ; les autres etats (grise, inactif...) ne prennent pas de saisie. */
	@Override
	public void setEtat(int etat)
	{
		this.etat = etat;
		if (vue != null)
		{
			// Only state 0 enables the view; the state is kept even without a view so getEtat
			// reports it.
			vue.setEnabled(etat == 0);
		}
	}

	@Override
	public WDEntier4 getEtat()
	{
		return new WDEntier4(etat);
	}

	public void setLibelle(String libelle)
	{
		this.libelle = libelle;
		afficherLibelle(libelle);
	}

	public String getLibelle()
	{
		return libelle;
	}

	/** Le libelle est le texte d'une vue texte. */
	protected void afficherLibelle(String libelle)
	{
		if (vue instanceof TextView)
		{
			((TextView) vue).setText(libelle);
		}
	}

	/** Couleur du texte. */
	public void setCouleur(int couleurWL)
	{
		// Stored even when it is not a colour, so PROP_COULEUR returns the raw value.
		couleur = couleurWL;
		if (vue instanceof TextView && isCouleur(couleurWL))
		{
			((TextView) vue).setTextColor(toCouleurAndroid(couleurWL));
		}
	}

	public void setCouleurFond(int couleurWL)
	{
		if (vue != null && isCouleur(couleurWL))
		{
			// The background colour is applied but not stored, so no property reads it back.
			vue.setBackgroundColor(toCouleurAndroid(couleurWL));
		}
	}

	/** Le cadre dessine le fond du champ. */
	public void setCadreExterieur(Drawable cadre, int margeGauche, int margeHaut, int margeDroite, int margeBas)
	{
		if (vue != null && cadre != null)
		{
			// The margins are not used; the drawable replaces the whole background.
			vue.setBackground(cadre);
		}
	}

	/** Valeur initiale du champ ; vide : celle du champ par defaut. */
	public void setValeurInitiale(String valeur)
	{
		valeurInitiale = valeur;
		// valeur must not be null; an empty value is kept but not applied now, and a later raz
		// applies it, clearing the label.
		if (!valeur.isEmpty())
		{
			setValeur(new WDChaineU(valeur));
		}
	}

	/** Remet la valeur initiale du champ. */
	public void raz(boolean bSaufModifies)
	{
		if (valeurInitiale != null)
		{
			// bSaufModifies is not consulted; any non-null initial value, even empty, is set
			// again.
			setValeur(new WDChaineU(valeurInitiale));
		}
	}

	/** La valeur d'un champ sans valeur propre (bouton) est son libelle. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		// Here the value becomes the label.
		setLibelle(valeur.getString());
	}

	@Override
	public String getString()
	{
		WDObjet v = getValeur();
		// getValeur returning the control itself means it has no value of its own: the label
		// stands in here, and the methods below give 0 or false.
		return v != this ? v.getString() : libelle;
	}

	@Override
	public double getDouble()
	{
		WDObjet v = getValeur();
		return v != this ? v.getDouble() : 0;
	}

	@Override
	public long getLong()
	{
		WDObjet v = getValeur();
		return v != this ? v.getLong() : 0;
	}

	@Override
	public boolean getBoolean()
	{
		WDObjet v = getValeur();
		return v != this ? v.getBoolean() : false;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_VISIBLE:
				return new WDBooleen(visible);
			case PROP_COLONNE:
				return new WDEntier4(colonne);
			case PROP_LIGNE:
				return new WDEntier4(ligne);
			case PROP_LARGEUR:
				return new WDEntier4(largeur);
			case PROP_HAUTEUR:
				return new WDEntier4(hauteur);
			case PROP_PLAN:
				// Only the first plan is reported when several were set.
				return new WDEntier4(plans[0]);
			case PROP_LIBELLE:
				return new WDChaineU(getLibelle());
			case PROP_COULEUR:
				return new WDEntier4(couleur);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_VISIBLE:
				setVisibleInitial(valeur.getBoolean());
				break;
			case PROP_COLONNE:
				// Each position or size property replaces one coordinate, keeps the other and lays
				// the view out again.
				setPositionInitiale(valeur.getInt(), ligne);
				break;
			case PROP_LIGNE:
				setPositionInitiale(colonne, valeur.getInt());
				break;
			case PROP_LARGEUR:
				setTailleInitiale(valeur.getInt(), hauteur);
				break;
			case PROP_HAUTEUR:
				setTailleInitiale(largeur, valeur.getInt());
				break;
			case PROP_PLAN:
				setPlan(valeur.getInt());
				break;
			case PROP_LIBELLE:
				setLibelle(valeur.getString());
				break;
			case PROP_COULEUR:
				setCouleur(valeur.getInt());
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}

	// -- fonctions sur les champs

	public void prendreFocus()
	{
		if (vue != null)
		{
			vue.requestFocus();
		}
	}

	public boolean isChampFenetreInterne()
	{
		return false;
	}

	public boolean isSuperChamp()
	{
		return false;
	}

	/** Redessine le champ. */
	@Override
	public void updateUI_WL()
	{
		if (vue != null)
		{
			vue.invalidate();
		}
	}

	/** Police du code genere : la famille et le style (la taille reste celle du champ). */
	protected static Typeface creerPolice_GEN(String nom, double taille, int style)
	{
		// taille is not used; style takes Typeface constants such as Typeface.BOLD.
		return Typeface.create(nom, style);
	}

	// -- reglages de l'editeur qui ne gardent rien

	public void setNavigable(boolean bNavigable)
	{
	}

	public void setAltitude(int altitude)
	{
	}

	public void setAncrageInitial(int ancrage, int tauxLargeur, int tauxHauteur, int tauxX, int tauxY, int options)
	{
	}

	public void setNumTab(int numero)
	{
	}

	public void setLettreAppel(int lettre)
	{
	}

	public void setTauxParallaxe(int tauxX, int tauxY)
	{
	}

	public void setPresenceLibelle(boolean bPresence)
	{
	}

	public void setStyleLibelle(int couleur, Typeface police, int taille, int style, int couleurOmbre)
	{
	}

	public void setModeSelection(int mode)
	{
	}
}
