/*
 * Shows a plain Android button and runs its click processing. Once activerEcouteurClic has been
 * called, a tap on the view calls clic, which hands clicSurBoutonGauche to declencher, the same
 * path a call to clic from code takes. Only the resting label colour, the font and the resting
 * frame change the view.
 */
package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.ui.UIControl;

/**
 * Bouton : son libelle, et son traitement de clic (clicSurBoutonGauche).
 */
public class WDBouton extends UIControl
{
	@Override
	protected View creerVue(Context contexte)
	{
		Button bouton = new Button(contexte);
		// Android buttons can show their text in capitals by default; this keeps the label as
		// written.
		bouton.setAllCaps(false);
		return bouton;
	}

	/** Traitement du clic. */
	public void clicSurBoutonGauche()
	{
	}

	/** Un clic sur la vue execute le traitement de clic. */
	public void activerEcouteurClic()
	{
		// Uses the view built by creerVue, and each call replaces any listener set before.
		vue.setOnClickListener(v -> clic());
	}

	/** Execute le traitement de clic du bouton. */
	public void clic()
	{
		// Goes through declencher rather than calling clicSurBoutonGauche directly, so taps and
		// calls from code run the processing the same way.
		declencher(this::clicSurBoutonGauche);
	}

	/** Couleur et police du libelle au repos. */
	public void setStyleLibelleRepos(int couleur, Typeface police, int style, int couleurOmbre)
	{
		// The colour goes through UIControl's setCouleur; the font is set on the Button itself.
		setCouleur(couleur);
		((Button) vue).setTypeface(police);
	}

	/** Le cadre au repos est le fond du bouton. */
	public void setCadreRepos(Drawable cadre)
	{
		// A null frame leaves the current background in place.
		if (cadre != null)
		{
			vue.setBackground(cadre);
		}
	}

	// -- reglages de l'editeur qui ne gardent rien

	public void setStyleLibelleSurvol(int couleur, Typeface police, int style, int couleurOmbre)
	{
	}

	public void setStyleLibelleEnfonce(int couleur, Typeface police, int style, int couleurOmbre)
	{
	}

	public void setCadreSurvol(Drawable cadre)
	{
	}

	public void setCadreEnfonce(Drawable cadre)
	{
	}

	public void setImageEtat(int etat)
	{
	}

	public void setImageFondEtat(int etat)
	{
	}

	public void setTypeBouton(int type)
	{
	}

	public void setTypeActionPredefinie(int action)
	{
	}

	public void setBoutonOnOff(boolean bOnOff)
	{
	}

	public void setLibelleVAlign(int alignement)
	{
	}

	public void setLibelleHAlign(int alignement)
	{
	}

	public void setImage(String image, int mode, int etats, int position, Object option1, Object option2, Object option3)
	{
	}

	public void setImageFond9Images(int[] modes, int gauche, int haut, int droite, int bas)
	{
	}

	public void setImageFond(String image, int etats, int mode, int options, int opacite)
	{
	}
}
