/*
 * Unchecked runtime error carrying only a caller-supplied message; it adds nothing beyond its own
 * type.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/**
 * Le champ designe n'est pas du type attendu.
 */
public class ControlTypeException extends WDBaseException
{
	public ControlTypeException(String message)
	{
		super(message);
	}
}
