/*
 * Base record for contact data that carries a numeric type and a text label. Values come either
 * from a cursor row, with the type mapped through the subclass's convertType, or from setters and
 * property calls. A change to a record that already has an id (recordId >= 0) raises the modified
 * flag. buildInsert and buildUpdate add both values to the parent's ContentProviderOperation
 * builders under the same column names the cursor constructor reads.
 */
package fr.pcsoft.wdjava.contact.data;

import android.content.ContentProviderOperation;
import android.database.Cursor;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.database.util.CursorUtils;

public abstract class ContactTypedValue extends ContactDataRecord
{

    /**
     * Index 1 names the type column and index 0 the label column, both in the constructor and in
     * the insert and update builders.
     */
    private static final String strings[] = {
        decodeChars(toChars("")), decodeChars(toChars(""))
    };
    /**
     * Type code after convertType; 0 when not set.
     */
    protected int type;
    /**
     * Label text, never null until release.
     */
    protected String etiquette;

    public ContactTypedValue()
    {
        type = 0;
        etiquette = "";
    }

    public ContactTypedValue( Cursor cursor )
    {
        super( cursor );
        type = 0;
        etiquette = "";
        // The raw column value is mapped by the subclass's convertType before it is kept, so
        // stored codes follow that mapping.
        type = convertType( CursorUtils.getIntOrDefault( cursor, strings[1] ) );
        etiquette = CursorUtils.getStringOrDefault( cursor, strings[0] );
    }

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
                key = '~';
                break;

            case 1: // '\001'
                key = 'q';
                break;

            case 2: // '\002'
                key = '_';
                break;

            case 3: // '\003'
                key = 'D';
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
        if(ac.length == 1)
            ac[0] ^= '-';
        return ac;
    }

    /**
     * Subclasses map an incoming type code to the code this record keeps; used when reading a
     * cursor and in copyFrom.
     */
    protected abstract int convertType(int type);

    @Override
    public ContentProviderOperation.Builder buildInsert( long rawContactId )
    {
        // Adds type and label to the parent's insert builder for the given raw contact id.
        return super.buildInsert( rawContactId ).withValue( strings[1], Integer.valueOf( type ) ).withValue( strings[0], etiquette );
    }

    protected final void copyFrom( ContactTypedValue contacttypedvalue )
    {
        // Flags the record as modified whenever it has an id, even if the copied values equal the
        // current ones, unlike setType and setEtiquette.
        modified = recordId >= 0L;
        type = convertType( contacttypedvalue.type );
        etiquette = contacttypedvalue.etiquette;
    }

    @Override
    public ContentProviderOperation.Builder buildUpdate()
    {
        // Same two columns as buildInsert, added to the parent's update builder.
        return super.buildUpdate().withValue( strings[1], Integer.valueOf( type ) ).withValue( strings[0], etiquette );
    }

    @Override
    public WDObjet getProp( EWDPropriete ewdpropriete )
    {
        WDObjet wdobjet;
        switch( ewdpropriete )
        {
        case PROP_ETIQUETTE:
            wdobjet = new WDChaine( etiquette );
            break;

        case PROP_TYPE:
            // Wraps the WDEntier4 from getType in a WDChaine, so a subclass that overrides getType
            // changes what PROP_TYPE returns.
            wdobjet = new WDChaine( getType() );
            break;

        default:
            wdobjet = super.getProp( ewdpropriete );
            break;
        }
        return wdobjet;
    }

    public WDObjet getType()
    {
        return new WDEntier4( type );
    }

    @Override
    public void razVariable()
    {
        super.razVariable();
        // Resets the values without touching the modified flag.
        type = 0;
        etiquette = "";
    }

    @Override
    public void release()
    {
        // After release the label is null, so setEtiquette must not be called again because it
        // calls equals on the field.
        etiquette = null;
    }

    @Override
    public void setProp( EWDPropriete ewdpropriete, int i )
    {
        switch( ewdpropriete )
        {
        case PROP_TYPE:
            setType( i );
            break;

        default:
            super.setProp( ewdpropriete, i );
            break;
        }
    }

    @Override
    public void setProp( EWDPropriete ewdpropriete, WDObjet wdobjet )
    {
        switch( ewdpropriete )
        {
        case PROP_ETIQUETTE:
            // Values given as WDObjet are read with getString for the label and getInt for the
            // type.
            setEtiquette( wdobjet.getString() );
            break;

        case PROP_TYPE:
            setType( wdobjet.getInt() );
            break;

        default:
            super.setProp( ewdpropriete, wdobjet );
            break;
        }
    }

    @Override
    public void setProp( EWDPropriete ewdpropriete, String s )
    {
        switch( ewdpropriete )
        {
        case PROP_ETIQUETTE:
            setEtiquette( s );
            break;

        default:
            super.setProp( ewdpropriete, s );
            break;
        }
    }

    public void setType( int i )
    {
        // Only a real change counts. With type 2, setType(2) leaves modified as it was. A record
        // without an id (recordId < 0) never gets flagged.
        if( type != i )
        {
            type = i;
            modified = recordId >= 0L;
        }
    }

    // sets the label; a stored record is flagged as modified
    private final void setEtiquette( String s )
    {
        // A null argument differs from any current label, so it is stored and counts as a change.
        if( !etiquette.equals( s ) )
        {
            etiquette = s;
            modified = recordId >= 0L;
        }
    }
}
