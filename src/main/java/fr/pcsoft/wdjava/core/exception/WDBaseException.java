/*
 * Root unchecked runtime error with a message and an optional detail; subclasses give a code by
 * overriding getCode, which both getVariant and getErrorCode forward to.
 */
package fr.pcsoft.wdjava.core.exception;

/**
 * Base des erreurs du runtime : une exception non controlee avec un message global et un detail.
 */
public class WDBaseException extends RuntimeException
{
	private String detail;

	public WDBaseException(String message)
	{
		super(message);
	}

	public WDBaseException(String message, String detail)
	{
		super(message);
		this.detail = detail;
	}

	/** Code de l'erreur ; 0 quand aucun code n'est donne. */
	public int getCode()
	{
		return 0;
	}

	public int getVariant()
	{
		return getCode();
	}

	public int getErrorCode()
	{
		return getVariant();
	}

	public String getDetail()
	{
		return detail != null ? detail : "";
	}

	public String getReturnValue()
	{
		// Prefers the detail and falls back to the message when the detail is null or empty.
		return getDetail().isEmpty() ? getMessage() : getDetail();
	}
}
