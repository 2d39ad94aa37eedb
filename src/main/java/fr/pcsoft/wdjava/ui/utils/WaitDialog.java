/*
 * Contract for a wait box: show it with a message, hide it, and query whether it is shown or
 * destroyed.
 */
package fr.pcsoft.wdjava.ui.utils;

/**
 * Boite d'attente affichee pendant un traitement long.
 */
public interface WaitDialog
{
	void show(String message);

	void hide();

	boolean isShown();

	boolean isDestroyed();
}
