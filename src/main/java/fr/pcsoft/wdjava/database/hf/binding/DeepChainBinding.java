/*
 * Extends the join lookup by one more hop: the source column's value is sought in the join table,
 * and a value from the row found there is sought in a deep table whose column is returned. The
 * constructor parses three names with its own separator, and getTable and getField point at the
 * deep table. getValue nests two save, seek and release sequences. Writes are ignored since
 * isChained returns true.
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

public final class DeepChainBinding extends ChainBinding
{
	/**
	 * Separator used by this class only, built in the static block with its own mask cycle.
	 */
	private static final String	separator3;

	/**
	 * Deep table, its key column and its returned column; filled only if both destination names
	 * split into three or more parts.
	 */
	protected String			deepTable	= null;
	protected String			deepKey		= null;
	protected String			deepValue	= null;

	// Décodage du séparateur
	static
	{
		char[] txt = "".toCharArray();
		if( txt.length == 1 )
		{
			txt[ 0 ] ^= 0x3f;
		}
		int imax = txt.length;
		for( int i = 0; imax > i; ++i )
		{
			char mask;
			switch( i % 5 )
			{
				case 0:
					mask = 79;
					break;
				case 1:
					mask = 79;
					break;
				case 2:
					mask = 47;
					break;
				case 3:
					mask = 9;
					break;
				default:
					mask = 63;
					break;
			}
			txt[ i ] ^= mask;
		}
		separator3 = new String( txt ).intern();
	}

	public DeepChainBinding( String iNomChampCompatible, String iNomChampCompatibleDestination, String iNomChampCompatibleDestination2 )
	{
		if( iNomChampCompatible != null )
		{
			String[] l = iNomChampCompatible.split( separator3 );
			if( l.length > 1 )
			{
				tableName = StringUtils.normalize( l[ 0 ].toLowerCase() );
				columnName = StringUtils.normalize( l[ 1 ].toLowerCase() );

				if( iNomChampCompatibleDestination != null )
				{
					l = iNomChampCompatibleDestination.split( separator3 );
					if( l.length > 2 )
					{
						joinTable = StringUtils.normalize( l[ 0 ].toLowerCase() );
						joinKey = StringUtils.normalize( l[ 1 ].toLowerCase() );
						joinValue = StringUtils.normalize( l[ 2 ].toLowerCase() );

						// The second destination is parsed only after the first one filled the
						// join fields, so without a valid join the deep fields stay null.
						if( iNomChampCompatibleDestination2 != null )
						{
							l = iNomChampCompatibleDestination2.split( separator3 );
							if( l.length > 2 )
							{
								deepTable = StringUtils.normalize( l[ 0 ].toLowerCase() );
								deepKey = StringUtils.normalize( l[ 1 ].toLowerCase() );
								deepValue = StringUtils.normalize( l[ 2 ].toLowerCase() );
							}
						}
					}
				}
			}
		}
	}

	@Override
	public final void reset()
	{
		super.reset();

		deepTable = null;
		deepKey = null;
		deepValue = null;
	}

	@Override
	public final TableSource getTable()
	{		
		// Replaces the join-table lookup of ChainBinding with the deep table, by name first, then
		// by alias.
		TableDescriptor table = WDHF_Contexte.getInstance().findTable( deepTable );
		if( table == null )
		{
			table = WDHF_Contexte.getInstance().findTableAlias( deepTable );
			if( table == null )
			{
				table = null;
			}
		}
		return table;
	}

	@Override
	public final FieldItem getField()
	{
		final TableDescriptor t = (TableDescriptor) getTable();
		return ( t != null ? t.getItem( deepValue ) : null );
	}

	@Override
	public final WDObjet getValue()
	{
		WDObjet vres = null;
		// These locals shadow the join and deep name fields, which is why the join lookup below
		// reads this.joinTable.
		TableDescriptor joinTable = null;
		TableDescriptor deepTable = null;
		// findTable resolves the source table, not the deep one returned by getTable.
		TableDescriptor t = ( TableDescriptor ) findTable();

		if( t != null )
		{
			ColumnDescriptor col = t.getItem( columnName );
			if( col != null )
			{
				// Etape 1 : recherche de la table de jointure
				t = WDHF_Contexte.getInstance().findTable( this.joinTable );
				if( t == null )
				{
					t = WDHF_Contexte.getInstance().findTableAlias( this.joinTable );
					if( t == null )
					{
						t = null;
					}
				}
 
				if( t != null )
				{
					joinTable = t;

					// Récupère le champ contenant la clé de jointure 
					ColumnDescriptor key = t.getItem( joinKey );
					if( key != null )
					{
						// Récupère le champ contenant la valeur de jointure
						ColumnDescriptor vkey = t.getItem( joinValue );
						// The join row's joinValue column supplies the key for the deep seek, so
						// it must exist before step 2.
						if( vkey != null )
						{
							// Etape 2 : recherche de la table deep
							t = ( TableDescriptor ) getTable();
							if( t != null )
							{
								deepTable = t;

								// Récupère le champ contenant la clé de la
								// deep table
								ColumnDescriptor dkey = t.getItem( deepKey );
								if( dkey != null )
								{
									// Récupère la valeur à récupérer de la deep
									// table
									ColumnDescriptor dval = t.getItem( deepValue );
									if( dval != null )
									{
										// Contexts are saved in nesting order and released in
										// reverse: the deep one inside the found branch, the join
										// one after the whole lookup, each only when its id is
										// non-negative.
										int iInterfaceId = joinTable.saveContext( key );
										// Récupère la valeur compatible
										WDObjet refcol = col.getValeur();

										// Lecture dans la table de jointure
										if( joinTable.seek( key, refcol, true, true, 0 ) && joinTable.isFound() )
										{
											// Reached only on a join hit; the deep key sought is
											// vkey's value on the join row just found.
											int iInterfaceId2 = deepTable.saveContext( dkey );

											// Puis recherche dans la deep table
											if( deepTable.seek( dkey, vkey.getValeur(), true, true, 0 ) && deepTable.isFound() )
											{
												vres = dval.getValeur();
											}
											else
											{
												// A deep miss returns the default value, without the
												// empty-string case used for a join miss.
												vres = null;
											}

											// Libère la ressource si besoin
											if( iInterfaceId2 >= 0 )
											{
												WDHF_Manager.releaseContext( iInterfaceId2, 0 );
											}

										}
										else
										// Si la valeur n'est pas rattachée à un
										// compatible
										// on retourne chaine vide (si champ
										// vide)
										if( isNullOrEmpty( refcol ) )
										{
											// A join miss with an empty source (null, null value,
											// numeric zero or empty text) gives an empty string,
											// while a non-empty source gives the default.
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
				}
			}
		}
		// Reached when any table or column cannot be resolved, or when a lookup found nothing for
		// a non-empty source.
		return DEFAULT_VALUE;
	}

	@Override
	public final boolean isChained()
	{
		return true;
	}

	@Override
	protected final String buildKey()
	{
		// Label key with source, join and deep groups separated by tabs; a null name appears as
		// the text null.
		StringBuffer sb = new StringBuffer( String.valueOf( tableName ) );
		sb.append( "" );
		sb.append( columnName );
		sb.append( "\t" );
		sb.append( joinTable );
		sb.append( "" );
		sb.append( joinKey );
		sb.append( "" );
		sb.append( joinValue );
		sb.append( "\t" );
		sb.append( deepTable );
		sb.append( "" );
		sb.append( deepKey );
		sb.append( "" );
		sb.append( deepValue );
		return sb.toString();
	}
}
