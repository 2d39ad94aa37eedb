/*
 * Supplies the SQL of a project query to QueryDescriptor and defines the tree node types that
 * describe it. getSql rewrites each {name#rank} in the text into "?" and appends that rank's value
 * to args, so values bind in the order the markers appear. An empty text falls back to
 * QueryBuilder over a freshly built tree. The node classes are plain holders: each Element keeps a
 * name, an alias, a type code and an ordered list of children.
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.requete.QueryDescriptor;

/**
 * Requete du projet telle que le code genere la decrit : son texte SQL (getTexteSql()) et son arbre (initArbre()).
 * Elle s'execute depuis son texte, ou depuis son arbre quand le texte est vide ; les parametres
 * {nom#rang} du texte prennent la valeur de meme rang, liee en parametre SQL.
 */
public abstract class WDDescRequeteWDR extends QueryDescriptor
{
	/**
	 * Matches a brace pair with no inner brace or '#' before a '#' and digits; group 1 is the
	 * rank, so "{pNom#0}" gives 0.
	 */
	private static final Pattern PARAMETRE = Pattern.compile("\\{[^{}#]*#(\\d+)\\}");

	/** Arbre de la requete. */
	public abstract Requete initArbre();

	/** Texte SQL de la requete, vide quand seul l'arbre la decrit. */
	public abstract String getTexteSql();

	@Override
	protected String getSql(WDObjet[] parametres, List<String> args)
	{
		String texte = getTexteSql();
		// The text must not be null; an empty text means only the tree describes the query.
		if (texte.isEmpty())
		{
			// A null dialect leaves file names unquoted.
			return new QueryBuilder(null).getSql(initArbre(), parametres, args);
		}
		Matcher parametre = PARAMETRE.matcher(texte);
		StringBuffer sql = new StringBuffer();
		while (parametre.find())
		{
			// "... WHERE Nom = {pNom#1} OR Prenom = {pNom#1}" becomes "... WHERE Nom = ? OR Prenom
			// = ?", with args holding parametres[1] twice; a rank past the end of the array
			// throws.
			args.add(parametres[Integer.parseInt(parametre.group(1))].getString());
			// "?" holds no '$' or backslash, so it is appended literally.
			parametre.appendReplacement(sql, "?");
		}
		// Copies the text after the last marker, or the whole text when there is no marker.
		parametre.appendTail(sql);
		return sql.toString();
	}

	/** Element de l'arbre : son nom et ses sous-elements, dans l'ordre. */
	public static class Element
	{
		private String nom = "";
		private String alias = "";
		private int type;
		/**
		 * Children are typed Object so that clauses, operands and names share one list.
		 */
		private final List<Object> elements = new ArrayList<Object>();

		public void setNom(String nom)
		{
			this.nom = nom;
		}

		public String getNom()
		{
			return nom;
		}

		public void setAlias(String alias)
		{
			this.alias = alias;
		}

		public void setType(int type)
		{
			this.type = type;
		}

		public int getType()
		{
			return type;
		}

		public void ajouterElement(Object element)
		{
			elements.add(element);
		}

		public List<Object> getElements()
		{
			// Returns the live list, so a caller that adds to it changes the element.
			return elements;
		}
	}

	/** La requete : son type et ses clauses. */
	public static class Requete extends Element
	{
		public static final int SELECTION = 1;
		public static final int SUPPRESSION = 5;

		public Requete(int type)
		{
			setType(type);
		}

		public void ajouterClause(Object clause)
		{
			ajouterElement(clause);
		}

		/**
		 * This is the same list as getElements, because the clauses are the query's children.
		 */
		public List<Object> getClauses()
		{
			return getElements();
		}
	}

	public static class Select extends Element
	{
	}

	public static class From extends Element
	{
	}

	public static class Where extends Element
	{
	}

	public static class Fichier extends Element
	{
	}

	public static class Parametre extends Element
	{
	}

	/** Rubrique : son nom, et le fichier d'ou elle vient. */
	public static class Rubrique extends Element
	{
		private String nomFichier = "";
		private String aliasFichier = "";

		public void setNomFichier(String nomFichier)
		{
			this.nomFichier = nomFichier;
		}

		public void setAliasFichier(String aliasFichier)
		{
			this.aliasFichier = aliasFichier;
		}
	}

	/** Expression : operateur (de code donne) entre ses operandes ; son texte. */
	public static class Expression extends Element
	{
		/**
		 * QueryBuilder writes this between the operands, with a space on each side.
		 */
		private final String operateur;
		private final String texte;

		public Expression(int type, String operateur, String texte)
		{
			setType(type);
			this.operateur = operateur;
			this.texte = texte;
		}

		public String getOperateur()
		{
			return operateur;
		}
	}

	/** Limite du nombre d'enregistrements : nombre et decalage. */
	public static class Limit extends Element
	{
		private int nbEnregs;
		private int offset;

		public void setNbEnregs(int nbEnregs)
		{
			this.nbEnregs = nbEnregs;
		}

		public void setOffset(int offset)
		{
			this.offset = offset;
		}
	}
}
