package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/**
 * Erreur WL levee pendant l'execution d'un traitement.
 */
public class WDException extends WDBaseException
{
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
}
