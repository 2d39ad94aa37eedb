/*
 * Mutable coordinate or length value with a back-link to its element, which the elements' clear
 * sets to null.
 */
package fr.pcsoft.wdjava.ui.drawing;

/**
 * Valeur d'un attribut de coordonnee ou de longueur, et l'element qui la porte.
 */
final class Length
{
	float value;
	DrawableBase owner;

	Length(float value)
	{
		this.value = value;
	}
}
