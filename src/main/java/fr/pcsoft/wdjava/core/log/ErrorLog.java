/*
 * Writes runtime errors to logcat at error level under one fixed tag, logging a null message as
 * "". assertTrue logs only when its condition is false and never throws.
 */
package fr.pcsoft.wdjava.core.log;

import android.util.Log;

/**
 * Journal des erreurs du runtime (logcat).
 */
public class ErrorLog
{
	private static final String TAG = "ErrorLog";

	public static void log(String message, Throwable erreur)
	{
		Log.e(TAG, message != null ? message : "", erreur);
	}

	public static void log(String message)
	{
		log(message, null);
	}

	/** Journalise le message quand la condition attendue est fausse. */
	public static void assertTrue(boolean condition, String message)
	{
		if (!condition)
		{
			log(message, null);
		}
	}
}
