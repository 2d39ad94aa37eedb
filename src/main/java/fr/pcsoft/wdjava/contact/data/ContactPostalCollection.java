/*
 * Exposes a contact's postal address rows as a record collection, with conversions at both ends.
 * Reading by index hands out a fresh copy of the stored WDContactAdressePostale, created
 * reflectively from a class name held in the static strings table. Inserting a GeoAddress first
 * rebuilds it as a WDContactAdressePostale. Both conversions copy the same seven properties: type,
 * label, city, country, region, postal code and street. Rows are loaded through queryCursor on the
 * owning contact and readRecord, like the other contact collections.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.poo.store.DbRecord;
import fr.pcsoft.wdjava.core.poo.store.OperationBatch;
import fr.pcsoft.wdjava.core.poo.store.RecordCollection;
import fr.pcsoft.wdjava.geo.GeoAddress;

public final class ContactPostalCollection extends RecordCollection
{

    private static final String strings[] = {
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")),
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")),
        decodeChars(toChars(""))
    };

    public final WDObjet createEmpty()
    {
        return new WDContactAdressePostale();
    }

    // hands out a copy of the postal address in the class loaded by name, or the stored object on failure
    @Override
    public final WDObjet get( int i )
    {
        // The stored element comes from the base collection; everything below only decides whether
        // to wrap it.
        WDObjet wdobjet = super.get( i );
        // When checkType yields null, the copy step is skipped and the stored object is returned
        // as is.
        WDContactAdressePostale wdcontactadressepostale = wdobjet.checkType( WDContactAdressePostale.class );
        if( wdcontactadressepostale != null )
            try
            {
                // newInstance needs an accessible no-arg constructor. A missing class, a failed
                // cast, or an exception from setProp is caught and logged, and the stored record
                // is returned instead. The copy is separate from the stored record, so changing it
                // does not touch the collection.
                WDObjet copie = (WDObjet)Class.forName( strings[1] ).newInstance();
                // Properties are copied one by one, so a property not listed here is not carried
                // into the copy.
                copie.setProp( EWDPropriete.PROP_TYPE, wdcontactadressepostale.getProp( EWDPropriete.PROP_TYPE ) );
                copie.setProp( EWDPropriete.PROP_ETIQUETTE, wdcontactadressepostale.getProp( EWDPropriete.PROP_ETIQUETTE ) );
                copie.setProp( EWDPropriete.PROP_VILLE, wdcontactadressepostale.getProp( EWDPropriete.PROP_VILLE ) );
                copie.setProp( EWDPropriete.PROP_PAYS, wdcontactadressepostale.getProp( EWDPropriete.PROP_PAYS ) );
                copie.setProp( EWDPropriete.PROP_REGION, wdcontactadressepostale.getProp( EWDPropriete.PROP_REGION ) );
                copie.setProp( EWDPropriete.PROP_CODEPOSTAL, wdcontactadressepostale.getProp( EWDPropriete.PROP_CODEPOSTAL ) );
                copie.setProp( EWDPropriete.PROP_RUE, wdcontactadressepostale.getProp( EWDPropriete.PROP_RUE ) );
                return copie;
            }
            catch( Exception exception )
            {
                ErrorLog.log( strings[0], exception );
            }
        return wdobjet;
    }

    @Override
    public final int getElementType()
    {
        // Element type code for postal addresses, distinct from the other contact collections.
        return 2010;
    }

    @Override
    public final Class< WDContactAdressePostale > getRecordClass()
    {
        return WDContactAdressePostale.class;
    }

    // a geographic address is converted into a contact postal address before insertion
    @Override
    public final void insertAt( WDObjet wdobjet, WDObjet position )
    {
        GeoAddress geoaddress;
        WDContactAdressePostale wdcontactadressepostale;
        // Anything that is not a GeoAddress skips the conversion and reaches the base insertAt
        // unchanged.
        geoaddress = wdobjet.checkType( GeoAddress.class );
        wdcontactadressepostale = null;
        if( geoaddress != null )
        {
            // A new, unsaved record is built and the same seven properties are copied from the
            // geographic address.
            wdcontactadressepostale = new WDContactAdressePostale();
            wdcontactadressepostale.setProp( EWDPropriete.PROP_TYPE, geoaddress.getProp( EWDPropriete.PROP_TYPE ) );
            wdcontactadressepostale.setProp( EWDPropriete.PROP_ETIQUETTE, geoaddress.getProp( EWDPropriete.PROP_ETIQUETTE ) );
            wdcontactadressepostale.setProp( EWDPropriete.PROP_VILLE, geoaddress.getProp( EWDPropriete.PROP_VILLE ) );
            wdcontactadressepostale.setProp( EWDPropriete.PROP_PAYS, geoaddress.getProp( EWDPropriete.PROP_PAYS ) );
            wdcontactadressepostale.setProp( EWDPropriete.PROP_REGION, geoaddress.getProp( EWDPropriete.PROP_REGION ) );
            wdcontactadressepostale.setProp( EWDPropriete.PROP_CODEPOSTAL, geoaddress.getProp( EWDPropriete.PROP_CODEPOSTAL ) );
            wdcontactadressepostale.setProp( EWDPropriete.PROP_RUE, geoaddress.getProp( EWDPropriete.PROP_RUE ) );
        }
        // The position argument is forwarded untouched, whichever object is inserted.
        super.insertAt( wdcontactadressepostale != null ? wdcontactadressepostale : wdobjet, position );
    }

    @Override
    protected final Cursor queryCursor(OperationBatch operationbatch)
    {
        // Eight names from the table are passed in a fixed, non-sequential index order; the cast
        // needs the batch to be a WDContact.
        return WDContact.queryData((WDContact)operationbatch, strings[9], strings[8], strings[6], strings[7], strings[2], strings[5], strings[4], strings[10], strings[3]);
    }

    @Override
    protected final DbRecord readRecord(Cursor cursor)
    {
        return new WDContactAdressePostale(cursor);
    }

    public ContactPostalCollection(WDContact wdcontact)
    {
        super(wdcontact);
    }

    /**
     * Same in-place XOR as the other collections, but with this class's own five-key cycle; the
     * result is interned.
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
                key = 'w';
                break;

            case 1: // '\001'
                key = 'o';
                break;

            case 2: // '\002'
                key = '@';
                break;

            case 3: // '\003'
                key = '{';
                break;

            default:
                key = '\001';
                break;
            }
            ac[j] = (char)(c ^ key);
        }

        return (new String(ac)).intern();
    }

    /**
     * A one-char literal gets an extra XOR here before decodeChars handles it at index 0.
     */
    private static char[] toChars(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length == 1)
            ac[0] ^= '\001';
        return ac;
    }
}
