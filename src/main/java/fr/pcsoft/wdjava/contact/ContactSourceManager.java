/*
 * Works on the whole device address book at once. Linking needs no work, and deleting removes
 * every raw contact the resolver accepts; a provider failure becomes a ContactException.
 */
package fr.pcsoft.wdjava.contact;

import android.provider.ContactsContract.RawContacts;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Operations sur toute une source de contacts ; la seule servie est le carnet d'adresses de
 * l'appareil (source 1).
 */
public class ContactSourceManager
{
	/** Les contacts du carnet de l'appareil y sont toujours rattaches : il n'y a rien a faire. */
	public static void linkAllContacts() throws ContactException
	{
	}

	/** Supprime tous les contacts du carnet. */
	public static void deleteAllContacts() throws ContactException
	{
		try
		{
			// No selection, so every raw contact is targeted; WDContact objects that still hold
			// ids keep them.
			WDAppManager.getContext().getContentResolver().delete(RawContacts.CONTENT_URI, null, null);
		}
		catch (RuntimeException e)
		{
			throw new ContactException("Suppression des contacts impossible : " + e.getMessage());
		}
	}
}
