/*
 * SIP address row of a contact, built like the e-mail record. adresse is loaded from the cursor
 * and added to the insert and update builders under SipAddress.SIP_ADDRESS. It is read and set as
 * ..Adresse through SipAdresseIndex, and other properties go to ContactTypedValue.
 */
package fr.pcsoft.wdjava.contact.data;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.SipAddress;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.util.CursorUtils;

/**
 * Adresse SIP d'un contact (..Adresse, ..Type, ..Etiquette).
 */
public class WDContactAdresseSIP extends ContactTypedValue
{
	private String adresse = "";

	public WDContactAdresseSIP()
	{
	}

	public WDContactAdresseSIP(Cursor cursor)
	{
		super(cursor);
		adresse = CursorUtils.getStringOrDefault(cursor, SipAddress.SIP_ADDRESS);
	}

	@Override
	protected String getMimeType()
	{
		return SipAddress.CONTENT_ITEM_TYPE;
	}

	// a type unknown to Android becomes "other"
	@Override
	protected int convertType(int type)
	{
		// For example, 4 lies past TYPE_OTHER (3) and becomes 3, while 0 to 3 are kept.
		return type >= SipAddress.TYPE_CUSTOM && type <= SipAddress.TYPE_OTHER ? type : SipAddress.TYPE_OTHER;
	}

	@Override
	public int getTypeVarExt()
	{
		return 2016;
	}

	@Override
	public ContentProviderOperation.Builder buildInsert(long rawContactId)
	{
		return super.buildInsert(rawContactId).withValue(SipAddress.SIP_ADDRESS, adresse);
	}

	@Override
	public ContentProviderOperation.Builder buildUpdate()
	{
		// Reached only for stored rows in ContactManager, so the parent builder is not null.
		return super.buildUpdate().withValue(SipAddress.SIP_ADDRESS, adresse);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (SipAdresseIndex.ordinalMap[propriete.ordinal()])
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
		switch (SipAdresseIndex.ordinalMap[propriete.ordinal()])
		{
			case 1:
				adresse = valeur.getString();
				// Only a stored row is flagged; a new one is inserted with its current address
				// regardless.
				modified = recordId >= 0;
				break;
			default:
				super.setProp(propriete, valeur);
				break;
		}
	}
}
