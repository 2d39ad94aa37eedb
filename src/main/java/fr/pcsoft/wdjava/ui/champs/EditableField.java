/*
 * Read access to an input control's displayed text and selection bounds.
 */
package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ de saisie vu des filtres de son masque : le texte affiche et la selection en cours.
 */
public interface EditableField
{
	String getTexteAffiche();

	int getDebutSelection();

	int getFinSelection();
}
