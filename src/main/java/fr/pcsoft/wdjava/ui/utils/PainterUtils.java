/*
 * Supplies the fallback painter for image copies; callers always get null and must cope with
 * having no image.
 */
package fr.pcsoft.wdjava.ui.utils;

import fr.pcsoft.wdjava.ui.dessin.painter.ImagePainter;

/**
 * Image par defaut des copies d'image.
 */
public class PainterUtils
{
	/** Sans image source il n'y a rien a copier : aucune image. */
	public static ImagePainter getDefaultPainter()
	{
		return null;
	}
}
