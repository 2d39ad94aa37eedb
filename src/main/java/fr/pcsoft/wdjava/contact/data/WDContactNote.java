/*
 * Represents a contact note, which has no type or label: it extends ContactDataRecord instead of
 * ContactTypedValue. It is used as a plain string rather than through properties. getString
 * returns the text, setValeur replaces it, and the builders add the NOTE column to what the
 * superclass sets.
 */
package fr.pcsoft.wdjava.contact.data;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Note;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.util.CursorUtils;

/**
 * Note d'un contact : un texte, lu et affecte comme une chaine.
 */
public class WDContactNote extends ContactDataRecord
{
	private String texte = "";

	public WDContactNote()
	{
	}

	public WDContactNote(Cursor cursor)
	{
		super(cursor);
		texte = CursorUtils.getStringOrDefault(cursor, Note.NOTE);
	}

	@Override
	protected String getMimeType()
	{
		return Note.CONTENT_ITEM_TYPE;
	}

	@Override
	public int getTypeVarExt()
	{
		return 2021;
	}

	@Override
	public ContentProviderOperation.Builder buildInsert(long rawContactId)
	{
		return super.buildInsert(rawContactId).withValue(Note.NOTE, texte);
	}

	@Override
	public ContentProviderOperation.Builder buildUpdate()
	{
		return super.buildUpdate().withValue(Note.NOTE, texte);
	}

	@Override
	public String getString()
	{
		return texte;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// This overrides the base setValeur, which would raise a type error. The record is flagged
		// as modified only when recordId is non-negative.
		texte = valeur.getString();
		modified = recordId >= 0;
	}
}
