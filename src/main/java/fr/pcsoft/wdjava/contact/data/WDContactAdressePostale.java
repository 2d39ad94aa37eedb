/*
 * Postal address row of a contact. Its five text fields are read from the cursor, and
 * ajouterChamps writes them to their StructuredPostal columns for both insert and update. They are
 * read and set as properties through the case numbers of AddressFieldsIndex, while type and label
 * stay with ContactTypedValue.
 */
package fr.pcsoft.wdjava.contact.data;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.util.CursorUtils;

/**
 * Adresse postale d'un contact (..Rue, ..Ville, ..CodePostal, ..Region, ..Pays, ..Type, ..Etiquette).
 */
public class WDContactAdressePostale extends ContactTypedValue
{
	private String rue = "";
	private String ville = "";
	private String codePostal = "";
	private String region = "";
	private String pays = "";

	public WDContactAdressePostale()
	{
	}

	public WDContactAdressePostale(Cursor cursor)
	{
		super(cursor);
		rue = CursorUtils.getStringOrDefault(cursor, StructuredPostal.STREET);
		ville = CursorUtils.getStringOrDefault(cursor, StructuredPostal.CITY);
		codePostal = CursorUtils.getStringOrDefault(cursor, StructuredPostal.POSTCODE);
		region = CursorUtils.getStringOrDefault(cursor, StructuredPostal.REGION);
		pays = CursorUtils.getStringOrDefault(cursor, StructuredPostal.COUNTRY);
	}

	@Override
	protected String getMimeType()
	{
		return StructuredPostal.CONTENT_ITEM_TYPE;
	}

	// a type unknown to Android becomes "other"
	@Override
	protected int convertType(int type)
	{
		// For example, 4 lies past TYPE_OTHER (3) and becomes 3, and so does -1; 0 to 3 pass
		// unchanged.
		return type >= StructuredPostal.TYPE_CUSTOM && type <= StructuredPostal.TYPE_OTHER ? type : StructuredPostal.TYPE_OTHER;
	}

	@Override
	public int getTypeVarExt()
	{
		return 2010;
	}

	@Override
	public ContentProviderOperation.Builder buildInsert(long rawContactId)
	{
		return ajouterChamps(super.buildInsert(rawContactId));
	}

	@Override
	public ContentProviderOperation.Builder buildUpdate()
	{
		// Used by ContactManager only for stored rows, so the parent's builder is not null.
		return ajouterChamps(super.buildUpdate());
	}

	private ContentProviderOperation.Builder ajouterChamps(ContentProviderOperation.Builder builder)
	{
		// All five columns are always written, so an update also rewrites the fields that did not
		// change, and an empty field is stored as an empty string.
		return builder.withValue(StructuredPostal.STREET, rue).withValue(StructuredPostal.CITY, ville).withValue(StructuredPostal.POSTCODE, codePostal)
				.withValue(StructuredPostal.REGION, region).withValue(StructuredPostal.COUNTRY, pays);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// Cases 1 to 5 select rue, ville, codePostal, region and pays; 0 leaves the property to
		// the parent.
		switch (AddressFieldsIndex.ordinalMap[propriete.ordinal()])
		{
			case 1:
				return new WDChaine(rue);
			case 2:
				return new WDChaine(ville);
			case 3:
				return new WDChaine(codePostal);
			case 4:
				return new WDChaine(region);
			case 5:
				return new WDChaine(pays);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (AddressFieldsIndex.ordinalMap[propriete.ordinal()])
		{
			case 1:
				rue = valeur.getString();
				break;
			case 2:
				ville = valeur.getString();
				break;
			case 3:
				codePostal = valeur.getString();
				break;
			case 4:
				region = valeur.getString();
				break;
			case 5:
				pays = valeur.getString();
				break;
			default:
				super.setProp(propriete, valeur);
				// Returns before the flag below, so a property handled by the parent does not mark
				// this row as changed here.
				return;
		}
		// Set for any of the five fields; an unsaved row stays unflagged because enregistrer
		// inserts it with all its values.
		modified = recordId >= 0;
	}
}
