/*
 * Plain holder for a stroke's width, 1 by default, and paint, which Painter.drawLine copies and
 * scales.
 */
package fr.pcsoft.wdjava.ui.dessin.device;

import android.graphics.Paint;

/**
 * Attributs d'un trace : l'epaisseur du trait et son pinceau.
 */
public class DrawAttributes
{
	public int size = 1;
	public Paint stroke = null;
}
