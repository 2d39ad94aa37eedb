/*
 * Turns a value into an SQL literal for a column of a data source.
 */
package fr.pcsoft.wdjava.database.hf;

/**
 * Dialecte d'une base : la forme SQL des valeurs.
 */
public interface DatabaseDialect
{
	/** La valeur en litteral SQL : un nombre tel quel, un booleen en 1 ou 0, un texte entre apostrophes. */
	default String formatValue(ColumnDescriptor colonne, Object valeur, int option)
	{
		if (valeur instanceof Boolean)
		{
			return (Boolean) valeur ? "1" : "0";
		}
		if (valeur instanceof Number)
		{
			return valeur.toString();
		}
		// Anything else is quoted with each apostrophe doubled: l'eau becomes 'l''eau'.
		return "'" + String.valueOf(valeur).replace("'", "''") + "'";
	}
}
