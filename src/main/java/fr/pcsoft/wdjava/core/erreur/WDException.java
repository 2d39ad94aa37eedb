/*
 * Runtime error with an optional numeric code that registers itself, per thread, as the last
 * exception as soon as it is constructed, even if it is never thrown. getLastException returns
 * that most recent one for the calling thread. executerProcedureWL registers this error again
 * before running the named procedure, because another WDException built in between would have
 * replaced it. The origin getters all go through getOrigine.
 */
package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.exception.WDBaseException;

/**
 * Erreur levee pendant l'execution d'un traitement.
 */
public class WDException extends WDBaseException
{
	/**
	 * Per thread, so an error built on one thread never shows through getLastException on another.
	 */
	private static final ThreadLocal<WDException> derniere = new ThreadLocal<WDException>();
	private final int code;

	public WDException(String message)
	{
		this(message, 0);
	}

	public WDException(String message, int code)
	{
		super(message);
		this.code = code;
		derniere.set(this);
	}

	public static WDException getLastException()
	{
		return derniere.get();
	}

	@Override
	public int getCode()
	{
		return code;
	}

	/** Traite l'erreur : execute la procedure nommee (elle lit l'erreur par getLastException). */
	public void executerProcedureWL(String procedure)
	{
		derniere.set(this);
		WDProjet.getInstance().executerProcedureWL(procedure);
	}

	/** Methode, classe, fichier et ligne ou l'erreur a ete levee (hors gestion des erreurs). */
	public String getMethodName()
	{
		StackTraceElement e = getOrigine();
		return e != null ? e.getMethodName() : "";
	}

	public String getClassName()
	{
		StackTraceElement e = getOrigine();
		return e != null ? e.getClassName() : "";
	}

	public String getFileName()
	{
		StackTraceElement e = getOrigine();
		return e != null && e.getFileName() != null ? e.getFileName() : "";
	}

	public int getLine()
	{
		StackTraceElement e = getOrigine();
		return e != null ? e.getLineNumber() : 0;
	}

	private StackTraceElement getOrigine()
	{
		for (StackTraceElement e : getStackTrace())
		{
			if (!e.getClassName().startsWith("fr.pcsoft.wdjava.core."))
			{
				return e;
			}
		}
		return null;
	}
}
