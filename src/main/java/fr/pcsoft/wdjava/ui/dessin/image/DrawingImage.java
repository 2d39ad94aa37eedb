/*
 * The least a drawing call needs from an image: something that hands over its Bitmap, as
 * ImagePainter does.
 */
package fr.pcsoft.wdjava.ui.dessin.image;

import android.graphics.Bitmap;

/**
 * Image que l'on dessine sur une surface.
 */
public interface DrawingImage
{
	Bitmap getBitmap();
}
