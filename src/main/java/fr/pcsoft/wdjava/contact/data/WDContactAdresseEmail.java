/*
 * E-mail row of a contact. adresse is read from the cursor and written by buildInsert and
 * buildUpdate on top of the parent's values. It is read and set as ..Adresse through
 * EmailAdresseIndex, and every other property goes to ContactTypedValue.
 */
package fr.pcsoft.wdjava.contact.data;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.util.CursorUtils;

/**
 * Adresse e-mail d'un contact (..Adresse, ..Type, ..Etiquette).
 */
public class WDContactAdresseEmail extends ContactTypedValue
{
	private String adresse = "";

	public WDContactAdresseEmail()
	{
	}

	public WDContactAdresseEmail(Cursor cursor)
	{
		super(cursor);
		adresse = CursorUtils.getStringOrDefault(cursor, Email.ADDRESS);
	}

	@Override
	protected String getMimeType()
	{
		return Email.CONTENT_ITEM_TYPE;
	}

	// a type unknown to Android becomes "other"
	@Override
	protected int convertType(int type)
	{
		// For example, 5 lies above TYPE_MOBILE (4) and becomes TYPE_OTHER (3), while 0 to 4 pass
		// unchanged.
		return type >= Email.TYPE_CUSTOM && type <= Email.TYPE_MOBILE ? type : Email.TYPE_OTHER;
	}

	@Override
	public int getTypeVarExt()
	{
		return 2015;
	}

	@Override
	public ContentProviderOperation.Builder buildInsert(long rawContactId)
	{
		return super.buildInsert(rawContactId).withValue(Email.ADDRESS, adresse);
	}

	@Override
	public ContentProviderOperation.Builder buildUpdate()
	{
		// ContactManager calls this only for stored rows, where the parent's builder is not null.
		return super.buildUpdate().withValue(Email.ADDRESS, adresse);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (EmailAdresseIndex.ordinalMap[propriete.ordinal()])
		{
			case 1:
				return new WDChaine(adresse);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (EmailAdresseIndex.ordinalMap[propriete.ordinal()])
		{
			case 1:
				adresse = valeur.getString();
				// A stored row is flagged for update; an unsaved one stays unflagged because
				// enregistrer inserts it whole anyway.
				modified = recordId >= 0;
				break;
			default:
				super.setProp(propriete, valeur);
				break;
		}
	}
}
