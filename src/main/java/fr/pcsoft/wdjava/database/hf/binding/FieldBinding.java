/*
 * Binds a value to one column of a table resolved at run time by name or alias through the shared
 * context. Reads go through findField, writes set the column's value unless a subclass reports
 * itself chained, and getLabel falls back to a key built from the names. Subclasses reuse the
 * parsing and lookup helpers and override getTable, getField, getValue and buildKey.
 */
package fr.pcsoft.wdjava.database.hf.binding;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.FieldItem;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;
import fr.pcsoft.wdjava.database.hf.TableSource;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;

public class FieldBinding implements Binding
{
	/**
	 * Built once by the static block below and used to split a qualified name in the one-string
	 * constructor.
	 */
	private static final String separator;

	protected String	label		= null;
	protected String	tableName	= null;
	protected String	columnName	= null;
	/**
	 * Starts true; setTableName sets it to whether the new table resolves, and setEnabled
	 * overrides it.
	 */
	private boolean		enabled	    = true;

	// Décodage du séparateur
	static
	{
		char[] txt = "".toCharArray();
		if( txt.length == 1 )
		{
			txt[ 0 ] ^= 0x17;
		}
		int imax = txt.length;
		for( int i = 0; imax > i; ++i )
		{
			char mask;
			switch( i % 5 )
			{
				case 0:
					mask = 114;
					break;
				case 1:
					mask = 91;
					break;
				case 2:
					mask = 54;
					break;
				case 3:
					mask = 118;
					break;
				default:
					mask = 23;
					break;
			}
			txt[ i ] ^= mask;
		}
		separator = new String( txt ).intern();
	}

	public FieldBinding()
	{
	}
	
	public FieldBinding( String iNomChamp )
	{
		if( iNomChamp != null )
		{
			String[] l = iNomChamp.split( separator );
			// With two or more parts, the first two become table and column, lowercased and
			// normalized; otherwise the whole name is resolved as a column by indirection and its
			// table's name is taken. If neither works, both names stay null.
			if( l.length > 1 )
			{
				tableName = StringUtils.normalize( l[ 0 ].toLowerCase() );
				columnName = StringUtils.normalize( l[ 1 ].toLowerCase() );
			}
			else
			{
				ColumnDescriptor col = ( ColumnDescriptor ) WDIndirection.get( iNomChamp, WDIndirection.RUBRIQUE );
				if( col != null )
				{
					tableName = StringUtils.normalize( col.table.getName().toLowerCase() );
					columnName = StringUtils.normalize( col.name.toLowerCase() );
				}
			}
		}
	}
	
	public FieldBinding( String iNomTableHF, String iNomColonne )
	{
		// Names are kept as given, without the lowercasing and normalizing done by the other
		// constructors.
		this.tableName = iNomTableHF;
		this.columnName = iNomColonne;
	}

	protected static boolean isNullOrEmpty( WDObjet iObj )
	{
		// True for null, a null value, a numeric zero, or empty text; for example a numeric 0
		// counts as empty.
		return ( iObj == null || iObj.isValeurNull() || ( iObj.isNumerique() && iObj.getInt() == 0 ) || iObj.getString().equals( "" ) );
	}
	
	@Override
	public void reset()
	{
		tableName = null;
		columnName = null;
		label = null;
	}

	@Override
	public final void setValue( WDObjet iObjet )
	{
		// Chained bindings are read-only, so writes are dropped for them.
		if( !isChained() )
		{
			FieldItem col = findField();
			if( col != null )
			{
				( ( WDObjet ) col ).setValeur( iObjet );
			}
		}
	}
	
	@Override
	public final void setEnabled( boolean iEnabled )
	{
		enabled = iEnabled;
	}
	
	@Override
	public final boolean belongsToTable( String iNomTableHF )
	{
		boolean b = false;
		// A null or empty name never matches; otherwise the table is fetched from the context and
		// its name compared with tableName.
		if( iNomTableHF != null && !iNomTableHF.equals( "" ) )
		{
			TableDescriptor t = WDHF_Contexte.getInstance().getTable( iNomTableHF, false );
			if( t != null && StringUtils.compare( t.getName(), tableName, 20 ) == 0 )
			{
				b = true;
			}
		}
		return b;
	}

	@Override
	public final void readValue( WDObjet out )
	{
		out.setValeur( getValue() );
	}
	
	@Override
	public final void setTableName( String iNomTableHF )
	{
		// iNomTableHF must be non-null; the label is cleared so getLabel rebuilds the key from the
		// new name.
		tableName = StringUtils.normalize( iNomTableHF.toLowerCase() );
		enabled = ( findTable() != null );
		label = null;
	}
	
	@Override
	public final boolean isEnabled()
	{
		return enabled;
	}
	
	@Override
	public final String getLabel()
	{
		return ( label != null ) ? label : buildKey();
	}
	
	public final void setLabel( String iLabel )
	{
		label = iLabel;
	}
	
	@Override
	public final String getTableName()
	{
		return tableName;
	}
	
	public final TableSource findTable()
	{
		// Tries the exact table name first, then falls back to an alias, and returns null if
		// neither resolves.
		TableDescriptor t = WDHF_Contexte.getInstance().findTable( tableName );
		if( t == null )
		{
			t = WDHF_Contexte.getInstance().findTableAlias( tableName );
			if( t == null )
			{
				t = null;
			}
		}
		return t;
	}
	
	public TableSource getTable()
	{
		return findTable();
	}
	
	@Override
	public final FieldItem findField()
	{
		TableDescriptor t = (TableDescriptor)findTable();
		return ( t != null ) ? t.getItem( columnName ) : null;
	}
	
	@Override
	public FieldItem getField()
	{
		return findField();
	}
	
	public WDObjet getValue()
	{
		FieldItem col = findField();
		// A missing table or column yields DEFAULT_VALUE rather than null.
		return ( col == null ? DEFAULT_VALUE : ( ( WDObjet ) col ).getValeur() );
	}

	public boolean isChained()
	{
		return false;
	}
	
	protected String buildKey()
	{
		StringBuffer sb = new StringBuffer( String.valueOf( tableName ) );
		sb.append( "" );
		sb.append( columnName );
		return sb.toString();
	}
}
