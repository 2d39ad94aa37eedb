/*
 * Records the left button's visibility and the background colour from the generated setters, then
 * applies them to the activity's ActionBar in terminerInitialisation. A click on the left button,
 * routed from WDActivite, runs clicSurBoutonGauche inside declencher; that method is empty here.
 * The other setters keep nothing.
 */
package fr.pcsoft.wdjava.ui.actionbar;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Barre d'action d'une fenetre : la barre de son activite, avec son bouton gauche.
 */
public class WDActionBar extends UIElement
{
	private boolean boutonGauche = false;
	/**
	 * -1 is not a colour for isCouleur, so by default the bar's background is left unchanged.
	 */
	private int couleurFond = -1;

	/** Traitement du clic sur le bouton gauche. */
	public void clicSurBoutonGauche()
	{
	}

	/** Clic sur le bouton gauche de la barre. */
	public void clic()
	{
		declencher(this::clicSurBoutonGauche);
	}

	public void setParamBoutonGauche(boolean bVisible, int type, String libelle, String image)
	{
		boutonGauche = bVisible;
	}

	public void setParamBoutonDroit(boolean bVisible, int type, String libelle, String image)
	{
	}

	public void setStyleActionBar(int couleurTexte, int couleurFond, boolean bOmbre)
	{
		this.couleurFond = couleurFond;
	}

	public void setImageFond(String image)
	{
	}

	/** Applique le bouton gauche et la couleur de fond a la barre de l'activite de la fenetre. */
	@Override
	public void terminerInitialisation()
	{
		// With no window, no activity, or a theme without an action bar, nothing is applied.
		Activity activite = getFenetreMere() != null ? getFenetreMere().getActivite() : null;
		ActionBar barre = activite != null ? activite.getActionBar() : null;
		if (barre != null)
		{
			barre.setDisplayHomeAsUpEnabled(boutonGauche);
			if (isCouleur(couleurFond))
			{
				barre.setBackgroundDrawable(new ColorDrawable(toCouleurAndroid(couleurFond)));
			}
		}
	}
}
