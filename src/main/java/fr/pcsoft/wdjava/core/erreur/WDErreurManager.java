/*
 * Central error reporting. The raise forms record the message and throw a WDException. All signal,
 * report and handle forms reduce to signalError, which records the message, logs it with the
 * function name and then lets the current context's non-fatal handler run. The last message is one
 * static field shared by all threads and read back by getErrorMessage and raiseError.
 */
package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.log.ErrorLog;

/**
 * Gestion des erreurs : les erreurs fatales levent une WDException, les erreurs non fatales
 * gardent le dernier message d'erreur et le journalisent.
 */
public class WDErreurManager
{
	/**
	 * A null message is stored as empty text, so the field is never null.
	 */
	private static String dernierMessage = "";

	/** Leve une erreur fatale avec le message donne. */
	public static void raise(String message)
	{
		// Stored before throwing, so getErrorMessage also reports fatal errors.
		dernierMessage = message != null ? message : "";
		throw new WDException(dernierMessage);
	}

	public static void raise(String[] messages)
	{
		// Messages are joined with newlines; a null array gives an empty message.
		raise(joindre(messages));
	}

	/** Leve de nouveau la derniere erreur signalee. */
	public static void raiseError()
	{
		// Throws again with the stored message, which raise stores back unchanged.
		raise(dernierMessage);
	}

	public static void raiseError(String message)
	{
		raise(message);
	}

	public static void raiseError(String[] messages)
	{
		raise(messages);
	}

	public static void raiseErrorInContext(WDContexte contexte, String message, String detail)
	{
		// The detail goes on a second line only when it is non-empty; for example "Erreur" with
		// "x" becomes "Erreur\nx".
		raise(detail == null || detail.isEmpty() ? message : message + "\n" + detail);
	}

	/** Erreur non fatale : le message est garde comme derniere erreur et journalise. */
	public static void signalError(WDContexte contexte, String message)
	{
		dernierMessage = message != null ? message : "";
		String fonction = contexte != null ? contexte.getNomFonction() : "";
		// Example: in function "Calcul", the message "Division" is logged as "Calcul : Division".
		// Without a context, or with an unnamed one, only the message is logged.
		ErrorLog.log(fonction.isEmpty() ? dernierMessage : fonction + " : " + dernierMessage);
		// Runs after logging, so the error is in the log even if the handler throws.
		WDContexte.traiterErreurNonFatale();
	}

	public static void signalError(String message)
	{
		signalError(null, message);
	}

	public static void signalError(String[] messages)
	{
		signalError(null, joindre(messages));
	}

	public static void signalError(Throwable erreur)
	{
		// A throwable with no message records empty text, through the null check in signalError.
		signalError(null, erreur.getMessage());
	}

	public static void signalError(WDContexte contexte, Throwable erreur)
	{
		signalError(contexte, erreur.getMessage());
	}

	public static void signalError(WDContexte contexte, String message, int code)
	{
		signalError(contexte, message);
	}

	public static void signalerErreur(String message)
	{
		signalError(null, message);
	}

	public static void reportError(String message)
	{
		signalError(null, message);
	}

	public static void reportError(Throwable erreur)
	{
		signalError(null, erreur.getMessage());
	}

	public static void reportError(WDContexte contexte, String message, int code)
	{
		signalError(contexte, message);
	}

	public static void reportError(WDContexte contexte, String message, String detail)
	{
		// Same detail joining as raiseErrorInContext, but the error is non-fatal.
		signalError(contexte, detail == null || detail.isEmpty() ? message : message + "\n" + detail);
	}

	public static void reportMessages(String[] messages)
	{
		signalError(null, joindre(messages));
	}

	public static void reportException(Throwable erreur)
	{
		signalError(null, erreur.getMessage());
	}

	public static void reportException(WDContexte contexte, Throwable erreur)
	{
		signalError(contexte, erreur.getMessage());
	}

	public static void handleError(WDContexte contexte, String message, int code)
	{
		signalError(contexte, message);
	}

	public static void handleException(Exception erreur)
	{
		signalError(null, erreur.getMessage());
	}

	public static void handleException(WDContexte contexte, Exception erreur)
	{
		signalError(contexte, erreur.getMessage());
	}

	/** Message de la derniere erreur. */
	public static String getErrorMessage(WDContexte contexte, int info)
	{
		// Returns the same message whatever context and info are passed; because the field is
		// shared, the message may come from another thread.
		return dernierMessage;
	}

	private static String joindre(String[] messages)
	{
		return messages != null ? String.join("\n", messages) : "";
	}
}
