package fr.pcsoft.wdjava.ui.dessin;

import fr.pcsoft.wdjava.ui.dessin.painter.ImagePainter;

/**
 * Ce qui porte une image : une image en memoire ou un champ image.
 */
public interface ImageComponent
{
	/** La surface de dessin de l'image. */
	ImageMemory getImageMemoire(int numero);

	/** L'image actuelle, ou null quand il n'y en a pas. */
	ImagePainter getImagePeintre(int numero, boolean bCopie);

	/** Tourne l'image de l'angle donne (degres) autour du point donne (Integer.MIN_VALUE : son centre). */
	boolean appliquerRotation(double angle, int x, int y, int mode);

	/** Reaffiche l'image. */
	void majAffichage();
}
