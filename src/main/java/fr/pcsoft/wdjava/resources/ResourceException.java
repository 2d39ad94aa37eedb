/*
 * Signals a missing application resource, carrying a message and a detail text.
 */
package fr.pcsoft.wdjava.resources;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/**
 * Ressource de l'application introuvable.
 */
public class ResourceException extends WDBaseException
{
	public ResourceException(String message, String details)
	{
		super(message, details);
	}
}
