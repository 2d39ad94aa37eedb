package fr.pcsoft.wdjava.sensor;

import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * <p>
 * Exception : sensor 
 * </p>
 * 
 */
public final class SensorException extends WDException
{
	/** Numéro de l'erreur interne */
	private int code=0;

	/**
	 * Constructeur de la classe <code>SensorException</code>.<br>
	 * 
	 * @param message Lemessage associé à l'exception.
	 */
	public SensorException(String message)
	{
		super(message);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int getErrorCode()
	{
		return this.code;
	}
}
