package fr.pcsoft.wdjava.provider;

import fr.pcsoft.wdjava.database.hf.DatabaseConnection;

/**
 * Object that gives access to a {@link DatabaseConnection}.
 */
public interface DatabaseProvider
{
	/**
	 * Returns the database connection.
	 *
	 * @return the {@link DatabaseConnection}
	 */
	public DatabaseConnection getDatabase();
}
