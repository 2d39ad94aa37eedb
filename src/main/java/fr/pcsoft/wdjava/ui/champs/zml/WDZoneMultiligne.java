/*
 * Stacks its rows vertically in a LinearLayout and keeps the selected row number as a plain int. A
 * row's click listener reports its 1-based position; selectionner stores it and runs
 * selectionLigne through declencher only after activerEcouteurSelection has been called.
 * appelPCode runs the same handler on request whatever that flag says.
 */
package fr.pcsoft.wdjava.ui.champs.zml;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.UIControl;

/**
 * Zone multiligne : des lignes fixes (WDZoneMultiligne$LigneZMLStatique) l'une sous l'autre. Sa valeur
 * est le numero de la ligne selectionnee ; un clic sur une ligne la selectionne et execute selectionLigne
 * quand l'ecoute de la selection est activee.
 */
public class WDZoneMultiligne extends UIControl
{
	private final List<WDZoneMultiligne$LigneZMLStatique> lignes = new ArrayList<WDZoneMultiligne$LigneZMLStatique>();
	/**
	 * 0 means no row is selected.
	 */
	private int selection = 0;
	private boolean ecouteSelection = false;

	@Override
	protected View creerVue(Context contexte)
	{
		LinearLayout liste = new LinearLayout(contexte);
		liste.setOrientation(LinearLayout.VERTICAL);
		return liste;
	}

	public void initialiserSousObjets()
	{
	}

	public void ajouterLigne(WDZoneMultiligne$LigneZMLStatique ligne)
	{
		lignes.add(ligne);
		// The position is looked up at click time, so the first row added reports 1; the row's
		// view must already exist when it is added.
		ligne.getVue().setOnClickListener(v -> selectionner(lignes.indexOf(ligne) + 1));
		((LinearLayout) vue).addView(ligne.getVue());
	}

	private void selectionner(int ligne)
	{
		selection = ligne;
		if (ecouteSelection)
		{
			declencher(this::selectionLigne);
		}
	}

	@Override
	public UIControl getChamp(String nom)
	{
		UIControl champ = null;
		for (WDZoneMultiligne$LigneZMLStatique ligne : lignes)
		{
			// Keeps the first match: once a row returns a field, later rows are not asked, so with
			// duplicate names the earliest row wins.
			champ = champ != null ? champ : ligne.getChamp(nom);
		}
		return champ;
	}

	/** Traitement de selection d'une ligne. */
	public void selectionLigne()
	{
	}

	public void activerEcouteurSelection()
	{
		ecouteSelection = true;
	}

	@Override
	public void appelPCode(int traitement)
	{
		if (traitement == TRT_SELECTION_LIGNE)
		{
			declencher(this::selectionLigne);
		}
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDEntier4(selection);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Only the number is stored; no selection handler runs.
		selection = valeur.getInt();
	}

	// -- reglages de l'editeur qui ne gardent rien

	public void setIndiceModeleLigneDynamique(int indice)
	{
	}

	public void setCouleurSeparateur(int couleur)
	{
	}

	public void setCadreInterne(Drawable cadre)
	{
	}

	public void setStyleSelection(Drawable cadre)
	{
	}
}
