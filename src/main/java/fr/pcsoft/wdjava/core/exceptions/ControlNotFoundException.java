/*
 * Unchecked runtime error carrying only a caller-supplied message; it adds nothing beyond its own
 * type.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/**
 * Aucun champ (ni fenetre) ne porte le nom donne.
 */
public class ControlNotFoundException extends WDBaseException
{
	public ControlNotFoundException(String message)
	{
		super(message);
	}
}
