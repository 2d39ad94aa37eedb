/*
 * Unchecked exception thrown while a message is being dispatched, to abandon its handling.
 */
package fr.pcsoft.wdjava.core.exception;

/**
 * Levee pendant la distribution d'un message pour abandonner son traitement.
 */
public class DispatchException extends WDBaseException
{
	public DispatchException(String message)
	{
		super(message);
	}
}
