/*
 * Implements the HF functions by resolving the file argument to a descriptor and forwarding to it.
 * getFichier is the common entry: a null file means the last one used, and each call records the
 * file it resolves, so naming a file sets the default for later calls without one. getFichiers
 * adds "*" for all files of the analysis. Saved file positions live in a static table keyed by
 * increasing integers; saveContext stores a restore action there and releaseContext runs and
 * removes it.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.TypeConstants;
import fr.pcsoft.wdjava.database.hf.requete.QueryDescriptor;

/**
 * Les fonctions HF que HfFunctions appelle. Un fichier est donne par son descripteur ou son nom ;
 * sans fichier (null), c'est le dernier fichier utilise par une fonction HF.
 */
public class WDHF_Manager
{
	/**
	 * Restore actions by identifier; an entry is removed when it is released.
	 */
	private static final Map<Integer, Runnable> contextes = new HashMap<Integer, Runnable>();
	/**
	 * Last identifier handed out; identifiers start at 1 and are never reused.
	 */
	private static int dernierContexte;

	/** Le fichier donne (le dernier utilise quand il est null), qui devient le dernier utilise. */
	public static TableDescriptor getFichier(WDObjet fichier)
	{
		WDHF_Contexte contexte = WDHF_Contexte.getInstance();
		// A descriptor is used as it is; any other value is taken as a name and looked up, with an
		// error when no file or query has it.
		TableDescriptor table = fichier == null ? contexte.dernier : fichier.checkType(TableDescriptor.class);
		if (table == null && fichier != null)
		{
			table = contexte.getTable(fichier.getString(), true);
		}
		if (table == null)
		{
			WDErreurManager.raise("Aucun fichier de donnees n'a encore ete utilise");
		}
		// HLitRecherchePremier on Client followed by HLitSuivant without a file reads the next
		// record of Client.
		contexte.dernier = table;
		return table;
	}

	/** Le fichier donne, ou tous les fichiers de l'analyse pour "*". */
	private static Collection<TableDescriptor> getFichiers(WDObjet fichier)
	{
		// "*" counts only as a name, never as a descriptor, and this path leaves the last used
		// file unchanged.
		if (fichier != null && fichier.checkType(TableDescriptor.class) == null && fichier.getString().equals("*"))
		{
			return WDHF_Contexte.getInstance().getFichiers();
		}
		return Collections.singletonList(getFichier(fichier));
	}

	/** Nom de la cle donnee par son descripteur ou son nom. */
	public static String getNomCle(WDObjet cle)
	{
		ColumnDescriptor colonne = cle.checkType(ColumnDescriptor.class);
		return colonne != null ? colonne.name : cle.getString();
	}

	/** Rubrique nommee "fichier.rubrique" (indirection), null quand elle n'existe pas. */
	public static ColumnDescriptor getRubrique(String nom)
	{
		int point = nom.indexOf('.');
		// "Client.nom" splits at index 6 into file Client and column nom; no dot, or a dot first,
		// gives null.
		TableDescriptor table = point > 0 ? WDHF_Contexte.getInstance().getTable(nom.substring(0, point), false) : null;
		return table != null ? table.getItem(nom.substring(point + 1)) : null;
	}

	public static TableDescriptor openFile(String nom)
	{
		return WDHF_Contexte.getInstance().getTable(nom, true);
	}

	/** Cle nommee : le fichier ou elle est cherchee est donne par la fonction qui la recoit. */
	public static ColumnDescriptor openKey(WDHF_Contexte contexte, String nom)
	{
		// No table and an unknown type, so its buffer is a string; only the name matters, since
		// getNomCle and seek look the key up by name in the file they act on.
		return new ColumnDescriptor(null, nom, TypeConstants.INCONNU, true);
	}

	public static QueryDescriptor openQuery(String nom)
	{
		QueryDescriptor requete = WDHF_Contexte.getInstance().getRequete(nom);
		if (requete == null)
		{
			WDErreurManager.raise("La requete \"" + nom + "\" n'existe pas dans le projet");
		}
		return requete;
	}

	/** HCreationSiInexistant : cree le fichier, ou tous ceux de l'analyse ("*"), s'il n'existe pas. */
	public static boolean creerSiInexistant(WDObjet nomTable, int option, String motDePasse, String nomComplet)
	{
		// CREATE TABLE and CREATE INDEX use IF NOT EXISTS, so creating files that already exist
		// changes nothing.
		for (TableDescriptor table : getFichiers(nomTable))
		{
			table.creer();
		}
		return true;
	}

