/*
 * Reads a bound value through a join: the source column's current value is sought as a key in a
 * join table, and another column of the matching row is returned. The constructor parses the
 * source and destination names. getTable and getField point at the join table, and getValue saves
 * the join table's context, seeks, then releases it. Writes are ignored because isChained reports
 * true.
 */
package fr.pcsoft.wdjava.database.hf.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.FieldItem;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;
import fr.pcsoft.wdjava.database.hf.TableSource;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

public class ChainBinding extends FieldBinding
{
	/**
	 * Built once by the static block below and used to split both constructor arguments.
	 */
	private static final String	separator2;

	/**
	 * Join table, its key column and its returned column; set only when the destination name
	 * splits into at least three parts, and cleared by reset.
	 */
	protected String			joinTable	= null;
	protected String			joinKey		= null;
	protected String			joinValue	= null;

	// Décodage du séparateur
	static
	{
		// Each character is XORed with a mask chosen by its index modulo 5; a one-character
		// literal gets an extra XOR first.
		char[] txt = "".toCharArray();
		if( txt.length == 1 )
		{
			txt[ 0 ] ^= 0x26;
		}
		int imax = txt.length;
		for( int i = 0; imax > i; ++i )
		{
			char mask;
			switch( i % 5 )
			{
				case 0:
					mask = 70;
					break;
				case 1:
					mask = 51;
					break;
				case 2:
					mask = 6;
					break;
				case 3:
					mask = 14;
					break;
				default:
					mask = 38;
					break;
			}
			txt[ i ] ^= mask;
		}
		separator2 = new String( txt ).intern();
	}

	public ChainBinding()
	{
	}

	public ChainBinding( String iNomChampCompatible, String iNomChampCompatibleDestination )
	{
		if( iNomChampCompatible != null )
		{
			String[] l = iNomChampCompatible.split( separator2 );
			if( l.length > 1 )
			{
				tableName = StringUtils.normalize( l[ 0 ].toLowerCase() );
				columnName = StringUtils.normalize( l[ 1 ].toLowerCase() );

				if( iNomChampCompatibleDestination != null )
				{
					l = iNomChampCompatibleDestination.split( separator2 );
					// The destination is parsed only when the source gave a table and a column,
					// and it needs three parts, otherwise all join fields stay null.
					if( l.length > 2 )
					{
						joinTable = StringUtils.normalize( l[ 0 ].toLowerCase() );
						joinKey = StringUtils.normalize( l[ 1 ].toLowerCase() );
						joinValue = StringUtils.normalize( l[ 2 ].toLowerCase() );
					}
				}
			}
		}
	}

	@Override
	public void reset()
	{
		super.reset();

		joinTable = null;
		joinKey = null;
		joinValue = null;
	}

	@Override
	public TableSource getTable()
	{
		// Resolves the join table by name, then by alias; the inherited findTable still resolves
		// the source table.
		TableDescriptor t = WDHF_Contexte.getInstance().findTable( joinTable );
		if( t == null )
		{
			t = WDHF_Contexte.getInstance().findTableAlias( joinTable );
			if( t == null )
			{
				t = null;
			}
		}
		return t;
	}
	
	@Override
	public FieldItem getField()
	{
		TableDescriptor t = (TableDescriptor)getTable();
		return ( t != null ? t.getItem( joinValue ) : null );
	}
	
	@Override
	public WDObjet getValue()
	{
		WDObjet vres = null;
		TableDescriptor t = (TableDescriptor)findTable();
		if( t != null )
		{
			ColumnDescriptor col = t.getItem( columnName );
			if( col != null )
			{
				t = (TableDescriptor)getTable();
				if( t != null )
				{
					ColumnDescriptor key = t.getItem( joinKey );
					if( key != null )
					{
						ColumnDescriptor val = t.getItem( joinValue );
						if( val != null )
						{
							// The context saved here is released below when its id is
							// non-negative, on both the found and not-found paths.
							int iInterfaceId = t.saveContext( key );
							WDObjet refcol = col.getValeur();

							// Lecture dans la table de jointure
							if( t.seek( key, refcol, true, true, 0 ) && t.isFound() )
							{
								vres = val.getValeur();
							}
							else
							// Si la valeur n'est pas rattachée à un compatible
							// on retourne chaine vide (si champ vide)
							if( isNullOrEmpty( refcol ) )
							{
								vres = new WDChaine();
							}
							else
							{
								vres = null;
							}

							// Libère la ressource si besoin
							if( iInterfaceId >= 0 )
							{
								WDHF_Manager.releaseContext( iInterfaceId, 0 );
							}

							// Si la valeur ciblé a été trouvé
							if( vres != null )
							{
								return vres;
							}
						}
					}
				}
			}
		}
		// Reached when any table or column is missing, or when a non-empty source has no match in
		// the join table.
		return DEFAULT_VALUE;
	}

	@Override
	public boolean isChained()
	{
		// Makes FieldBinding.setValue skip writes for this binding.
		return true;
	}

	@Override
	protected String buildKey()
	{
		StringBuffer sb = new StringBuffer( String.valueOf( tableName ) );
		sb.append( "" );
		sb.append( columnName );
		sb.append( "\t" );
		sb.append( joinTable );
		sb.append( "" );
		sb.append( joinKey );
		sb.append( "" );
		sb.append( joinValue );
		return sb.toString();
	}
}
