/*
 * Error thrown by BinaryConverter and BufferConverter, carrying a message and a detail text.
 */
package fr.pcsoft.wdjava.conversion;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/**
 * Conversion de donnees binaires impossible.
 */
public class ConversionException extends WDBaseException
{
	public ConversionException(String message, String detail)
	{
		super(message, detail);
	}
}