	/** HPasse : le mot de passe du fichier, ou de tous ("*"), garde tel qu'il est donne. */
	public static boolean setMotDePasse(WDObjet nomTable, WDObjet motDePasse)
	{
		for (TableDescriptor table : getFichiers(nomTable))
		{
			table.setMotDePasse(motDePasse.getString());
		}
		return true;
	}

	/** HLitRecherchePremier : premier enregistrement ou la cle vaut la valeur. */
	public static boolean lireRecherchePremier(WDObjet fichier, WDObjet cle, WDObjet valeur, long options)
	{
		return getFichier(fichier).rechercher(getNomCle(cle), valeur);
	}

	/** HLitSuivant : enregistrement suivant de la derniere recherche du fichier. */
	public static boolean lireSuivant(WDObjet fichier, WDObjet cle, long options)
	{
		return getFichier(fichier).lireSuivant();
	}

	/** HTrouve : la derniere lecture du fichier a trouve un enregistrement. */
	public static boolean trouve(WDObjet fichier)
	{
		return getFichier(fichier).isFound();
	}

	/** HRAZ : vide le buffer du fichier. */
	public static boolean raz(WDObjet fichier)
	{
		return getFichier(fichier).raz();
	}

	/** HAjoute : ajoute le buffer au fichier. */
	public static boolean ajouter(WDObjet fichier, long options)
	{
		return getFichier(fichier).ajouter();
	}

	/** HModifie : ecrit le buffer dans l'enregistrement en cours. */
	public static boolean modifier(WDObjet fichier, long numero, long options)
	{
		return getFichier(fichier).modifier();
	}

	/** HEnregistre : modifie l'enregistrement en cours, ou ajoute le buffer (le code ne donne jamais d'enregistrement a la place). */
	public static boolean enregistrer(WDObjet fichier, WDEnregistrement enregistrement, long options)
	{
		return getFichier(fichier).enregistrer();
	}

	/** HSupprime : supprime l'enregistrement en cours. */
	public static boolean supprimer(WDObjet fichier, long numero, long options)
	{
		return getFichier(fichier).supprimer();
	}

	/** HNbEnr : nombre d'enregistrements. */
	public static long compter(WDObjet fichier, int option)
	{
		return getFichier(fichier).compter();
	}

	/** HExecuteRequete : execute la requete avec ses parametres dans l'ordre ; faux quand elle echoue. */
	public static boolean executerRequete(WDObjet requete, String connexion, int mode, WDObjet[] parametres)
	{
		QueryDescriptor descripteur = requete.checkType(QueryDescriptor.class);
		if (descripteur == null)
		{
			descripteur = openQuery(requete.getString());
		}
		// The query becomes the last used file directly, so later calls without a file act on its
		// result.
		WDHF_Contexte.getInstance().dernier = descripteur;
		// A null parameter array runs the query with no parameters.
		return descripteur.executer(parametres != null ? parametres : new WDObjet[0]);
	}

	/** Aucun appel du projet ne mene ici : la fonction n'est pas disponible. */
	public static boolean updateAt(WDObjet fichier, WDObjet valeur, long options)
	{
		WDErreurManager.raise("Fonction HF non disponible");
		return false;
	}

	/** Aucun appel du projet ne mene ici : la fonction n'est pas disponible. */
	public static boolean findByLabel(WDObjet fichier, String param1, String param2, String param3, int param4)
	{
		WDErreurManager.raise("Fonction HF non disponible");
		return false;
	}

	/** Garde une position de fichier a rendre par releaseContext. */
	static int sauverContexte(Runnable restauration)
	{
		// The counter is raised before the put, so the returned identifier is the one just stored.
		contextes.put(++dernierContexte, restauration);
		return dernierContexte;
	}

	/** Rend au fichier la position gardee par saveContext. */
	public static void releaseContext(int identifiant, int option)
	{
		// remove makes each position restorable once: an unknown or already released identifier
		// does nothing.
		Runnable restauration = contextes.remove(identifiant);
		if (restauration != null)
		{
			restauration.run();
		}
	}
}
