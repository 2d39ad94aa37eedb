/*
 * A single redraw request; UIControl answers it by invalidating its view.
 */
package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ dont on peut redemander l'affichage.
 */
public interface RefreshableChamp
{
	void updateUI_WL();
}
