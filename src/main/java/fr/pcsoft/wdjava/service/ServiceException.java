/*
 * Reports that the application service could not start, carrying the boolean that the failing WL
 * function returns.
 */
package fr.pcsoft.wdjava.service;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/**
 * Le service de l'application n'a pas pu demarrer.
 */
public class ServiceException extends WDBaseException
{
	private final boolean resultat;

	public ServiceException(String message, boolean resultat)
	{
		super(message);
		this.resultat = resultat;
	}

	/** Resultat rendu par la fonction qui a echoue. */
	public boolean getResult()
	{
		return resultat;
	}
}
