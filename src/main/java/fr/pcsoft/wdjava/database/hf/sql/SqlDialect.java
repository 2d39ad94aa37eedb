/*
 * Builds SQL text and handles connection setup for one JDBC database kind, on top of JdbcDialect.
 * Every SQL keyword, delimiter and separator comes from the SQL_FRAGMENTS table or the
 * IDENTIFIER_FORMAT pattern. Both are decoded once in the static initializer through toCharBuffer
 * and then unmask, so the builder methods only join indexed fragments with names, sizes and
 * values. countRecords reads the inherited connection field, so it needs a connection that is
 * already open. Throwables from JDBC calls pass unchanged through rethrow, except in countRecords,
 * which records SQL errors in errorCode and errorMessage and returns -1.
 */
package fr.pcsoft.wdjava.database.hf.sql;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.DatabaseDialect;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;
import fr.pcsoft.wdjava.database.hf.requete.parsing.QueryBuilder;
import fr.pcsoft.wdjava.database.hf.requete.parsing.QueryGenerator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

public final class SqlDialect extends JdbcDialect implements DatabaseDialect {
	/**
	 * Pattern given to StringUtils.format by quoteIdentifier, with the bare identifier as its only
	 * argument.
	 */
	private static final String IDENTIFIER_FORMAT;

	/**
	 * Decoded SQL pieces, reached only by fixed index; several indices are shared between methods,
	 * so changing one entry changes every statement that uses it.
	 */
	private static final String[] SQL_FRAGMENTS;

	static {
		// The array holds exactly 42 slots, indices 0 to 41, and each slot is filled below before
		// the table is published.
		final String[] fragments = new String[ 42 ];
		IDENTIFIER_FORMAT = unmask( toCharBuffer( "" ) );
		fragments[ 0 ] = unmask( toCharBuffer( "" ) );
		fragments[ 1 ] = unmask( toCharBuffer( "" ) );
		fragments[ 2 ] = unmask( toCharBuffer( "" ) );
		fragments[ 3 ] = unmask( toCharBuffer( "" ) );
		fragments[ 4 ] = unmask( toCharBuffer( "" ) );
		fragments[ 5 ] = unmask( toCharBuffer( "" ) );
		fragments[ 6 ] = unmask( toCharBuffer( "" ) );
		fragments[ 7 ] = unmask( toCharBuffer( "" ) );
		fragments[ 8 ] = unmask( toCharBuffer( "" ) );
		fragments[ 9 ] = unmask( toCharBuffer( "" ) );
		fragments[ 10 ] = unmask( toCharBuffer( "" ) );
		fragments[ 11 ] = unmask( toCharBuffer( "" ) );
		fragments[ 12 ] = unmask( toCharBuffer( "" ) );
		fragments[ 13 ] = unmask( toCharBuffer( "" ) );
		fragments[ 14 ] = unmask( toCharBuffer( "" ) );
		fragments[ 15 ] = unmask( toCharBuffer( "" ) );
		fragments[ 16 ] = unmask( toCharBuffer( "" ) );
		fragments[ 17 ] = unmask( toCharBuffer( "" ) );
		fragments[ 18 ] = unmask( toCharBuffer( "" ) );
		fragments[ 19 ] = unmask( toCharBuffer( "" ) );
		fragments[ 20 ] = unmask( toCharBuffer( "" ) );
		fragments[ 21 ] = unmask( toCharBuffer( "" ) );
		fragments[ 22 ] = unmask( toCharBuffer( "" ) );
		fragments[ 23 ] = unmask( toCharBuffer( "" ) );
		fragments[ 24 ] = unmask( toCharBuffer( "" ) );
		fragments[ 25 ] = unmask( toCharBuffer( "" ) );
		fragments[ 26 ] = unmask( toCharBuffer( "" ) );
		fragments[ 27 ] = unmask( toCharBuffer( "" ) );
		fragments[ 28 ] = unmask( toCharBuffer( "" ) );
		fragments[ 29 ] = unmask( toCharBuffer( "" ) );
		fragments[ 30 ] = unmask( toCharBuffer( "" ) );
		fragments[ 31 ] = unmask( toCharBuffer( "" ) );
		fragments[ 32 ] = unmask( toCharBuffer( "" ) );
		fragments[ 33 ] = unmask( toCharBuffer( "" ) );
		fragments[ 34 ] = unmask( toCharBuffer( "" ) );
		fragments[ 35 ] = unmask( toCharBuffer( "" ) );
		fragments[ 36 ] = unmask( toCharBuffer( "" ) );
		fragments[ 37 ] = unmask( toCharBuffer( "" ) );
		fragments[ 38 ] = unmask( toCharBuffer( "" ) );
		fragments[ 39 ] = unmask( toCharBuffer( "" ) );
		fragments[ 40 ] = unmask( toCharBuffer( "" ) );
		fragments[ 41 ] = unmask( toCharBuffer( "" ) );
		SQL_FRAGMENTS = fragments;
	}

