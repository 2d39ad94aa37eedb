package fr.pcsoft.wdjava.ui.drawing;

/**
 * Valeur d'un attribut de coordonnee ou de longueur, et l'element qui la porte.
 */
final class Point2
{
	float value;
	DrawableBase owner;

	Point2(float value)
	{
		this.value = value;
	}
}
