/*
 * Exposes a contact's SIP address rows as a record collection of WDContactAdresseSIP. The base
 * collection gets rows from queryCursor and builds each element with readRecord. Rows are queried
 * only when the running project passes a version check for SIP addresses. Names used in the query
 * come from a static table built at class load.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.store.DbRecord;
import fr.pcsoft.wdjava.core.poo.store.OperationBatch;
import fr.pcsoft.wdjava.core.poo.store.RecordCollection;
import fr.pcsoft.wdjava.core.sdk.WDSdkVersion;

public final class ContactSipCollection extends RecordCollection
{

    /**
     * Built once at class load. queryCursor reads indexes 4, 3, 0, 1, 2 in that order, so moving
     * entries changes the query.
     */
    private static final String strings[] = {
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars(""))
    };

    public final WDObjet createEmpty()
    {
        return new WDContactAdresseSIP();
    }

    @Override
    public final int getElementType()
    {
        // Element type code for SIP addresses.
        return 2016;
    }

    @Override
    public final Class< WDContactAdresseSIP > getRecordClass()
    {
        return WDContactAdresseSIP.class;
    }

    // SIP addresses are only queried when the project version supports them
    @Override
    protected final Cursor queryCursor(OperationBatch operationbatch)
    {
        Cursor cursor;
        if(WDProjet.getInstance().isVersionCompatible(WDSdkVersion.SIP_ADDRESS.apiLevel))
            cursor = WDContact.queryData((WDContact)operationbatch, strings[4], strings[3], strings[0], strings[1], strings[2]);
        else
            cursor = null;
        return cursor;
    }

    @Override
    protected final DbRecord readRecord(Cursor cursor)
    {
        return new WDContactAdresseSIP(cursor);
    }

    public ContactSipCollection(WDContact wdcontact)
    {
        super(wdcontact);
    }

    /**
     * XORs each char in place with a key that cycles by index modulo 5, then interns the string.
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
                key = 'g';
                break;

            case 1: // '\001'
                key = '\022';
                break;

            case 2: // '\002'
                key = '?';
                break;

            case 3: // '\003'
                key = 'd';
                break;

            default:
                key = 'a';
                break;
            }
            ac[j] = (char)(c ^ key);
        }

        return (new String(ac)).intern();
    }

    /**
     * Only a one-char literal is altered here; it is XORed again at index 0 by decodeChars.
     */
    private static char[] toChars(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length == 1)
            ac[0] ^= 'a';
        return ac;
    }
}
