/*
 * Represents one instant-messaging address of a contact, made of two values: the address, held in
 * the Im.DATA column, and the protocol code. Both values are read from the cursor after the
 * superclass columns. Both are also appended to every insert and update builder. ..Adresse and
 * ..Protocole are resolved through AdresseProtocoleIndex, and anything else is delegated to the
 * superclass.
 */
package fr.pcsoft.wdjava.contact.data;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Im;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.database.util.CursorUtils;

/**
 * Adresse de messagerie instantanee d'un contact (..Adresse, ..Protocole, ..Type, ..Etiquette).
 */
public class WDContactMessagerieInstantanee extends ContactTypedValue
{
	private String adresse = "";
	/**
	 * A new value keeps PROTOCOL_CUSTOM until ..Protocole is assigned or the value is read from a
	 * row.
	 */
	private int protocole = Im.PROTOCOL_CUSTOM;

	public WDContactMessagerieInstantanee()
	{
	}

	public WDContactMessagerieInstantanee(Cursor cursor)
	{
		super(cursor);
		adresse = CursorUtils.getStringOrDefault(cursor, Im.DATA);
		protocole = CursorUtils.getIntOrDefault(cursor, Im.PROTOCOL);
	}

	@Override
	protected String getMimeType()
	{
		return Im.CONTENT_ITEM_TYPE;
	}

	// a type unknown to Android becomes "other"
	@Override
	protected int convertType(int type)
	{
		return type >= Im.TYPE_CUSTOM && type <= Im.TYPE_OTHER ? type : Im.TYPE_OTHER;
	}

	@Override
	public int getTypeVarExt()
	{
		return 2018;
	}

	@Override
	public ContentProviderOperation.Builder buildInsert(long rawContactId)
	{
		return super.buildInsert(rawContactId).withValue(Im.DATA, adresse).withValue(Im.PROTOCOL, protocole);
	}

	@Override
	public ContentProviderOperation.Builder buildUpdate()
	{
		// Both columns are written on every update, so changing only the address still rewrites
		// the protocol with the value currently held.
		return super.buildUpdate().withValue(Im.DATA, adresse).withValue(Im.PROTOCOL, protocole);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// In AdresseProtocoleIndex, case 1 is the address and case 2 is the protocol; unmapped
		// properties map to 0 and go to the superclass.
		switch (AdresseProtocoleIndex.ordinalMap[propriete.ordinal()])
		{
			case 1:
				return new WDChaine(adresse);
			case 2:
				return new WDEntier4(protocole);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (AdresseProtocoleIndex.ordinalMap[propriete.ordinal()])
		{
			case 1:
				adresse = valeur.getString();
				modified = recordId >= 0;
				break;
			case 2:
				// The protocol is taken as the integer of the assigned value, and it flags the
				// record the same way as the address does.
				protocole = valeur.getInt();
				modified = recordId >= 0;
				break;
			default:
				super.setProp(propriete, valeur);
				break;
		}
	}
}
