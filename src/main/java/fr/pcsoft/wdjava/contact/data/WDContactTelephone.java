/*
 * Represents one phone number of a contact. The number is read from the NUMBER column of a cursor
 * row and appended to the superclass insert and update builders. ..Numero is served through
 * NumeroIndex. Type, label and every other property go to ContactTypedValue, which owns the shared
 * columns and the recordId and modified state.
 */
package fr.pcsoft.wdjava.contact.data;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.util.CursorUtils;

/**
 * Numero de telephone d'un contact (..Numero, ..Type, ..Etiquette).
 */
public class WDContactTelephone extends ContactTypedValue
{
	private String numero = "";

	public WDContactTelephone()
	{
	}

	public WDContactTelephone(Cursor cursor)
	{
		super(cursor);
		numero = CursorUtils.getStringOrDefault(cursor, Phone.NUMBER);
	}

	@Override
	protected String getMimeType()
	{
		return Phone.CONTENT_ITEM_TYPE;
	}

	// a type unknown to Android becomes "other"
	@Override
	protected int convertType(int type)
	{
		// The accepted range runs up to TYPE_MMS, so every phone type from TYPE_CUSTOM to TYPE_MMS
		// is kept as it is.
		return type >= Phone.TYPE_CUSTOM && type <= Phone.TYPE_MMS ? type : Phone.TYPE_OTHER;
	}

	@Override
	public int getTypeVarExt()
	{
		return 2014;
	}

	@Override
	public ContentProviderOperation.Builder buildInsert(long rawContactId)
	{
		return super.buildInsert(rawContactId).withValue(Phone.NUMBER, numero);
	}

	@Override
	public ContentProviderOperation.Builder buildUpdate()
	{
		// The number is written on every update, even when only the type or the label changed.
		return super.buildUpdate().withValue(Phone.NUMBER, numero);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// Only case 1 (..Numero) is handled here; every other ordinal maps to 0.
		switch (NumeroIndex.ordinalMap[propriete.ordinal()])
		{
			case 1:
				return new WDChaine(numero);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (NumeroIndex.ordinalMap[propriete.ordinal()])
		{
			case 1:
				numero = valeur.getString();
				// A value that is not yet stored, because its recordId is negative, is not flagged
				// as modified.
				modified = recordId >= 0;
				break;
			default:
				super.setProp(propriete, valeur);
				break;
		}
	}
}