	/**
	 * Decodes in place: each character is XORed with a key chosen by its position modulo 5, so the
	 * key sequence repeats every five characters. The argument array is overwritten, and the
	 * result is interned so equal fragments share one String instance.
	 */
	private static final String unmask(final char[] chars_P) {
		final int i = chars_P.length;
		for (int j = 0; i > j; j++) {
			int key = 0;
			char c=chars_P[j];
			switch (j % 5) {
			case 0:
				key = 10;
				break;
			case 1:
				key = 25;
				break;
			case 2:
				key = 70;
				break;
			case 3:
				key = 20;
				break;
			default:
				key = 27;
				break;
			}
			chars_P[j] = (char) ( key ^ c );
		}
		return new String(chars_P).intern();
	}


	/**
	 * INFO: Encadre la valeur entre deux délimiteurs dépendant du type passé.
	 */
	public static String wrapWithDelimiters(String param_P, int iPDA_P) {
		// Any type code other than 11, 14 or 34 leaves the buffer untouched, so the value is
		// dropped and an empty string is returned.
		final StringBuffer sb = new StringBuffer();
		switch (iPDA_P) {
		case 11 :
			sb.append( SQL_FRAGMENTS[ 10 ] ).append( param_P ).append( SQL_FRAGMENTS[ 12 ] );
			break;
		case 14 :
			sb.append( SQL_FRAGMENTS[ 11 ] ).append( param_P ).append( SQL_FRAGMENTS[ 13 ] );
			break;
		case 34 :
			sb.append( SQL_FRAGMENTS[ 9 ] ).append( param_P ).append( SQL_FRAGMENTS[ 14 ] );
			break;
		}
		return sb.toString();

	}


	/**
	 * Feeds unmask; arrays of any length other than one are returned exactly as toCharArray
	 * produced them.
	 */
	private static char[] toCharBuffer(String str_P){
		// Un tableau d'un seul caractère est masqué par 0x1b.
		final char[] buffer=str_P.toCharArray();
		if( buffer.length == 1 ){
			buffer[0]=(char)( 0x1b ^ buffer[0] );
		}
		return buffer;
	}

	@Override
	protected final Object readTimestamp( final ColumnDescriptor ctd_P, final ResultSet rs_P, final int iColumnIndex_P ) {
		try {
			// Any failure, checked SQLException included, reaches the caller unwrapped through
			// rethrow.
			return rs_P.getTimestamp( iColumnIndex_P );
		} catch( final Throwable error_P ) {
			throw rethrow( error_P );
		}
	}

	@Override
	public final String getTypeName( final int iDriverSqlType_P ) {
		String sType;
		// Driver codes 50 and 51 share fragment 7, and 54 and 55 share fragment 8; every other
		// code keeps the parent's mapping.
		switch( iDriverSqlType_P ) {
		case 50:
		case 51:
			sType = SQL_FRAGMENTS[ 7 ];
			break;
		case 54:
		case 55:
			sType = SQL_FRAGMENTS[ 8 ];
			break;
		default:
			sType = super.getTypeName( iDriverSqlType_P );
			break;
		}
		return sType;
	}

