/*
 * Exposes a contact's web address rows as a record collection of WDContactAdresseWeb. The base
 * collection loads rows through queryCursor on the owning contact and builds each element with
 * readRecord. createEmpty and getRecordClass supply blank elements and their class. Query names
 * come from a static table built once at class load.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.store.DbRecord;
import fr.pcsoft.wdjava.core.poo.store.OperationBatch;
import fr.pcsoft.wdjava.core.poo.store.RecordCollection;

public final class ContactWebCollection extends RecordCollection
{

    /**
     * queryCursor reads the entries in the order 4, 0, 2, 1, 3, so their positions matter.
     */
    private static final String strings[] = {
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars(""))
    };

    public final WDObjet createEmpty()
    {
        return new WDContactAdresseWeb();
    }

    @Override
    public final int getElementType()
    {
        // Element type code for web addresses.
        return 2017;
    }

    @Override
    public final Class< WDContactAdresseWeb > getRecordClass()
    {
        return WDContactAdresseWeb.class;
    }

    @Override
    protected final Cursor queryCursor(OperationBatch operationbatch)
    {
        // The batch is cast to WDContact, so it has to be a contact.
        return WDContact.queryData((WDContact)operationbatch, strings[4], strings[0], strings[2], strings[1], strings[3]);
    }

    @Override
    protected final DbRecord readRecord(Cursor cursor)
    {
        return new WDContactAdresseWeb(cursor);
    }

    public ContactWebCollection(WDContact wdcontact)
    {
        super(wdcontact);
    }

    /**
     * XORs every char in place with a five-key cycle chosen by index modulo 5, then interns the
     * string.
     */
    private static String decodeChars(char ac[])
    {
        int i = ac.length;
        for(int j = 0; j < i; j++)
        {
            char c = ac[j];
            char key;
            switch(j % 5)
            {
            case 0: // '\0'
                key = '7';
                break;

            case 1: // '\001'
                key = '6';
                break;

            case 2: // '\002'
                key = '&';
                break;

            case 3: // '\003'
                key = 'R';
                break;

            default:
                key = 'Z';
                break;
            }
            ac[j] = (char)(c ^ key);
        }

        return (new String(ac)).intern();
    }

    /**
     * A one-char literal is XORed here and again at index 0 in decodeChars.
     */
    private static char[] toChars(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length == 1)
            ac[0] ^= 'Z';
        return ac;
    }
}
