/*
 * Holds the application's HF state: the file descriptions parsed from the project's analysis
 * resource, the last file used, and one SQLite database named after the analysis. getAnalyse
 * rebuilds the descriptions whenever the project's analysis name changes, and getBase reopens the
 * database when it is closed or its path no longer matches. requete, instruction and executer are
 * the only ways the descriptors reach SQLite, and each turns an SQLException into an HF error. It
 * also serves as every file's dialect, through the default formatValue.
 */
package fr.pcsoft.wdjava.database.hf;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.TypeConstants;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.database.hf.requete.QueryDescriptor;

/**
 * Le contexte HF de l'application : les fichiers de l'analyse du projet, ses requetes, le dernier
 * fichier utilise et la base SQLite qui les tient, dans le dossier des bases de l'application.
 *
 * L'analyse est la ressource "analyses/<nom>.txt" : un bloc "[fichier]" par fichier de donnees,
 * puis une rubrique par ligne, "nom type" (entier, reel, chaine, booleen), suivie de "cle" pour une cle.
 */
public class WDHF_Contexte implements DatabaseDialect
{
	private static final WDHF_Contexte instance = new WDHF_Contexte();

	private String nomAnalyse;
	/**
	 * Files by normalised name, in analysis order.
	 */
	private final Map<String, TableDescriptor> fichiers = new LinkedHashMap<String, TableDescriptor>();
	private SQLiteDatabase base;
	/** Le fichier de la derniere fonction HF, celui des fonctions appelees sans fichier. */
	TableDescriptor dernier;

	public static WDHF_Contexte getInstance()
	{
		return instance;
	}

	/** Nom sans casse ni accent. */
	public static String normaliser(String nom)
	{
		// Locale.ROOT keeps the lower-casing independent of the device language, so the same name
		// always gives the same key.
		return StringUtils.normalize(nom).toLowerCase(Locale.ROOT);
	}

	/** Les fichiers de l'analyse du projet, lus a la premiere demande. */
	private Map<String, TableDescriptor> getAnalyse()
	{
		String nom = WDProjet.getInstance().getNomAnalyseProjet();
		// The map caches one analysis; a new name clears it and dernier, which could still point
		// to a file of the old analysis.
		if (nom.equals(nomAnalyse))
		{
			return fichiers;
		}
		nomAnalyse = nom;
		fichiers.clear();
		dernier = null;
		InputStream flux = WDHF_Contexte.class.getResourceAsStream("/analyses/" + nom + ".txt");
		if (flux == null)
		{
			WDErreurManager.raise("L'analyse " + nom + " est introuvable");
		}
		try (BufferedReader lecteur = new BufferedReader(new InputStreamReader(flux, StandardCharsets.UTF_8)))
		{
			TableDescriptor fichier = null;
			for (String ligne = lecteur.readLine(); ligne != null; ligne = lecteur.readLine())
			{
				ligne = ligne.trim();
				if (ligne.isEmpty() || ligne.startsWith("#"))
				{
					continue;
				}
				if (ligne.startsWith("["))
				{
					// A header such as [Client] gives the file name Client, the brackets dropped
					// as the first and last characters.
					fichier = new TableDescriptor(ligne.substring(1, ligne.length() - 1));
					fichiers.put(normaliser(fichier.getName()), fichier);
					continue;
				}
				String[] mots = ligne.split("\\s+");
				// "age entier cle" adds an integer key column age, "nom chaine" a string column;
				// an unknown type word gives a string.
				fichier.ajouterRubrique(mots[0], getType(mots[1]), mots.length > 2 && mots[2].equals("cle"));
			}
		}
		catch (IOException e)
		{
			WDErreurManager.raise("Lecture de l'analyse " + nom + " impossible : " + e.getMessage());
		}
		return fichiers;
	}

	private static int getType(String type)
	{
		switch (type)
		{
			case "entier":
				return TypeConstants.ENTIER4;
			case "reel":
				return TypeConstants.REEL;
			case "booleen":
				return TypeConstants.BOOLEEN;
			default:
				return TypeConstants.CHAINE;
		}
	}

	public Collection<TableDescriptor> getFichiers()
	{
		return getAnalyse().values();
	}

	/** La requete du projet de ce nom, ou null. */
	public QueryDescriptor getRequete(String nom)
	{
		return WDProjet.getInstance().getRequeteWDR(nom);
	}

	/** Le fichier ou la requete nommes ; null, ou une erreur quand bErreur, s'il n'y en a pas. */
	public TableDescriptor getTable(String nom, boolean bErreur)
	{
		// Files of the analysis come first, then the project's queries, so a file hides a query of
		// the same name.
		TableDescriptor table = getAnalyse().get(normaliser(nom));
		if (table == null)
		{
			table = getRequete(nom);
		}
		if (table == null && bErreur)
		{
			WDErreurManager.raise("Le fichier de donnees \"" + nom + "\" n'existe pas dans l'analyse");
		}
		return table;
	}

	public TableDescriptor findTable(String nom)
	{
		// A null name gives null without an error.
		return nom != null ? getTable(nom, false) : null;
	}

	/** Aucun alias de fichier n'est declare : seuls les noms des fichiers sont connus. */
	public TableDescriptor findTableAlias(String nom)
	{
		return null;
	}

	/**
	 * La base de l'analyse, ouverte (et creee) au besoin dans le dossier des bases de l'application ;
	 * quand le projet le demande, ses fichiers absents y sont crees a son ouverture.
	 */
	public SQLiteDatabase getBase()
	{
		File fichier = WDAppManager.getContext().getDatabasePath(WDProjet.getInstance().getNomAnalyseProjet() + ".db");
		// The path follows the current analysis, so a change of analysis opens a different
		// database file.
		if (base == null || !base.isOpen() || !fichier.getPath().equals(base.getPath()))
		{
			fichier.getParentFile().mkdirs();
			// base is set before the tables are created, so the getBase calls that creer makes
			// through executer find it open with the same path and do not reopen it.
			base = SQLiteDatabase.openOrCreateDatabase(fichier, null);
			if (WDProjet.getInstance().isCreationAutomatiqueFichierDonnees())
			{
				for (TableDescriptor table : getFichiers())
				{
					table.creer();
				}
			}
		}
		return base;
	}

	/** Lance une lecture SQL, les valeurs en parametres ; une erreur SQL est une erreur. */
	Cursor requete(String sql, String... args)
	{
		try
		{
			// rawQuery binds args as strings to the ? placeholders, in order.
			return getBase().rawQuery(sql, args);
		}
		catch (SQLException e)
		{
			WDErreurManager.raise("Erreur HF : " + e.getMessage());
			return null;
		}
	}

	/** Prepare une instruction SQL ; une erreur SQL est une erreur. */
	SQLiteStatement instruction(String sql)
	{
		try
		{
			return getBase().compileStatement(sql);
		}
		catch (SQLException e)
		{
			WDErreurManager.raise("Erreur HF : " + e.getMessage());
			return null;
		}
	}

	void executer(String sql)
	{
		try
		{
			getBase().execSQL(sql);
		}
		catch (SQLException e)
		{
			WDErreurManager.raise("Erreur HF : " + e.getMessage());
		}
	}
}
