/*
 * Ways a window can be opened; only DEFAULT exists.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

/**
 * Mode d'ouverture d'une fenetre.
 */
public enum OpenMode
{
	DEFAULT
}