	@Override
	public final String quoteIdentifier(String identifier_P) {
		final String sMarker = getQuoteMarker();
		// The length check stops a lone marker character, which both starts and ends with itself,
		// from reaching substring(1, 0), which would throw. When the marker matches, only the
		// first and last characters are removed, so with a marker of " the text "Nom" becomes Nom.
		if (sMarker != null && !sMarker.equals("")
				&& identifier_P.startsWith(sMarker)
				&& identifier_P.endsWith(sMarker)
				&& identifier_P.length() > 1) {
			identifier_P = identifier_P.substring(1, identifier_P.length() - 1);
		}


		return StringUtils.format(IDENTIFIER_FORMAT, new String[]{ identifier_P });
	}

	@Override
	public final String formatPair(final String sTable_P, final String sColumn_P) {
		// The column name is written twice, around the table name, between four fragments: 21,
		// column, 20, table, 19, column, 22.
		return new StringBuffer(SQL_FRAGMENTS[21]).append(sColumn_P).append(SQL_FRAGMENTS[20]).append(sTable_P).append(SQL_FRAGMENTS[19]).append(sColumn_P).append(SQL_FRAGMENTS[22]).toString();
	}

	@Override
	public final String buildColumnType( final String sType_P, final String sMaxCharSize_P, final String sMinCharSize_P, final String sExtraName_P, final int iflag4_P ) {
		final StringBuffer sbLobClause = new StringBuffer( "" );
		// A zero or positive flag adds fragment 4 followed by the number; a negative flag adds
		// only fragment 5. The sizes and extra name are then appended directly, with no separator
		// added here.
		if( iflag4_P >= 0 ) {
			sbLobClause.append( SQL_FRAGMENTS[ 4 ] ).append( iflag4_P );
		} else {
			sbLobClause.append( SQL_FRAGMENTS[ 5 ] );
		}
		sbLobClause.append( sType_P ).append( SQL_FRAGMENTS[ 6 ] ).append( sMaxCharSize_P ).append( sMinCharSize_P ).append( sExtraName_P );
		return sbLobClause.toString();

	}

	@Override
	public final String buildColumnTypeWithSize( final String sType_P, final String sMaxCharSize_P, final String sMinCharSize_P, final String sExtraName_P, final long sLogicalSize_P, final long sPhysicalSize_P ) {
		// Only a zero logical size produces a clause, and the physical size is narrowed to int as
		// the flag; any other logical size yields an empty string.
		return sLogicalSize_P == 0L ? buildColumnType( sType_P, sMaxCharSize_P, sMinCharSize_P, sExtraName_P, (int) sPhysicalSize_P ) : "";
	}

	@Override
	public final boolean supportsColumnComment( final TableDescriptor tableDesc_P, final ColumnDescriptor colDesc_P ) {
		return false;
	}

	@Override
	public final boolean connect( final String sConnectionString_P, final String sUser_P, final String sPassword_P, final String sDriverLib_P, final String sExtraString_P ) {
		// Stays true after a successful parent connect even if setting the isolation level fails
		// below, because that failure is only reported.
		boolean isConnected = false;
		try{
			isConnected = super.connect( sConnectionString_P, sUser_P, sPassword_P, sDriverLib_P, sExtraString_P );
			if( isConnected ) {
				try {
					// Passage en niveau d'isolation READ_UNCOMMITTED lorsque le pilote le supporte.
					if( connection != null && connection.getMetaData().supportsTransactionIsolationLevel( Connection.TRANSACTION_READ_UNCOMMITTED ) ) {
						connection.setTransactionIsolation( Connection.TRANSACTION_READ_UNCOMMITTED );
					}
				}
				catch( final SQLException sqle ) {
					// The two formatted messages are joined into a single report carrying the
					// connection string, driver library, vendor error code and driver message.
					WDErreurManager.reportError( Messages.formatMessage( SQL_FRAGMENTS[1],
																				  sConnectionString_P, sDriverLib_P ) + "" +
							Messages.formatMessage( SQL_FRAGMENTS[ 0 ],
													sDriverLib_P, String.valueOf( sqle.getErrorCode() ), sqle.getMessage() ) );
				}
			}
		} catch( final Throwable error_P ) {
			// Throwables other than the SQLException handled above come from the parent connect
			// and are rethrown unchanged.
			throw rethrow( error_P );
		}
		return isConnected;
	}

