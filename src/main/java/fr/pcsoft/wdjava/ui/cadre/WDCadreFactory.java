/*
 * Builds the control frames asked for by generated code: a GradientDrawable from colours and a
 * radius, or a project image resolved to a drawable resource.
 */
package fr.pcsoft.wdjava.ui.cadre;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.UIControl;
import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Cadres des champs (fond et bordure) decrits par le code genere.
 */
public class WDCadreFactory
{
	/** Cadre dessine : couleur de fond, couleur et epaisseur de bordure, rayons des coins (-1 : aucun). */
	public static Drawable creerCadre_GEN(int type, int couleurFond, int couleurBordure, int couleurBordure2, int rayonX, int rayonY, int epaisseur, int style)
	{
		GradientDrawable cadre = new GradientDrawable();
		// A value that is not a colour gives a transparent fill.
		cadre.setColor(UIElement.isCouleur(couleurFond) ? UIElement.toCouleurAndroid(couleurFond) : Color.TRANSPARENT);
		if (UIElement.isCouleur(couleurBordure))
		{
			// The width is at least 1 px, so an epaisseur of 0 still draws a border.
			cadre.setStroke(Math.max(epaisseur, 1), UIElement.toCouleurAndroid(couleurBordure));
		}
		// Only rayonX sets the radius; -1 clamps to 0, giving square corners.
		cadre.setCornerRadius(Math.max(rayonX, 0));
		return cadre;
	}

	/** Cadre image : l'image associee du projet, ou null quand le projet ne l'a pas. */
	public static Drawable creerCadre_GEN(String image, int[] decoupeX, int[] decoupeY, int couleur, int mode, int options)
	{
		int id = WDProjet.getInstance().getIdRessource(image);
		// An id of 0 means the project has no resource by that name.
		return id != 0 ? UIControl.getContexteAndroid().getDrawable(id) : null;
	}
}
