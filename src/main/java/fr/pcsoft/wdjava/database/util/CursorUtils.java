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
		return index < 0 || cursor.isNull(index) ? -1 : cursor.getLong(index);
	}

	public static void closeQuietly(Cursor cursor)
	{
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
	}
}
