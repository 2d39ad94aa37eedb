/*
 * Turns a deletion tree into SQL text and fills args with the parameter values it binds. Clauses
 * are written in tree order: a Fichier goes after DELETE FROM, and a Where has its first element
 * rendered recursively. A Where holding an Expression "=" over Rubrique IDClient and a Parametre
 * gives "DELETE FROM Client WHERE IDClient = ?" with args holding parametres[0].
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.sql.JdbcDialect;

/**
 * SQL d'une requete de suppression depuis son arbre : DELETE FROM fichier WHERE condition,
 * chaque parametre de la condition lie a la valeur de meme rang.
 */
public class QueryBuilder implements QueryGenerator
{
	/** Dialecte qui met les noms de fichier entre guillemets ; null pour SQLite, ou ils restent tels quels. */
	private final JdbcDialect dialecte;

	public QueryBuilder(JdbcDialect dialecte)
	{
		this.dialecte = dialecte;
	}

	@Override
	public String getSql(WDDescRequeteWDR.Requete requete, WDObjet[] parametres, List<String> args)
	{
		// Any other query type yields null, which executer reports as a failed query.
		if (requete.getType() != WDDescRequeteWDR.Requete.SUPPRESSION)
		{
			return null;
		}
		StringBuilder sql = new StringBuilder("DELETE FROM ");
		for (Object clause : requete.getClauses())
		{
			if (clause instanceof WDDescRequeteWDR.Fichier)
			{
				String nom = ((WDDescRequeteWDR.Fichier) clause).getNom();
				sql.append(dialecte != null ? dialecte.quoteIdentifier(nom) : nom);
			}
			else if (clause instanceof WDDescRequeteWDR.Where)
			{
				sql.append(" WHERE ").append(condition(((WDDescRequeteWDR.Where) clause).getElements().get(0), parametres, args));
			}
		}
		return sql.toString();
	}

	/** Une expression : ses operandes separes par son operateur ; une rubrique par son nom, un parametre par "?". */
	private String condition(Object element, WDObjet[] parametres, List<String> args)
	{
		if (element instanceof WDDescRequeteWDR.Parametre)
		{
			// The value taken is the one at the current size of args, so parameters bind in order
			// of appearance and args must start empty.
			args.add(parametres[args.size()].getString());
			return "?";
		}
		if (element instanceof WDDescRequeteWDR.Expression)
		{
			WDDescRequeteWDR.Expression expression = (WDDescRequeteWDR.Expression) element;
			StringBuilder sql = new StringBuilder();
			String separateur = "";
			for (Object operande : expression.getElements())
			{
				// Sub-expressions are written inline without parentheses, and the separator is
				// empty before the first operand.
				sql.append(separateur).append(condition(operande, parametres, args));
				separateur = " " + expression.getOperateur() + " ";
			}
			return sql.toString();
		}
		// Anything else is read as an Element and written by its name, as a Rubrique is.
		return ((WDDescRequeteWDR.Element) element).getNom();
	}
}
