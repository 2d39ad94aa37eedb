/*
 * Text of a drawing with its own Drawer, which owns a Paint and Settings; all three are final, so
 * they are created with the shape and never replaced.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Paint;

/**
 * Texte d'un dessin : le traceur qui le mesure.
 */
class TextShape
{
	final Drawer drawer = new Drawer();

	/** Traceur du texte : son pinceau et ses reglages. */
	static final class Drawer
	{
		final Settings settings = new Settings();
		final Paint paint = new Paint();
	}

	/** Reglages : boundsEnabled, le cadre du texte est calcule. */
	static final class Settings
	{
		boolean boundsEnabled = false;
	}
}
