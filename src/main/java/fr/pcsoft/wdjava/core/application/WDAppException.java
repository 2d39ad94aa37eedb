/*
 * Checked exception carrying a refusal message, thrown by WDAppManager.checkPermissions.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * Refus de l'application (permission non accordee...).
 */
public class WDAppException extends Exception
{
	public WDAppException(String message)
	{
		super(message);
	}
}
