/*
 * Maps an HF data file onto a SQLite table keyed by a record number column, holding the column
 * buffers, the current record number and the current search. A search is a list of record numbers
 * in ascending order: parcourir stores it and lireSuivant walks it, reading each record into the
 * buffers with lire. Writes build SQL from the columns in map order and bind the buffers through
 * lier, so column order and parameter indices always agree. All SQL goes through the shared
 * WDHF_Contexte, and saveContext lets WDHF_Manager put a saved position back later.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.database.hf.sql.JdbcDialect;

/**
 * Fichier de donnees HF sur une table SQLite : ses rubriques, son enregistrement en cours (le buffer)
 * et sa derniere recherche, que la lecture suivante continue. Chaque enregistrement a un numero,
 * la colonne NUMENR de la table.
 */
public class TableDescriptor extends WDObjet implements TableSource
{
	/** Colonne du numero d'enregistrement. */
	static final String NUMENR = "\"_numenr\"";

	private final String name;
	/**
	 * Keyed by normalised name, in the order columns were added; that order gives the table's
	 * column list and the parameter indices 1 to n used by lier.
	 */
	protected final Map<String, ColumnDescriptor> colonnes = new LinkedHashMap<String, ColumnDescriptor>();
	/** Numero de l'enregistrement en cours, -1 quand aucun n'est en cours. */
	protected long numeroEnCours = -1;
	protected boolean trouve;
	/**
	 * Record numbers of the current search, and the index of the last one read: -1 before the
	 * first read, the list size once it is used up.
	 */
	private List<Long> recherche = Collections.emptyList();
	private int position;
	private String motDePasse;

	public TableDescriptor(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public String getNomType()
	{
		return "Fichier";
	}

	/** Ajoute une rubrique a la description du fichier. */
	void ajouterRubrique(String nom, int type, boolean cle)
	{
		colonnes.put(WDHF_Contexte.normaliser(nom), new ColumnDescriptor(this, nom, type, cle));
	}

	public Map<String, ColumnDescriptor> getColumns()
	{
		return colonnes;
	}

	/** La rubrique nommee (sans casse ni accent), null quand le fichier ne l'a pas. */
	public ColumnDescriptor getItem(String nom)
	{
		return colonnes.get(WDHF_Contexte.normaliser(nom));
	}

	/** La rubrique nommee (sans casse ni accent) ; erreur quand le fichier ne l'a pas. */
	public ColumnDescriptor getRubriqueSansCasseNiAccent(String nom)
	{
		ColumnDescriptor colonne = getItem(nom);
		if (colonne == null)
		{
			WDErreurManager.raise("La rubrique \"" + nom + "\" n'existe pas dans le fichier " + getName());
		}
		return colonne;
	}

	public String getSqlName(boolean entreGuillemets, JdbcDialect dialecte)
	{
		if (!entreGuillemets)
		{
			return getName();
		}
		return dialecte != null ? dialecte.quoteIdentifier(getName()) : "\"" + getName() + "\"";
	}

	public DatabaseDialect getDialect()
	{
		return WDHF_Contexte.getInstance();
	}

	public void setMotDePasse(String motDePasse)
	{
		this.motDePasse = motDePasse;
	}

	public String getMotDePasse()
	{
		return motDePasse;
	}

	public boolean isFound()
	{
		return trouve;
	}

	/** Cree la table du fichier et ses cles si elles n'existent pas. */
	public void creer()
	{
		// For a file Client with nom (string) and age (integer key): CREATE TABLE IF NOT EXISTS
		// "Client" ("_numenr" INTEGER PRIMARY KEY, "nom" TEXT, "age" INTEGER), then an index on
		// "age".
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getSqlName(true, null)).append(" (").append(NUMENR).append(" INTEGER PRIMARY KEY");
		for (ColumnDescriptor colonne : colonnes.values())
		{
			sql.append(", ").append(colonne.getSqlName(true, null)).append(' ').append(colonne.getTypeSql());
		}
		WDHF_Contexte contexte = WDHF_Contexte.getInstance();
		contexte.executer(sql.append(')').toString());
		for (ColumnDescriptor colonne : colonnes.values())
		{
			if (colonne.isKey())
			{
				contexte.executer(KeyStatements.forColumn(this, colonne));
			}
		}
	}

