/*
 * Describes one column of a data file or query result and holds its value for the current record
 * in a buffer object created from the column type. TableDescriptor drives the SQLite side:
 * getTypeSql gives the column type for CREATE TABLE, lire copies a cursor row into the buffer, and
 * lier binds the buffer to an INSERT or UPDATE parameter. All WDObjet accessors forward to the
 * buffer, so reading or assigning the column reads or writes the current record.
 */
package fr.pcsoft.wdjava.database.hf;

import java.math.BigDecimal;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.TypeConstants;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.database.hf.sql.JdbcDialect;

/**
 * Rubrique d'un fichier HF (ou colonne du resultat d'une requete) : sa description et sa valeur
 * dans l'enregistrement en cours. La lire ou l'affecter lit ou ecrit le buffer du fichier.
 */
public class ColumnDescriptor extends WDObjet implements FieldItem
{
	public final TableDescriptor table;
	public final String name;
	/** Type de la rubrique (TypeConstants). */
	public final int type;
	public int size;
	public Object defaultValue;
	public boolean nullable = true;
	/**
	 * Key flag: KeyStatements and TableDescriptor.creer build an index for each key column.
	 */
	private final boolean cle;
	/**
	 * Buffer of the current record; its class follows type, except after setValeurLue.
	 */
	private WDObjet valeur;

	public ColumnDescriptor(TableDescriptor table, String name, int type, boolean cle)
	{
		this.table = table;
		this.name = name;
		this.type = type;
		this.cle = cle;
		valeur = creerValeur(type);
	}

	/** Une valeur vide du type donne. */
	private static WDObjet creerValeur(int type)
	{
		// Every type other than integer, real and boolean, an unknown type included, is held as a
		// string.
		switch (type)
		{
			case TypeConstants.ENTIER4:
				return new WDEntier4();
			case TypeConstants.REEL:
				return new WDReel();
			case TypeConstants.BOOLEEN:
				return new WDBooleen();
			default:
				return new WDChaine();
		}
	}

	public boolean isKey()
	{
		return cle;
	}

	public boolean isVirtual()
	{
		return false;
	}

	public boolean isAutoIncrement()
	{
		return false;
	}

	public boolean ignoresDefaultValue()
	{
		return false;
	}

	/** Nom de la rubrique en SQL, entre guillemets (ceux du dialecte quand il est donne). */
	public String getSqlName(boolean entreGuillemets, JdbcDialect dialecte)
	{
		if (!entreGuillemets)
		{
			return name;
		}
		return dialecte != null ? dialecte.quoteIdentifier(name) : "\"" + name + "\"";
	}

	/** Type de la colonne SQLite. */
	String getTypeSql()
	{
		// Booleans are stored as INTEGER, which matches lier binding 1 or 0 and lire reading them
		// back with getLong.
		switch (type)
		{
			case TypeConstants.ENTIER4:
			case TypeConstants.BOOLEEN:
				return "INTEGER";
			case TypeConstants.REEL:
				return "REAL";
			default:
				return "TEXT";
		}
	}

	/** Lit la colonne de meme nom du curseur dans le buffer. */
	void lire(Cursor curseur)
	{
		int i = curseur.getColumnIndex(name);
		// A column missing from the cursor (index -1) or holding SQL NULL empties the buffer
		// instead of failing.
		if (i < 0 || curseur.isNull(i))
		{
			valeur.razVariable();
		}
		else if (type == TypeConstants.ENTIER4 || type == TypeConstants.BOOLEEN)
		{
			valeur.setValeur(curseur.getLong(i));
		}
		else if (type == TypeConstants.REEL)
		{
			valeur.setValeur(curseur.getDouble(i));
		}
		else
		{
			valeur.setValeur(curseur.getString(i));
		}
	}

	/** Lie la valeur du buffer au parametre d'indice donne. */
	void lier(SQLiteStatement instruction, int indice)
	{
		switch (type)
		{
			case TypeConstants.ENTIER4:
				instruction.bindLong(indice, valeur.getLong());
				break;
			case TypeConstants.BOOLEEN:
				instruction.bindLong(indice, valeur.getBoolean() ? 1 : 0);
				break;
			case TypeConstants.REEL:
				instruction.bindDouble(indice, valeur.getDouble());
				break;
			default:
				instruction.bindString(indice, valeur.getString());
				break;
		}
	}

	/** La valeur donnee, convertie au type de la rubrique, en parametre SQL. */
	String argument(WDObjet v)
	{
		// Converting through a fresh value of the column type leaves the buffer untouched and
		// makes the argument match how lier stores it: a boolean key compares as "1" or "0", the
		// same integers an INSERT writes.
		WDObjet typee = creerValeur(type);
		typee.setValeur(v.getValeur());
		return type == TypeConstants.BOOLEEN ? (typee.getBoolean() ? "1" : "0") : typee.getString();
	}

	/** Colonne d'un resultat de requete : la valeur lue remplace la precedente. */
	public void setValeurLue(WDObjet v)
	{
		// Unlike setValeur, the buffer object itself is replaced, so its class can differ from the
		// one chosen by type.
		valeur = v;
	}

	@Override
	public WDObjet getValeur()
	{
		return valeur;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		// Writes into the existing buffer object, keeping the class chosen from type.
		valeur.setValeur(v.getValeur());
	}

	@Override
	public WDObjet getClone()
	{
		return valeur.getClone();
	}

	@Override
	public void razVariable()
	{
		valeur.razVariable();
	}

	@Override
	public String getNomType()
	{
		return valeur.getNomType();
	}

	@Override
	public int getTypeVar()
	{
		return valeur.getTypeVar();
	}

	@Override
	public boolean isValeurNull()
	{
		return valeur.isValeurNull();
	}

	@Override
	public boolean isNumerique()
	{
		return valeur.isNumerique();
	}

	@Override
	public boolean isEntier()
	{
		return valeur.isEntier();
	}

	@Override
	public boolean isChaine()
	{
		return valeur.isChaine();
	}

	@Override
	public boolean isBooleen()
	{
		return valeur.isBooleen();
	}

	@Override
	public String getString()
	{
		return valeur.getString();
	}

	@Override
	public long getLong()
	{
		return valeur.getLong();
	}

	@Override
	public double getDouble()
	{
		return valeur.getDouble();
	}

	@Override
	public BigDecimal getBigDecimal()
	{
		return valeur.getBigDecimal();
	}

	@Override
	public boolean getBoolean()
	{
		return valeur.getBoolean();
	}
}
