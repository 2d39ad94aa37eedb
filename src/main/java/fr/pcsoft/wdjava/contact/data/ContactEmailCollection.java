/*
 * Exposes a contact's email rows as a typed record collection. The base collection asks
 * queryCursor for a cursor over the owning contact's data and turns each row into a
 * WDContactAdresseEmail through readRecord. createEmpty and getRecordClass supply blank elements
 * and the element class. Column and selection names come from a static table built once when the
 * class loads.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.store.DbRecord;
import fr.pcsoft.wdjava.core.poo.store.OperationBatch;
import fr.pcsoft.wdjava.core.poo.store.RecordCollection;

public final class ContactEmailCollection extends RecordCollection
{

    /**
     * Each entry passes through toChars and then decodeChars at class load. queryCursor uses the
     * indexes out of order, so reordering this array changes which name reaches which queryData
     * argument.
     */
    private static final String strings[] = {
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars(""))
    };

    public final WDObjet createEmpty()
    {
        return new WDContactAdresseEmail();
    }

    @Override
    public final int getElementType()
    {
        // Numeric element type code given to the base collection; each collection class in this
        // package returns its own value.
        return 2015;
    }

    @Override
    public final Class< WDContactAdresseEmail > getRecordClass()
    {
        return WDContactAdresseEmail.class;
    }

    @Override
    protected final DbRecord readRecord(Cursor cursor)
    {
        return new WDContactAdresseEmail(cursor);
    }

    @Override
    protected final Cursor queryCursor(OperationBatch operationbatch)
    {
        // The batch is cast to WDContact, so an owner of any other type fails with
        // ClassCastException.
        return WDContact.queryData((WDContact)operationbatch, strings[0], strings[2], strings[4], strings[3], strings[1]);
    }

    public ContactEmailCollection(WDContact wdcontact)
    {
        super(wdcontact);
    }

    /**
     * XORs each char in place with a key picked by its index modulo 5, so the key pattern repeats
     * every five chars. It overwrites the input array and interns the result, so equal names share
     * one String.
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
                key = '*';
                break;

            case 1: // '\001'
                key = '[';
                break;

            case 2: // '\002'
                key = 'q';
                break;

            case 3: // '\003'
                key = 'p';
                break;

            default:
                key = 'u';
                break;
            }
            ac[j] = (char)(c ^ key);
        }

        return (new String(ac)).intern();
    }

    /**
     * A one-char literal is XORed here and again at index 0 in decodeChars; longer literals pass
     * through unchanged.
     */
    private static char[] toChars(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length == 1)
            ac[0] ^= 'u';
        return ac;
    }
}
