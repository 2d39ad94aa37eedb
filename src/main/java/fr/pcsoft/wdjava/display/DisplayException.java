/*
 * Exception that carries, besides its message, the text of the system error that stopped position
 * tracking, read through getSystemMessage.
 */
package fr.pcsoft.wdjava.display;

import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Le suivi de la position n'a pas pu demarrer (service absent, permission refusee).
 */
public class DisplayException extends WDException
{
	/**
	 * Message of the caught system exception, which can be null.
	 */
	private final String messageSysteme;

	public DisplayException(String message, String messageSysteme)
	{
		super(message);
		this.messageSysteme = messageSysteme;
	}

	public String getSystemMessage()
	{
		return messageSysteme;
	}
}
