package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Champ qui contient des lignes d'attributs (zone repetee).
 */
public interface FieldContext
{
	/** Le premier attribut du champ. */
	UIElement getPremierAttribut();

	/** Remet le champ a vide. */
	void raz(boolean bSaufModifies);
}