	/** Numeros des enregistrements qui verifient la condition SQL (tous quand elle est nulle), dans l'ordre. */
	public List<Long> selectionner(String condition, String... args)
	{
		List<Long> numeros = new ArrayList<Long>();
		// Values travel as bound string arguments, not inside the SQL text; ORDER BY keeps
		// searches in record number order.
		Cursor curseur = WDHF_Contexte.getInstance().requete("SELECT " + NUMENR + " FROM " + getSqlName(true, null) + (condition != null ? " WHERE " + condition : "") + " ORDER BY " + NUMENR, args);
		try
		{
			while (curseur.moveToNext())
			{
				numeros.add(curseur.getLong(0));
			}
		}
		finally
		{
			curseur.close();
		}
		return numeros;
	}

	/** Numeros des enregistrements dont la cle vaut la valeur. */
	public List<Long> selectionnerCle(String nomCle, WDObjet valeur)
	{
		ColumnDescriptor cle = getRubriqueSansCasseNiAccent(nomCle);
		// Key ville and value Lyon give the condition "ville" = ? with the argument Lyon, first
		// converted to the key's type.
		return selectionner(cle.getSqlName(true, null) + " = ?", cle.argument(valeur));
	}

	/** HLitRecherchePremier : premier enregistrement dont la cle vaut la valeur. */
	public boolean rechercher(String nomCle, WDObjet valeur)
	{
		return parcourir(selectionnerCle(nomCle, valeur));
	}

	/** Prend les numeros comme recherche en cours et lit le premier. */
	protected boolean parcourir(List<Long> numeros)
	{
		recherche = numeros;
		position = -1;
		return lireSuivant();
	}

	/** HLitSuivant : enregistrement suivant de la recherche ; ceux supprimes depuis sont passes. */
	public boolean lireSuivant()
	{
		// Search [4, 7, 9] with 4 read (position 0): if 7 has been deleted, lire(7) is false and
		// the loop goes on to 9; after 9 the next call ends the loop, sets position to 3 and
		// reports not found.
		while (position < recherche.size() - 1)
		{
			if (lire(recherche.get(++position)))
			{
				return true;
			}
		}
		position = recherche.size();
		numeroEnCours = -1;
		return trouve = false;
	}

	/** Lit l'enregistrement de numero donne dans le buffer ; faux quand il n'existe plus. */
	public boolean lire(long numero)
	{
		Cursor curseur = WDHF_Contexte.getInstance().requete("SELECT * FROM " + getSqlName(true, null) + " WHERE " + NUMENR + " = ?", String.valueOf(numero));
		try
		{
			// A missing record leaves the buffer, the current number and trouve as they were;
			// callers decide what that means.
			if (!curseur.moveToFirst())
			{
				return false;
			}
			for (ColumnDescriptor colonne : colonnes.values())
			{
				colonne.lire(curseur);
			}
		}
		finally
		{
			curseur.close();
		}
		numeroEnCours = numero;
		return trouve = true;
	}

	/** HRAZ : les rubriques a leur valeur vide, aucun enregistrement en cours. */
	public boolean raz()
	{
		// Only the buffer and the current number change: the search and trouve stay, so
		// lireSuivant still continues from the same place.
		for (ColumnDescriptor colonne : colonnes.values())
		{
			colonne.razVariable();
		}
		numeroEnCours = -1;
		return true;
	}

	/** HAjoute : le buffer devient un nouvel enregistrement, qui est l'enregistrement en cours. */
	public boolean ajouter()
	{
		// The number column gets a literal NULL, so SQLite assigns the next rowid and the first ?
		// is the first column, matching lier's index 1: ("_numenr", "nom", "age") VALUES (NULL, ?,
		// ?).
		StringBuilder noms = new StringBuilder(NUMENR);
		StringBuilder valeurs = new StringBuilder("NULL");
		for (ColumnDescriptor colonne : colonnes.values())
		{
			noms.append(", ").append(colonne.getSqlName(true, null));
			valeurs.append(", ?");
		}
		SQLiteStatement instruction = WDHF_Contexte.getInstance().instruction("INSERT INTO " + getSqlName(true, null) + " (" + noms + ") VALUES (" + valeurs + ")");
		try
		{
			lier(instruction);
			// executeInsert gives the new row number, or -1 on failure, which makes the result
			// false.
			numeroEnCours = instruction.executeInsert();
		}
		finally
		{
			instruction.close();
		}
		return numeroEnCours >= 0;
	}

