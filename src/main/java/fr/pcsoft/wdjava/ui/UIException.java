/*
 * A WDException for control and image errors, carrying only a message.
 */
package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Erreur d'un champ ou d'une image.
 */
public class UIException extends WDException
{
	public UIException(String message)
	{
		super(message);
	}
}
