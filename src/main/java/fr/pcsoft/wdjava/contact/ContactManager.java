/*
 * Reads and writes the device address book through ContactsContract for the contact functions.
 * findContacts turns matching phone rows into WDContact objects, and lireContact loads the name of
 * each one. addContact first creates an empty raw contact; then it, like modifyContact, has
 * enregistrer write the name and data rows in one applyBatch call. After the batch the new ids
 * flow back into the WDContact and its records, so a saved object can later be modified or
 * deleted. Every provider failure is rethrown as a ContactException.
 */
package fr.pcsoft.wdjava.contact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import fr.pcsoft.wdjava.contact.data.ContactDataRecord;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.poo.store.RecordCollection;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.database.util.CursorUtils;

/**
 * Recherche, ajout, modification et suppression des contacts du carnet d'adresses de l'appareil
 * (ContactsContract, par le ContentResolver de l'application).
 */
public class ContactManager
{
	/** Recherche par numero de telephone. */
	private static final int RECHERCHE_TELEPHONE = 1;

	private static ContentResolver getResolver()
	{
		return WDAppManager.getContext().getContentResolver();
	}

	/**
	 * Les contacts qui ont la coordonnee donnee, en tableau de contacts (vide quand aucun ne l'a),
	 * dans l'ordre de leur creation. Seule la recherche par numero de telephone (type 1) existe ; la
	 * description n'y entre pas. Seul le carnet de l'appareil est servi, quelle que soit la source.
	 */
	public static WDObjet findContacts(WDContactSource source, int type, String description, String coordonnee) throws ContactException
	{
		// Checked before any query, so an unsupported type never reaches the provider; source and
		// description are not used here.
		if (type != RECHERCHE_TELEPHONE)
		{
			throw new ContactException("Type de recherche de contact inconnu : " + type);
		}
		// The set drops repeated ids, so a contact with the same number on two rows is listed
		// once. It keeps the query order, which is by raw contact id.
		LinkedHashSet<Long> ids = new LinkedHashSet<Long>();
		Cursor cursor = null;
		try
		{
			// The SQL equality compares the number as stored, so a search for 0612345678 does not
			// match a row stored as 06 12 34 56 78.
			cursor = getResolver().query(Data.CONTENT_URI, new String[] { Data.RAW_CONTACT_ID }, Data.MIMETYPE + "=? AND " + Phone.NUMBER + "=?",
					new String[] { Phone.CONTENT_ITEM_TYPE, coordonnee }, Data.RAW_CONTACT_ID);
			// A null cursor makes this throw NullPointerException, which the RuntimeException
			// handler turns into a ContactException.
			while (cursor.moveToNext())
			{
				ids.add(cursor.getLong(0));
			}
		}
		catch (RuntimeException e)
		{
			throw new ContactException("Recherche des contacts impossible : " + e.getMessage());
		}
		finally
		{
			CursorUtils.closeQuietly(cursor);
		}

		// Filled only after the cursor is closed, since each lireContact runs its own query; the
		// array starts with size 0 and gains one contact per id.
		WDTableauSimple contacts = new WDTableauSimple(new int[] { 0 }, () -> new WDInstance(new WDContact()));
		for (long id : ids)
		{
			contacts.append(lireContact(id));
		}
		return contacts;
	}

	// the stored contact with its name
	private static WDContact lireContact(long rawContactId)
	{
		// No data collection is read here; WDContact reads each one on its first property access.
		// Without a name row, nameId stays -1 and nom stays empty.
		WDContact contact = new WDContact(rawContactId);
		Cursor cursor = WDContact.queryData(contact, StructuredName.CONTENT_ITEM_TYPE, Data._ID, StructuredName.DISPLAY_NAME);
		if (cursor != null)
		{
			try
			{
				if (cursor.moveToFirst())
				{
					contact.nameId = CursorUtils.getLongOrDefault(cursor, Data._ID);
					contact.nom = CursorUtils.getStringOrDefault(cursor, StructuredName.DISPLAY_NAME);
				}
			}
			finally
			{
				CursorUtils.closeQuietly(cursor);
			}
		}
		return contact;
	}

