/*
 * Represents one website entry of a contact: it is either read from a row of a contacts cursor or
 * built empty, and it is written back through ContentProviderOperation builders. The superclass
 * handles the shared columns and properties. This class adds only the URL column, appending it to
 * the builder the superclass returns. Property access goes through WebAdresseIndex, so only
 * ..Adresse is handled here and every other property falls through to the superclass.
 */
package fr.pcsoft.wdjava.contact.data;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Website;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.util.CursorUtils;

/**
 * Adresse de site web d'un contact (..Adresse, ..Type, ..Etiquette).
 */
public class WDContactAdresseWeb extends ContactTypedValue
{
	private String adresse = "";

	public WDContactAdresseWeb()
	{
	}

	public WDContactAdresseWeb(Cursor cursor)
	{
		// The superclass reads its own columns from the same row first, so the cursor must already
		// be positioned on the wanted row.
		super(cursor);
		adresse = CursorUtils.getStringOrDefault(cursor, Website.URL);
	}

	@Override
	protected String getMimeType()
	{
		return Website.CONTENT_ITEM_TYPE;
	}

	// a type unknown to Android becomes "other"
	@Override
	protected int convertType(int type)
	{
		return type >= Website.TYPE_CUSTOM && type <= Website.TYPE_OTHER ? type : Website.TYPE_OTHER;
	}

	@Override
	public int getTypeVarExt()
	{
		return 2017;
	}

	@Override
	public ContentProviderOperation.Builder buildInsert(long rawContactId)
	{
		return super.buildInsert(rawContactId).withValue(Website.URL, adresse);
	}

	@Override
	public ContentProviderOperation.Builder buildUpdate()
	{
		return super.buildUpdate().withValue(Website.URL, adresse);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// A property that WebAdresseIndex does not map has 0 in the table and reaches the default
		// branch.
		switch (WebAdresseIndex.ordinalMap[propriete.ordinal()])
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
		switch (WebAdresseIndex.ordinalMap[propriete.ordinal()])
		{
			case 1:
				adresse = valeur.getString();
				// The value is flagged as modified only when recordId is non-negative; a value
				// whose recordId is negative stays unflagged.
				modified = recordId >= 0;
				break;
			default:
				super.setProp(propriete, valeur);
				break;
		}
	}
}
