/*
 * Runtime function error whose getCode returns the code given at construction, or 0 from the
 * one-argument constructor; getVariant and getErrorCode inherit it.
 */
package fr.pcsoft.wdjava.core.exception;

/**
 * Erreur d'une fonction du runtime, avec un code d'erreur quand il est connu.
 */
public class WDFunctionException extends WDBaseException
{
	private final int code;

	public WDFunctionException(String message)
	{
		this(message, 0);
	}

	public WDFunctionException(String message, int code)
	{
		super(message);
		this.code = code;
	}

	@Override
	public int getCode()
	{
		return code;
	}
}
