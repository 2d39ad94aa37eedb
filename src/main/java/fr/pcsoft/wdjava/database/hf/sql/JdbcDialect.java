/*
 * Holds one JDBC connection and runs parameterised statements on it. A failure does not throw; it
 * records its code and message in errorCode and errorMessage. connect must succeed before
 * runStatement, which uses the connection field directly. Subclasses supply everything specific to
 * a database: identifier quoting, type names, creation statements and the QueryGenerator for their
 * SQL.
 */
package fr.pcsoft.wdjava.database.hf.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.DatabaseDialect;
import fr.pcsoft.wdjava.database.hf.KeyStatements;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;
import fr.pcsoft.wdjava.database.hf.requete.parsing.QueryGenerator;

/**
 * Base des dialectes d'une base reliee par JDBC : la connexion et l'execution parametree.
 * Chaque dialecte donne ses noms, ses types et ses instructions de creation.
 */
public abstract class JdbcDialect implements DatabaseDialect
{
	/**
	 * Null until connect succeeds, and replaced by each later successful connect.
	 */
	protected Connection connection;
	/**
	 * Set only from a SQLException; a missing driver class changes errorMessage alone, so the code
	 * may still hold an earlier failure's value.
	 */
	protected int errorCode;
	protected String errorMessage;

	/** Ouvre la connexion a l'URL JDBC donnee, le pilote etant la classe nommee. */
	public boolean connect(String sConnectionString, String sUser, String sPassword, String sDriverLib, String sExtraString)
	{
		try
		{
			if (sDriverLib != null && !sDriverLib.isEmpty())
			{
				// Loading the named driver class lets it register with DriverManager before the
				// URL is resolved; a null or empty name relies on a driver that is already
				// registered.
				Class.forName(sDriverLib);
			}
			connection = DriverManager.getConnection(sConnectionString, sUser, sPassword);
			return true;
		}
		catch (ClassNotFoundException e)
		{
			errorMessage = e.getMessage();
			return false;
		}
		catch (SQLException e)
		{
			errorCode = e.getErrorCode();
			errorMessage = e.getLocalizedMessage();
			return false;
		}
	}

	/** Execute l'instruction, les valeurs liees en parametres. */
	public boolean runStatement(String sql, Object[] parametres)
	{
		// try-with-resources closes the statement on success and on failure.
		try (PreparedStatement instruction = connection.prepareStatement(sql))
		{
			// JDBC indexes start at 1, so parametres[0] binds the first "?"; null parametres binds
			// nothing.
			for (int i = 0; parametres != null && i < parametres.length; i++)
			{
				instruction.setObject(i + 1, parametres[i]);
			}
			// Whether the statement returns rows is ignored; success only means no SQLException
			// was thrown.
			instruction.execute();
			return true;
		}
		catch (SQLException e)
		{
			errorCode = e.getErrorCode();
			errorMessage = e.getLocalizedMessage();
			return false;
		}
	}

	/** Nom du type de pilote de code donne : le dialecte de base n'en connait aucun. */
	public String getTypeName(int iDriverSqlType)
	{
		// Subclasses that know driver type codes override this; the empty string stands for no
		// name.
		return "";
	}

	public String getQuoteMarker()
	{
		return "\"";
	}

	/** Instruction de la cle de la colonne, null quand elle n'en est pas une. */
	public String buildColumnStatement(TableDescriptor table, ColumnDescriptor colonne)
	{
		return KeyStatements.forColumn(table, colonne);
	}

	protected abstract Object readTimestamp(ColumnDescriptor colonne, ResultSet resultat, int iColonne);

	public abstract String quoteIdentifier(String identifiant);

	public abstract String formatPair(String sTable, String sColonne);

	public abstract String buildColumnType(String sType, String sMaxCharSize, String sMinCharSize, String sExtraName, int iFlag);

	public abstract String buildColumnTypeWithSize(String sType, String sMaxCharSize, String sMinCharSize, String sExtraName, long lTailleLogique, long lTaillePhysique);

	public abstract boolean supportsColumnComment(TableDescriptor table, ColumnDescriptor colonne);

	public abstract String[] buildCreateTableStatements(TableDescriptor table);

	public abstract long countRecords(TableDescriptor table, ColumnDescriptor colonne);

	public abstract int getMaxColumns();

	public abstract boolean supportsSchemas();

	public abstract Object getDefaultValue();

	public abstract String getAutoIncrementClause();

	public abstract boolean supportsCheckConstraint();

	public abstract QueryGenerator createQueryBuilder();
}
