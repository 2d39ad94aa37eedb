/*
 * Implemented by every drawing element through DrawableBase, whose subclasses chain clear via
 * super.
 */
package fr.pcsoft.wdjava.ui.drawing;

/**
 * Ce qu'on remet a vide avant de le liberer.
 */
interface Resettable
{
	/** Le style sans code. */
	StyleCode EMPTY = new StyleCode(0, (byte) 0);

	void clear();
}