	@Override
	public final boolean runStatement( final String sql_P, final Object[] parameters_P ) {
		return super.runStatement(sql_P,parameters_P);
	}

	@Override
	public final String[] buildCreateTableStatements( final TableDescriptor tableDesc_P ) {
		// Output order: index 0 holds the table statement, and the remaining entries are extra
		// per-column statements in column iteration order.
		int index = 0;
		final ArrayList rc = new ArrayList();
		final StringBuffer sbTableDef = new StringBuffer( SQL_FRAGMENTS[ 3 ] );
		sbTableDef.append( tableDesc_P.getSqlName( true, this ) ).append( "" );
		String sQuoted;
		for( final Iterator i = tableDesc_P.getColumns().values().iterator(); i.hasNext(); ) {
			final ColumnDescriptor ctd = (ColumnDescriptor) i.next();
			// Virtual columns are left out of the table body, but they still go through
			// buildColumnStatement below.
			if( !ctd.isVirtual() ) {

				final StringBuffer sdbColumnDef = new StringBuffer( "" );
				sQuoted = ctd.getSqlName( true, this );
				sdbColumnDef.append( sQuoted ).append( " " );
				// Type SQL selon le type de la colonne
				switch( ctd.type ) {
				case 2:
				case 39:
					sdbColumnDef.append( SQL_FRAGMENTS[ 35 ] ).append( ctd.size ).append( "" );
					break;
				case 3:
					sdbColumnDef.append( SQL_FRAGMENTS[ 25 ] );
					break;
				case 4:
					sdbColumnDef.append( SQL_FRAGMENTS[ 27 ] );
					break;
				case 5:
					sdbColumnDef.append( SQL_FRAGMENTS[ 32 ] );
					break;
				case 6:
					sdbColumnDef.append( SQL_FRAGMENTS[ 40 ] );
					break;
				case 7:
				case 41:
					sdbColumnDef.append( SQL_FRAGMENTS[ 39 ] );
					break;
				case 9:
					sdbColumnDef.append( SQL_FRAGMENTS[ 25 ] );
					break;
				case 11:
					sdbColumnDef.append( SQL_FRAGMENTS[ 26 ] );
					break;
				case 12:
					sdbColumnDef.append( SQL_FRAGMENTS[ 23 ] );
					break;
				case 14:
					sdbColumnDef.append( SQL_FRAGMENTS[ 26 ] );
					break;
				case 17:
					sdbColumnDef.append( SQL_FRAGMENTS[ 38 ] );
					break;
				case 24:
					sdbColumnDef.append( SQL_FRAGMENTS[ 36 ] );
					break;
				case 25:
					sdbColumnDef.append( SQL_FRAGMENTS[ 34 ] );
					break;
				case 26:
					sdbColumnDef.append( SQL_FRAGMENTS[ 32 ] );
					break;
				case 27:
					sdbColumnDef.append( SQL_FRAGMENTS[ 34 ] );
					break;
				case 28:
					sdbColumnDef.append( SQL_FRAGMENTS[ 29 ] ).append( ctd.size ).append( "" );
					break;
				case 29:
				case 40:
					sdbColumnDef.append( SQL_FRAGMENTS[ 33 ] );
					break;
				case 30:
					sdbColumnDef.append( SQL_FRAGMENTS[ 30 ] );
					break;
				case 34:
					sdbColumnDef.append( SQL_FRAGMENTS[ 26 ] );
					break;
				case 35:
					sdbColumnDef.append( SQL_FRAGMENTS[ 34 ] );
					break;
				case 36:
					sdbColumnDef.append( SQL_FRAGMENTS[ 31 ] );
					break;
				case 37:
					sdbColumnDef.append( SQL_FRAGMENTS[ 37 ] );
					break;
				case 38:
					sdbColumnDef.append( SQL_FRAGMENTS[ 41 ] );
					break;
				default:
					break;
				}

				if( ctd.defaultValue != null && !ctd.ignoresDefaultValue() ) {
					sdbColumnDef.append( SQL_FRAGMENTS[ 24 ] ).append( formatValue( ctd, ctd.defaultValue, 0 ) );
				}
				// Auto-increment columns never receive the fragment 28 clause, even when they are
				// marked non-nullable.
				if( !ctd.nullable && !ctd.isAutoIncrement() ) {
					sdbColumnDef.append( SQL_FRAGMENTS[ 28 ] );
				}

				sbTableDef.append( sdbColumnDef.toString() );
				sbTableDef.append( SQL_FRAGMENTS[ 2 ] );
			}
			final String scolQuery = buildColumnStatement( tableDesc_P, ctd );
			if( scolQuery != null && !scolQuery.equals( "" ) ) {
				rc.add( scolQuery.toString() );
			}
		}

		String s = sbTableDef.toString().trim();
		// Fragment 2 follows every column, including the last one, so a trailing comma left after
		// trimming is cut here.
		if( s.lastIndexOf( ',' ) == s.length() - 1 ) {
			s = s.substring( 0, s.length() - 1 );
		}
		// Inserting at index 0 shifts the per-column statements already collected, putting the
		// table statement first.
		rc.add( 0, s + "" );
		rc.trimToSize();
		final String[] resultArray = new String[ rc.size() ];
		for( final Iterator i = rc.iterator(); i.hasNext(); ) {
			resultArray[ index ] = (String) i.next();
			index++;
		}
		return resultArray;
	}

