/*
 * Removes a shown notification from the status bar through NotificationManager, using the id the
 * notification carries.
 */
package fr.pcsoft.wdjava.notification;

import android.app.NotificationManager;
import android.content.Context;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Affichage des notifications dans la barre d'etat.
 */
public class NotificationDispatcher
{
	/** Retire la notification de la barre d'etat. */
	public static void dismiss(WDNotification notification)
	{
		// A null notification is rejected with NotificationException before the system service is
		// asked.
		if (notification == null)
		{
			throw new NotificationException("Notification invalide");
		}
		((NotificationManager) WDAppManager.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notification.id);
	}
}
