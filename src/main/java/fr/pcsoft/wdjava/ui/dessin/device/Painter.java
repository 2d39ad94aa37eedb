/*
 * Draws on a DrawDevice, multiplying every coordinate and width by a scale fixed at construction.
 */
package fr.pcsoft.wdjava.ui.dessin.device;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Trace des primitives sur une surface ; en sp (l'unite des carreaux de motifs, convertie pour l'ecran) ou en pixels.
 */
public class Painter
{
	private final DrawDevice device;
	private final float echelle;

	public Painter(DrawDevice device, boolean bEnSp)
	{
		this.device = device;
		// The scale is the number of pixels in one sp on this display, read from the application
		// context; with bEnSp false it is 1 and values are plain pixels. With a scale of 3, a line
		// from (2, 0) to (4, 0) of width 1 runs from 6 to 12 px and is 3 px wide.
		echelle = bEnSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, WDAppManager.getContext().getResources().getDisplayMetrics()) : 1f;
	}

	/** Pinceau d'un trait plein noir et net (le seul style, 1, que demandent les appelants). */
	public Paint getStroke(int style)
	{
		// A new paint on each call, so callers may change it freely; anti-aliasing is off.
		Paint pinceau = new Paint();
		pinceau.setStyle(Paint.Style.STROKE);
		pinceau.setColor(Color.BLACK);
		pinceau.setAntiAlias(false);
		return pinceau;
	}

	public void drawLine(double x1, double y1, double x2, double y2, DrawAttributes attributs)
	{
		// Copies the attributes' paint so the scaled width does not leak back into it.
		Paint pinceau = new Paint(attributs.stroke);
		pinceau.setStrokeWidth(attributs.size * echelle);
		device.canvas.drawLine((float) x1 * echelle, (float) y1 * echelle, (float) x2 * echelle, (float) y2 * echelle, pinceau);
	}
}
