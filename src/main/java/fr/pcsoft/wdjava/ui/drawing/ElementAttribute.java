/*
 * Names of the attributes passed to the elements' setLength, setValue and setPath.
 */
package fr.pcsoft.wdjava.ui.drawing;

/**
 * Attributs des elements d'un dessin.
 */
enum ElementAttribute
{
	CX, CY, R, RX, RY, X, Y, WIDTH, HEIGHT, X1, Y1, X2, Y2, POINTS, PATH_LENGTH, PATH_DATA
}
