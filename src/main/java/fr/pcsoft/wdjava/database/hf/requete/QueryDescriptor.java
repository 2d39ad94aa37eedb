/*
 * Runs a query's SQL against the SQLite base and keeps the whole result in memory, so it can be
 * browsed like a file. executer asks the subclass for the SQL and its bound values. It reads every
 * row into lignes, fills the column descriptors keyed by normalised name, then hands the row
 * numbers 0..n-1 to parcourir. lire later copies one stored row into those columns. A query must
 * be executed before lire or compter give anything.
 */
package fr.pcsoft.wdjava.database.hf.requete;

import java.util.ArrayList;
import java.util.List;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.TypeConstants;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;

/**
 * Requete HF : son resultat se lit comme un fichier (enregistrement en cours, rubriques sans casse
 * ni accent, lecture suivante). Executee, elle se place sur son premier enregistrement.
 */
public abstract class QueryDescriptor extends TableDescriptor
{
	/**
	 * One array per row, cells in column order; empty until a SELECT succeeds.
	 */
	private final List<WDObjet[]> lignes = new ArrayList<WDObjet[]>();
	/**
	 * Starts empty, so lire has no column to fill before the first SELECT.
	 */
	private ColumnDescriptor[] resultat = new ColumnDescriptor[0];

	protected QueryDescriptor()
	{
		super(null);
	}

	/** Nom de la requete dans le projet. */
	public abstract String getNomLogique();

	/** Le SQL a executer ; les valeurs de ses parametres, dans l'ordre, vont dans args. Null quand il n'y en a pas. */
	protected abstract String getSql(WDObjet[] parametres, List<String> args);

	@Override
	public String getName()
	{
		return getNomLogique();
	}

	/** HExecuteRequete : faux quand le SQL echoue. */
	public boolean executer(WDObjet[] parametres)
	{
		List<String> args = new ArrayList<String>();
		String sql = getSql(parametres, args);
		// Clearing the rows and browsing an empty list first means a null SQL or a failed
		// statement leaves nothing readable from the previous run.
		lignes.clear();
		parcourir(new ArrayList<Long>());
		if (sql == null)
		{
			return false;
		}
		SQLiteDatabase base = WDHF_Contexte.getInstance().getBase();
		try
		{
			// Only text that starts with SELECT, in any case after trimming, is read as a result:
			// " select * from T" gives rows, while "UPDATE T ..." goes to execSQL and returns true
			// with no rows.
			if (!sql.trim().regionMatches(true, 0, "SELECT", 0, 6))
			{
				base.execSQL(sql, args.toArray());
				return true;
			}
			Cursor curseur = base.rawQuery(sql, args.toArray(new String[0]));
			try
			{
				lireResultat(curseur);
			}
			finally
			{
				curseur.close();
			}
		}
		catch (SQLException e)
		{
			return false;
		}
		// Row numbers are plain ranks: three rows give [0, 1, 2], which lire uses as list indexes.
		List<Long> numeros = new ArrayList<Long>();
		for (long i = 0; i < lignes.size(); i++)
		{
			numeros.add(i);
		}
		parcourir(numeros);
		return true;
	}

	/** Les colonnes et les lignes du resultat. */
	private void lireResultat(Cursor curseur)
	{
		colonnes.clear();
		resultat = new ColumnDescriptor[curseur.getColumnCount()];
		for (int i = 0; i < resultat.length; i++)
		{
			// The column type is left unknown because each cell's type is taken row by row below.
			resultat[i] = new ColumnDescriptor(this, curseur.getColumnName(i), TypeConstants.INCONNU, false);
			colonnes.put(WDHF_Contexte.normaliser(resultat[i].name), resultat[i]);
		}
		while (curseur.moveToNext())
		{
			WDObjet[] ligne = new WDObjet[resultat.length];
			for (int i = 0; i < ligne.length; i++)
			{
				// SQLite gives the type per value, so one column can hold an integer in one row
				// and text in another; NULL and every other type become a WDChaine, NULL as "".
				switch (curseur.getType(i))
				{
					case Cursor.FIELD_TYPE_INTEGER:
						ligne[i] = new WDEntier8(curseur.getLong(i));
						break;
					case Cursor.FIELD_TYPE_FLOAT:
						ligne[i] = new WDReel(curseur.getDouble(i));
						break;
					default:
						ligne[i] = new WDChaine(curseur.isNull(i) ? "" : curseur.getString(i));
						break;
				}
			}
			lignes.add(ligne);
		}
	}

	/** Ligne de rang donne du resultat. */
	@Override
	public boolean lire(long numero)
	{
		// A rank equal to or past the row count is refused, for example 3 on a three-row result,
		// and the current record stays unchanged.
		if (numero >= lignes.size())
		{
			return false;
		}
		WDObjet[] ligne = lignes.get((int) numero);
		for (int i = 0; i < ligne.length; i++)
		{
			// Cells and result columns share indexes because both are sized by the same cursor
			// column count.
			resultat[i].setValeurLue(ligne[i]);
		}
		numeroEnCours = numero;
		return trouve = true;
	}

	@Override
	public long compter()
	{
		return lignes.size();
	}
}
