/*
 * Static helpers that read a named column from the cursor's current row, with a fixed default when
 * the column is absent or NULL.
 */
package fr.pcsoft.wdjava.database.util;

import android.database.Cursor;

/**
 * Lectures sur un Cursor.
 */
public final class CursorUtils
{
	/** La valeur de la colonne nommee, ou -1 quand la colonne manque ou est vide. */
	public static long getLongOrDefault(Cursor cursor, String colonne)
	{
		int index = cursor.getColumnIndex(colonne);
		// getColumnIndex gives -1 for an unknown name, and a stored -1 cannot be told from a
		// missing value.
		return index < 0 || cursor.isNull(index) ? -1 : cursor.getLong(index);
	}

	/** La valeur de la colonne nommee, ou 0 quand la colonne manque ou est vide. */
	public static int getIntOrDefault(Cursor cursor, String colonne)
	{
		int index = cursor.getColumnIndex(colonne);
		// In the same way, a stored 0 cannot be told from an absent or NULL value.
		return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
	}

	/** La valeur de la colonne nommee, ou "" quand la colonne manque ou est vide. */
	public static String getStringOrDefault(Cursor cursor, String colonne)
	{
		int index = cursor.getColumnIndex(colonne);
		return index < 0 || cursor.isNull(index) ? "" : cursor.getString(index);
	}

	public static void closeQuietly(Cursor cursor)
	{
		// Null and already closed cursors are skipped, so calling this twice, or before a cursor
		// exists, does nothing.
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
	}
}