	/**
	 * Ajoute le contact au carnet : un nouveau contact, avec son nom et toutes ses donnees. Seul le
	 * carnet de l'appareil est servi, quelle que soit la source.
	 */
	public static void addContact(WDContact contact, WDContactSource source) throws ContactException
	{
		ContentResolver resolver = getResolver();
		Uri rawContact = null;
		try
		{
			// Every data row needs this raw contact id, so it is created first. A null Uri makes
			// parseId throw, and the catch then has nothing to delete.
			rawContact = resolver.insert(RawContacts.CONTENT_URI, new ContentValues());
			contact.rawContactId = ContentUris.parseId(rawContact);
			// everything the contact holds becomes a new row of the new contact
			contact.nameId = -1;
			for (RecordCollection collection : contact.getCollections())
			{
				for (Iterator<?> it = collection.recordIterator(); it != null && it.hasNext();)
				{
					((ContactDataRecord) it.next()).recordId = -1;
				}
			}
			enregistrer(contact, resolver);
		}
		catch (Exception e)
		{
			// a contact whose data could not all be written is not kept
			if (rawContact != null)
			{
				resolver.delete(rawContact, null, null);
			}
			// Back to -1 so that modifyContact and deleteContact still treat the object as
			// unsaved.
			contact.rawContactId = -1;
			throw new ContactException("Ajout du contact impossible : " + e.getMessage());
		}
	}

	/** Ecrit dans le carnet les changements d'un contact qui y est deja. */
	public static void modifyContact(WDContact contact) throws ContactException
	{
		if (contact.rawContactId < 0)
		{
			throw new ContactException("Le contact n'est pas dans le carnet d'adresses.");
		}
		try
		{
			enregistrer(contact, getResolver());
		}
		catch (Exception e)
		{
			throw new ContactException("Modification du contact impossible : " + e.getMessage());
		}
	}

	/** Supprime le contact du carnet. */
	public static void deleteContact(WDContact contact) throws ContactException
	{
		if (contact.rawContactId < 0)
		{
			throw new ContactException("Le contact n'est pas dans le carnet d'adresses.");
		}
		try
		{
			getResolver().delete(ContentUris.withAppendedId(RawContacts.CONTENT_URI, contact.rawContactId), null, null);
		}
		catch (RuntimeException e)
		{
			throw new ContactException("Suppression du contact impossible : " + e.getMessage());
		}
		// Reset only after the delete succeeds, so a failed delete leaves the object able to try
		// again; the data records keep their recordId.
		contact.rawContactId = -1;
		contact.nameId = -1;
	}

	// writes, in one batch, the operations the contact has queued, its name and the new or changed
	// rows of the collections read so far; then the new rows take their ids
	private static void enregistrer(WDContact contact, ContentResolver resolver) throws Exception
	{
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(contact.getPendingOperations());
		// for each operation: the row it writes, or the contact for its name row
		ArrayList<Object> cibles = new ArrayList<Object>();
		// cibles must match operations index for index, because the results come back in operation
		// order. Queued operations get null because nothing is read back from them.
		while (cibles.size() < operations.size())
		{
			cibles.add(null);
		}
		// A missing name row is inserted only for a non-empty name, and an existing one is updated
		// only after setProp changed it. For example, a new contact with nom "" writes no name
		// row, while clearing a stored name updates it to "".
		if (contact.nameId < 0 ? !contact.nom.isEmpty() : contact.nomModifie)
		{
			ContentProviderOperation.Builder builder = contact.nameId < 0
					? ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue(Data.RAW_CONTACT_ID, contact.rawContactId).withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
					: ContentProviderOperation.newUpdate(Data.CONTENT_URI).withSelection(Data._ID + "=?", new String[] { String.valueOf(contact.nameId) });
			operations.add(builder.withValue(StructuredName.DISPLAY_NAME, contact.nom).build());
			cibles.add(contact);
		}
		for (RecordCollection collection : contact.getCollections())
		{
			for (Iterator<?> it = collection.recordIterator(); it != null && it.hasNext();)
			{
				ContactDataRecord ligne = (ContactDataRecord) it.next();
				// New rows are inserted under this contact and stored rows are updated only when
				// flagged, so buildUpdate never sees a negative recordId here.
				if (ligne.recordId < 0)
				{
					operations.add(ligne.buildInsert(contact.rawContactId).build());
					cibles.add(ligne);
				}
				else if (ligne.modified)
				{
					operations.add(ligne.buildUpdate().build());
					cibles.add(ligne);
				}
			}
		}

		ContentProviderResult[] resultats = resolver.applyBatch(ContactsContract.AUTHORITY, operations);
		// Cleared only after applyBatch returns, so after a failure the queued operations stay for
		// the next save.
		contact.getPendingOperations().clear();
		for (int i = 0; i < resultats.length; i++)
		{
			Object cible = cibles.get(i);
			if (cible == contact)
			{
				// Only insert results carry a Uri; an update result has none, and the known id is
				// kept.
				if (resultats[i].uri != null)
				{
					contact.nameId = ContentUris.parseId(resultats[i].uri);
				}
				contact.nomModifie = false;
			}
			else if (cible != null)
			{
				ContactDataRecord ligne = (ContactDataRecord) cible;
				if (resultats[i].uri != null)
				{
					ligne.recordId = ContentUris.parseId(resultats[i].uri);
				}
				ligne.modified = false;
			}
		}
	}
}
