/*
 * Holds one address-book contact in memory: its raw contact id, its name row and its data
 * collections. getProp creates each collection the first time its property is asked for and keeps
 * it in the EnumMap. Edits made through that collection last until ContactManager.enregistrer
 * walks getCollections and writes them. setProp records name changes in nomModifie. queryData is
 * the shared read path that the collections and ContactManager use to fetch this contact's Data
 * rows.
 */
package fr.pcsoft.wdjava.contact;

import java.util.Collection;
import java.util.EnumMap;

import android.database.Cursor;
import android.provider.ContactsContract.Data;

import fr.pcsoft.wdjava.contact.data.ContactEmailCollection;
import fr.pcsoft.wdjava.contact.data.ContactEvenementCollection;
import fr.pcsoft.wdjava.contact.data.ContactMessagerieCollection;
import fr.pcsoft.wdjava.contact.data.ContactNoteCollection;
import fr.pcsoft.wdjava.contact.data.ContactPostalCollection;
import fr.pcsoft.wdjava.contact.data.ContactSipCollection;
import fr.pcsoft.wdjava.contact.data.ContactTelephoneCollection;
import fr.pcsoft.wdjava.contact.data.ContactWebCollection;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.poo.store.OperationBatch;
import fr.pcsoft.wdjava.core.poo.store.RecordCollection;
import fr.pcsoft.wdjava.core.types.WDChaine;

/**
 * Contact du carnet d'adresses de l'appareil : son nom (..Nom) et ses collections de donnees
 * (..Telephone, ..AdresseEmail, ...), lues a la premiere demande. ContactManager l'enregistre.
 */
public class WDContact extends OperationBatch
{
	/** Son contact brut (ContactsContract.RawContacts) ; -1 tant qu'il n'est pas enregistre. */
	long rawContactId = -1;
	/** Sa ligne de nom ; -1 quand il n'en a pas. */
	long nameId = -1;
	/**
	 * Never null, because ContactManager calls isEmpty on it.
	 */
	String nom = "";
	/**
	 * ContactManager reads this flag to decide on updating an existing name row, and resets it
	 * after a successful save.
	 */
	boolean nomModifie = false;
	/**
	 * Filled lazily; a collection missing here has no changes and is skipped on save.
	 */
	private final EnumMap<EWDPropriete, RecordCollection> collections = new EnumMap<EWDPropriete, RecordCollection>(EWDPropriete.class);

	public WDContact()
	{
	}

	/**
	 * Used when a stored contact is read back by its raw contact id.
	 */
	WDContact(long rawContactId)
	{
		this.rawContactId = rawContactId;
	}

	/**
	 * Les lignes de donnees du type MIME donne de ce contact, avec les colonnes donnees ; null tant
	 * qu'il n'est pas enregistre ou quand le carnet refuse la lecture.
	 */
	public static Cursor queryData(WDContact contact, String mimeType, String... colonnes)
	{
		// An unsaved contact has no rows, so no query is sent.
		if (contact.rawContactId < 0)
		{
			return null;
		}
		try
		{
			// The caller owns the returned cursor and must close it; rows are filtered on both the
			// raw contact id and the MIME type.
			return WDAppManager.getContext().getContentResolver().query(Data.CONTENT_URI, colonnes, Data.RAW_CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?",
					new String[] { String.valueOf(contact.rawContactId), mimeType }, null);
		}
		catch (RuntimeException e)
		{
			ErrorLog.log("Lecture des donnees du contact impossible", e);
			return null;
		}
	}

	/** Les collections lues jusqu'ici : elles seules peuvent porter des changements. */
	Collection<RecordCollection> getCollections()
	{
		return collections.values();
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		if (propriete == EWDPropriete.PROP_NOM)
		{
			// Built on each read from the immutable String, so changing the result does not change
			// the contact.
			return new WDChaine(nom);
		}
		RecordCollection collection = collections.get(propriete);
		if (collection == null)
		{
			collection = creerCollection(propriete);
			if (collection == null)
			{
				// Without a collection behind the property, the parent handles it and nothing is
				// cached.
				return super.getProp(propriete);
			}
			collections.put(propriete, collection);
		}
		return collection;
	}

	// the collection behind a property, read from the address book; null for another property
	private RecordCollection creerCollection(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_TELEPHONE:
				return new ContactTelephoneCollection(this);
			case PROP_ADRESSEEMAIL:
				return new ContactEmailCollection(this);
			case PROP_ADRESSEPOSTALE:
				return new ContactPostalCollection(this);
			case PROP_ADRESSESIP:
				return new ContactSipCollection(this);
			case PROP_ADRESSEWEB:
				return new ContactWebCollection(this);
			case PROP_MESSAGERIEINSTANTANEE:
				return new ContactMessagerieCollection(this);
			case PROP_EVENEMENT:
				return new ContactEvenementCollection(this);
			case PROP_NOTE:
				return new ContactNoteCollection(this);
			default:
				return null;
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete != EWDPropriete.PROP_NOM)
		{
			super.setProp(propriete, valeur);
		}
		else if (!nom.equals(valeur.getString()))
		{
			// Assigning the same text leaves nomModifie false, so no needless update is sent.
			nom = valeur.getString();
			nomModifie = true;
		}
	}
}
