package fr.pcsoft.wdjava.core.exception;

/**
 * Erreur d'une fonction du runtime, avec un code d'erreur quand il est connu.
 */
public class WDException2 extends WDBaseException
{
	private final int code;

	public WDException2(String message)
	{
		this(message, 0);
	}

	public WDException2(String message, int code)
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