	/** HModifie : l'enregistrement en cours prend les valeurs du buffer. */
	public boolean modifier()
	{
		if (numeroEnCours < 0)
		{
			return false;
		}
		StringBuilder sql = new StringBuilder("UPDATE ").append(getSqlName(true, null)).append(" SET ");
		String separateur = "";
		for (ColumnDescriptor colonne : colonnes.values())
		{
			sql.append(separateur).append(colonne.getSqlName(true, null)).append(" = ?");
			separateur = ", ";
		}
		SQLiteStatement instruction = WDHF_Contexte.getInstance().instruction(sql.append(" WHERE ").append(NUMENR).append(" = ?").toString());
		try
		{
			lier(instruction);
			// The WHERE parameter comes after the n column parameters, so its index is n + 1.
			instruction.bindLong(colonnes.size() + 1, numeroEnCours);
			// False when no row changed, for example when the record was deleted after it was
			// read.
			return instruction.executeUpdateDelete() > 0;
		}
		finally
		{
			instruction.close();
		}
	}

	/** HEnregistre : modifie l'enregistrement en cours, ou ajoute le buffer quand aucun n'est en cours. */
	public boolean enregistrer()
	{
		return numeroEnCours >= 0 ? modifier() : ajouter();
	}

	/** HSupprime : supprime l'enregistrement en cours ; la recherche en cours continue apres lui. */
	public boolean supprimer()
	{
		if (numeroEnCours < 0)
		{
			return false;
		}
		SQLiteStatement instruction = WDHF_Contexte.getInstance().instruction("DELETE FROM " + getSqlName(true, null) + " WHERE " + NUMENR + " = ?");
		try
		{
			instruction.bindLong(1, numeroEnCours);
			instruction.executeUpdateDelete();
		}
		finally
		{
			instruction.close();
		}
		// The search list is left alone, so the next lireSuivant moves on to the record after the
		// deleted one.
		numeroEnCours = -1;
		return true;
	}

	/** HNbEnr : nombre d'enregistrements du fichier. */
	public long compter()
	{
		Cursor curseur = WDHF_Contexte.getInstance().requete("SELECT COUNT(*) FROM " + getSqlName(true, null));
		try
		{
			return curseur.moveToFirst() ? curseur.getLong(0) : 0;
		}
		finally
		{
			curseur.close();
		}
	}

	private void lier(SQLiteStatement instruction)
	{
		int indice = 1;
		for (ColumnDescriptor colonne : colonnes.values())
		{
			colonne.lier(instruction, indice++);
		}
	}

	/** Garde la position du fichier (enregistrement en cours et recherche) ; WDHF_Manager.releaseContext la rend. */
	public int saveContext(ColumnDescriptor cle)
	{
		// parcourir replaces the search list rather than changing it, so the captured list still
		// holds the saved search.
		final long numero = numeroEnCours;
		final boolean dejaTrouve = trouve;
		final List<Long> numeros = recherche;
		final int rang = position;
		return WDHF_Manager.sauverContexte(new Runnable()
		{
			@Override
			public void run()
			{
				// Re-reading the saved record refills the buffer; when none was current or it has
				// since been deleted, no record is current, and the buffer keeps its present
				// values.
				if (numero < 0 || !lire(numero))
				{
					numeroEnCours = -1;
				}
				trouve = dejaTrouve;
				recherche = numeros;
				position = rang;
			}
		});
	}

	/** Recherche de la valeur sur la cle donnee (les options de la liaison n'en changent rien). */
	public boolean seek(ColumnDescriptor cle, WDObjet valeur, boolean bGenerique, boolean bPremier, int option)
	{
		// Only the key's name is used, looked up in this file, so a key from openKey, which has no
		// table, works; whether a record was found is left in isFound.
		rechercher(cle.name, valeur);
		return true;
	}
}
