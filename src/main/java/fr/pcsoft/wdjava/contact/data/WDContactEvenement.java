/*
 * Represents one event of a contact. Its start date is kept as the exact string the contacts
 * provider stores, with no parsing or reformatting. Reading goes through the cursor constructor
 * and writing goes through the builders, which extend the superclass builders with the START_DATE
 * column. Only ..DateBrute is handled here, through DateBruteIndex; type, label and other
 * properties go to the superclass.
 */
package fr.pcsoft.wdjava.contact.data;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Event;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.util.CursorUtils;

/**
 * Evenement d'un contact (anniversaire, ...) : ..DateBrute, la date telle que le carnet la garde, ..Type, ..Etiquette.
 */
public class WDContactEvenement extends ContactTypedValue
{
	private String dateBrute = "";

	public WDContactEvenement()
	{
	}

	public WDContactEvenement(Cursor cursor)
	{
		super(cursor);
		dateBrute = CursorUtils.getStringOrDefault(cursor, Event.START_DATE);
	}

	@Override
	protected String getMimeType()
	{
		return Event.CONTENT_ITEM_TYPE;
	}

	// a type unknown to Android becomes "other"
	@Override
	protected int convertType(int type)
	{
		// The upper bound of the accepted range here is TYPE_BIRTHDAY, not TYPE_OTHER. Every code
		// from TYPE_CUSTOM to TYPE_BIRTHDAY is kept as it is.
		return type >= Event.TYPE_CUSTOM && type <= Event.TYPE_BIRTHDAY ? type : Event.TYPE_OTHER;
	}

	@Override
	public int getTypeVarExt()
	{
		return 2019;
	}

	@Override
	public ContentProviderOperation.Builder buildInsert(long rawContactId)
	{
		return super.buildInsert(rawContactId).withValue(Event.START_DATE, dateBrute);
	}

	@Override
	public ContentProviderOperation.Builder buildUpdate()
	{
		// The raw string is written back unchanged, so whatever format was read or assigned
		// reaches the provider as it is.
		return super.buildUpdate().withValue(Event.START_DATE, dateBrute);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (DateBruteIndex.ordinalMap[propriete.ordinal()])
		{
			case 1:
				return new WDChaine(dateBrute);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (DateBruteIndex.ordinalMap[propriete.ordinal()])
		{
			case 1:
				dateBrute = valeur.getString();
				// Assigning a new date flags the record as modified only when it already has a
				// non-negative recordId.
				modified = recordId >= 0;
				break;
			default:
				super.setProp(propriete, valeur);
				break;
		}
	}
}