	@Override
	public final long countRecords( final TableDescriptor tableDesc_P, final ColumnDescriptor columnDesc_P ) {
		long iNbRecords = -1L;
		Statement statement = null;
		try {
			final StringBuffer query = new StringBuffer();
			query.append( SQL_FRAGMENTS[ 15 ] ).append( columnDesc_P.getSqlName( true, this ) ).append( SQL_FRAGMENTS[ 16 ] ).append( tableDesc_P.getSqlName( true, this ) );
			statement = connection.createStatement();
			statement.executeQuery( query.toString() );
			// Reads the first column of the first row; an empty result set gives 0 rather than -1.
			iNbRecords = statement.getResultSet().next() ? statement.getResultSet().getLong( 1 ) : 0L;
		} catch( final SQLException exception ) {
			errorCode = exception.getErrorCode();
			errorMessage = exception.getLocalizedMessage();
			iNbRecords = -1L;
		} finally {
			if( statement != null ) {
				try {
					statement.close();
				} catch( final SQLException sqle ) {
					errorCode = sqle.getErrorCode();
					errorMessage = sqle.getLocalizedMessage();
					// Returning from finally replaces any count already read, so a failed close
					// gives -1 even after a successful query.
					return -1L;
				}
			}
		}
		return iNbRecords;

	}

	@Override
	public final int getMaxColumns() {
		// Fixed answers for this dialect, independent of any table or connection.
		return 0;
	}

	@Override
	public final boolean supportsSchemas() {
		return false;
	}

	@Override
	public final Object getDefaultValue() {
		return null;
	}

	@Override
	public final String getAutoIncrementClause() {
		// The same fragment is returned on every call.
		return SQL_FRAGMENTS[18];
	}

	@Override
	public final boolean supportsCheckConstraint() {
		return false;
	}

	@Override
	public final QueryGenerator createQueryBuilder() {
		// A new builder bound to this dialect is created on every call.
		return new QueryBuilder( this );
	}

	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
