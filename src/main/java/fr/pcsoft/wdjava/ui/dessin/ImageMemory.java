/*
 * Every drawing method has an empty default and copyFrom answers false, so an implementation
 * overrides only what it can draw; only getWidth and getHeight must be written. isDisposed
 * defaults to false, so a surface counts as live unless it says otherwise.
 */
package fr.pcsoft.wdjava.ui.dessin;

import fr.pcsoft.wdjava.ui.dessin.painter.ImagePainter;

/**
 * Surface de dessin (dDebutDessin) : les fonctions de dessin y tracent avec son stylo et son fond.
 * Une surface sans image ne trace rien. Coordonnees en pixels de l'image ; couleurs ; -9999 : la
 * couleur du stylo ou du fond en cours.
 */
public interface ImageMemory
{
	/** Stylo (dStylo) : couleur, style, epaisseur, opacite de 0 a 255. */
	default void setPen(int couleur, int style, int epaisseur, int opacite)
	{
	}

	/** Fond (dFond) : couleur, type, hachure, opacite de 0 a 255. */
	default void setBackground(int couleur, int type, int hachure, int opacite)
	{
	}

	/** Ellipse inscrite dans le rectangle (dCercle), remplie du fond et bordee du stylo. */
	default void drawEllipse(int x1, int y1, int x2, int y2, int couleurFond, int couleurBord)
	{
	}

	/** Ligne (dLigne) ; epaisseur -1 : celle du stylo. */
	default void drawLine(int x1, int y1, int x2, int y2, int couleur, int epaisseur)
	{
	}

	/** Arc de l'ellipse inscrite dans (x1,y1)-(x2,y2), du point (x3,y3) au point (x4,y4) (dArc). */
	default void drawArc(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int couleur)
	{
	}

	/** Montre ou cache le dessin. */
	default void setVisible(boolean bVisible)
	{
	}

	/** Copie l'image source dans le rectangle donne. */
	default boolean copyFrom(ImagePainter source, int x, int y, int largeur, int hauteur)
	{
		// False tells the caller that nothing was copied.
		return false;
	}

	default boolean isDisposed()
	{
		return false;
	}

	/** Dessin en memoire seulement (sans affichage intermediaire) : sans effet ici. */
	default void setMemoryFlag(boolean bMemoire)
	{
	}

	/**
	 * Size in pixels; WDImage answers 0 while it has no valid bitmap.
	 */
	int getWidth();

	int getHeight();
}
