/*
 * Wraps the integer identifier of a status bar notification as a WL object.
 */
package fr.pcsoft.wdjava.notification;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Notification de la barre d'etat, designee par son identifiant aupres du NotificationManager.
 */
public class WDNotification extends WDObjet
{
	/**
	 * Package-visible and final, so classes of this package read the id and it never changes.
	 */
	final int id;

	public WDNotification(int id)
	{
		this.id = id;
	}

	@Override
	public String getNomType()
	{
		return "Notification";
	}
}
