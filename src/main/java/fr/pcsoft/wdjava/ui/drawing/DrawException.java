/*
 * Thrown by an element that refuses an attribute value, such as a negative radius.
 */
package fr.pcsoft.wdjava.ui.drawing;

/**
 * Valeur d'attribut refusee par un element du dessin.
 */
class DrawException extends Exception
{
	DrawException(String message)
	{
		super(message);
	}
}
