/*
 * Signals a failed operation on a notification, passing its message to the base exception.
 */
package fr.pcsoft.wdjava.notification;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/**
 * Operation sur une notification impossible.
 */
public class NotificationException extends WDBaseException
{
	public NotificationException(String message)
	{
		super(message);
	}
}
