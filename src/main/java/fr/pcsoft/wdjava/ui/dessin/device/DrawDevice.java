/*
 * Pairs a Canvas with the Bitmap it draws on; the fields are package-private, so only code in this
 * package, such as Painter, reaches them. The two are stored as given and not checked against each
 * other.
 */
package fr.pcsoft.wdjava.ui.dessin.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Surface de dessin : un Canvas et le Bitmap sur lequel il trace.
 */
public class DrawDevice
{
	final Canvas canvas;
	final Bitmap bitmap;

	public DrawDevice(Canvas canvas, Bitmap bitmap)
	{
		this.canvas = canvas;
		this.bitmap = bitmap;
	}
}
