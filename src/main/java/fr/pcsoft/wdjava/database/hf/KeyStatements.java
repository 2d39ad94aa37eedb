/*
 * Builds the CREATE INDEX statement that gives a key column its index.
 */
package fr.pcsoft.wdjava.database.hf;

/**
 * Instructions des cles d'un fichier : chaque cle est un index de sa table.
 */
public final class KeyStatements
{
	/** L'index de la rubrique quand elle est une cle, sinon null. */
	public static String forColumn(TableDescriptor table, ColumnDescriptor colonne)
	{
		if (!colonne.isKey())
		{
			return null;
		}
		// For file Client and key nom the index is "Client_nom" on "Client" ("nom"); IF NOT EXISTS
		// lets creer run again.
		return "CREATE INDEX IF NOT EXISTS \"" + table.getName() + "_" + colonne.name + "\" ON " + table.getSqlName(true, null) + " (" + colonne.getSqlName(true, null) + ")";
	}
}
