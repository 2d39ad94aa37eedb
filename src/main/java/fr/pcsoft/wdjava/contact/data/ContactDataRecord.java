/*
 * Base of one contact Data row. It keeps the stored row id in recordId and builds the
 * ContentProviderOperation that inserts, updates or deletes that row. Subclasses supply the MIME
 * type and add their own column values to the builders; ContactManager runs these in one batch.
 * The column names come from the strings table, filled once at class load.
 */
package fr.pcsoft.wdjava.contact.data;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.provider.ContactsContract;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.poo.store.DbRecord;

public abstract class ContactDataRecord extends DbRecord< WDContact >
{

    /**
     * Entry 0 is the selection on the row id, and entries 1 and 2 are the keys buildInsert fills.
     * decodeChars rewrites each array in place.
     */
    private static final String strings[] = {
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars(""))
    };

    public ContactDataRecord()
    {
    }

    public ContactDataRecord( Cursor cursor )
    {
        super( cursor );
    }

    private static String decodeChars(char ac[])
    {
        // Each char is XORed with one of five fixed keys picked by its position modulo 5, and the
        // result is interned.
        int i = ac.length;
        for(int j = 0; j < i; j++)
        {
            char c = ac[j];
            char key;
            switch(j % 5)
            {
            case 0: // '\0'
                key = 'I';
                break;

            case 1: // '\001'
                key = '9';
                break;

            case 2: // '\002'
                key = 'Y';
                break;

            case 3: // '\003'
                key = 'l';
                break;

            default:
                key = '-';
                break;
            }
            ac[j] = (char)(c ^ key);
        }

        return (new String(ac)).intern();
    }

    private static char[] toChars(String s)
    {
        char ac[] = s.toCharArray();
        // A one-character string gets an extra XOR with the default key before decodeChars runs
        // its own pass.
        if(ac.length == 1)
            ac[0] ^= '-';
        return ac;
    }

    public ContentProviderOperation.Builder buildInsert( long rawContactId )
    {
        // Ties the new row to the raw contact through strings[2] and to the subclass MIME type
        // through strings[1]; subclasses chain their own values.
        return ContentProviderOperation.newInsert( ContactsContract.Data.CONTENT_URI ).withValue( strings[2], Long.valueOf( rawContactId ) ).withValue( strings[1], getMimeType() );
    }

    protected abstract String getMimeType();

    // null while the record has no stored row yet
    public ContentProviderOperation.Builder buildUpdate()
    {
        // Targets the row through the strings[0] selection with recordId as its argument;
        // subclasses add the new values.
        return recordId >= 0L ? ContentProviderOperation.newUpdate( ContactsContract.Data.CONTENT_URI ).withSelection( strings[0], new String[] {
            String.valueOf( recordId )
        } ) : null;
    }

    @Override
    public final ContentProviderOperation.Builder buildOperation()
    {
        // The delete built here is the record's queued operation; an unsaved record has no row to
        // delete, hence null.
        return recordId < 0L ? null : ContentProviderOperation.newDelete( ContactsContract.Data.CONTENT_URI ).withSelection( strings[0], new String[] {
            String.valueOf( recordId )
        } );
    }
}
