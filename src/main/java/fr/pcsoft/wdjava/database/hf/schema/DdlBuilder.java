/*
 * Assembles statement text for a table, its columns and its indexes from fixed fragments held in a
 * static array built once when the class loads. buildCreateStatements turns a TableDescriptor into
 * one create statement followed by any key statements. The index and range builders join a table
 * name, an index, a column and a direction with fragments. convertValue parses text into time or
 * date values for three destination type codes.
 */
package fr.pcsoft.wdjava.database.hf.schema;

import fr.pcsoft.wdjava.core.DateTextUtils;
import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.DatabaseDialect;
import fr.pcsoft.wdjava.database.hf.KeyStatements;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;

import java.util.LinkedList;

public final class DdlBuilder implements DatabaseDialect
{	
	/**
	 * Each entry comes from toCharBuffer then decode, and the methods below pick entries by fixed
	 * index, so their order must not change.
	 */
	private static final String[] fragments = {
		decode( toCharBuffer("") ),
		decode( toCharBuffer("") ),
		decode( toCharBuffer("") ),
		decode( toCharBuffer("") ),
		decode( toCharBuffer("") ),
		decode( toCharBuffer("") ),
		decode( toCharBuffer("") ),
		decode( toCharBuffer("") ),
		decode( toCharBuffer("") ),
		decode( toCharBuffer("") ),
		decode( toCharBuffer("") ),
		decode( toCharBuffer("") ),
		decode( toCharBuffer("") )
	};
	


	private static char[] toCharBuffer( String txt )
	{
		char[] chars = txt.toCharArray();
		// A one-character literal gets an extra XOR with 27 before decode applies the cycling
		// masks.
		if( chars.length == 1 ) {
			chars[ 0 ] ^= 27;
		}
		return chars;
	}
	
	// Déchiffrement XOR avec un cycle de 5 clés
	private static String decode( char[] txt )
	{
		int imax	= txt.length;
		char mask	= 0;
		
		// The mask cycles through five values by index modulo 5, so index 7 uses the same mask as
		// index 2.
		for( int i=0; imax > i; ++i ) {
			switch( i % 5 ) {
				case 0:
					mask = 'e';
					break;
					
				case 1:
					mask = 'V';
					break;
					
				case 2:
					mask = 'X';
					break;
					
				case 3:
					mask = 31;
					break;
					
				default:
					mask = 27;
					break;
			}
			
			txt[ i ] ^= mask;
		}
		
		return ( new String( txt ) ).intern();
	}
	
	
	public static final Object convertValue(Object value, int wltypeDestination) 
	{
		// Only codes 11, 14 and 34 are converted, through the value's text, so value must be
		// non-null for them; any other code returns the value unchanged.
		switch (wltypeDestination)
		{
			case 11:
				value = DateTextUtils.parseTime(value.toString());
				break;
			case 14:
				value = DateTextUtils.parseDate(value.toString());
				break;
			case 34:
				value = DateTextUtils.parseDateTime(value.toString());				
				break;			
		}
		return value;
	}

	public static final String prefix( final String iNomIndex )
	{
		return fragments[ 11 ]+ iNomIndex;
	}

	public static final String buildIndexClause(final String iNomTable, final String idx,final String col, final String iDirection, final int iTypeUnique)
	{
		final StringBuffer req = new StringBuffer("");
		req.append(fragments[ 8 ]).append(iNomTable).append(fragments[ 9 ]).append(idx).append(col).append(iDirection);
		// A negative iTypeUnique leaves out the trailing fragment and number.
		if (iTypeUnique >= 0)
		{
			req.append(fragments[ 7 ]).append(iTypeUnique);
		}
		
		return req.toString();
	}
	

	public static final String buildRangeClause(final String iNomTable, final String idx, final String col, final String iDirection, final long iRangeFrom, final long iRangeTo)
	{
		final StringBuffer req = new StringBuffer("");
		// Both bounds are always appended, separated by the same fragment used between columns in
		// create statements.
		req.append(fragments[ 8 ]).append(iNomTable).append(fragments[ 9 ]).append(idx).append(col).append(iDirection).append(fragments[ 7 ]).append(iRangeFrom)
				.append(fragments[ 10 ]).append(iRangeTo);
		
		return req.toString();
	}

	public static final String[] buildCreateStatements(TableDescriptor table)
	{
		LinkedList l = new LinkedList();
		StringBuffer req = new StringBuffer( fragments[ 12 ] );
		
		// Ajout du nom de la table
		req.append(table.getSqlName(true,null)).append("");
		
		for (ColumnDescriptor col : table.getColumns().values())
		{		
			if (!col.isVirtual())
			{	
				final StringBuffer reqCol = new StringBuffer("");
				reqCol.append(col.getSqlName(true,null)).append(" ");
				
				// A type not listed in any case gets no type fragment after the column name.
				switch (col.type)
				{				
					case 2:
					case 11:
					case 12:
					case 14:
					case 17:
					case 29:
					case 34:
					case 35:
					case 39:
					case 40:
					{
						reqCol.append(fragments[ 6 ]);
						break;
					}
								
					case 3:
					case 4:
					case 5:
					case 9:
					case 25:
					case 26:
					case 27:
					case 36:
					case 37:
						reqCol.append(fragments[ 1 ]);
						break;
	
					case 6:
					case 7:
					case 41:
						reqCol.append(fragments[ 2 ]);
						break;
					
					case 24:
					case 38:
					{
						reqCol.append(fragments[ 5 ]);
						break;
					}
					
					case 28:					
					case 30:
					{
						reqCol.append(fragments[ 3 ]);
						break;
					}
				}
				
				// A usable default takes precedence, and the not-null fragment is added only for
				// non-nullable columns without one.
				if ((col.defaultValue != null) && !col.ignoresDefaultValue())
				{
					reqCol.append(fragments[ 4 ]).append(table.getDialect().formatValue(col, col.defaultValue, 0));
				}
				else
				if (!col.nullable)
				{
					reqCol.append(fragments[ 0 ]);
				}
	
				req.append(reqCol.toString());
				req.append(fragments[ 10 ]);
			}			
			
			// Checked for every column, virtual or not, so a virtual key still contributes its key
			// statement.
			if (col.isKey())
			{
				String refstr = KeyStatements.forColumn(table, col);
				if (refstr != null && !refstr.equals(""))
				{
					l.add(refstr);
				}
			}			
		}
		String r = req.toString().trim();
		// The create statement is inserted at index 0, ahead of the key statements, with one
		// trailing comma stripped from its trimmed text.
		l.add(0, (r.lastIndexOf(',') == (r.length() - 1) ? r.substring(0, r.length() - 1) : r) + "");
		return (String[]) l.toArray(new String[l.size()]);
	}
}
