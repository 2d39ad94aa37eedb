/*
 * An SMS sending exception whose getCode is 0, except when built with the byte-marker constructor,
 * which sets a fixed nonzero code without storing the byte.
 */
package fr.pcsoft.wdjava.sms;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

public final class SmsException extends WDBaseException
{
	@Override
	public final int getCode()
	{
		return value;
	}
	
	private int value = 0;
	
	public SmsException(String message)
	{
		super(message);
	}
	
	public SmsException(String message, String detail)
	{
		super(message, detail);
	}
	
	public SmsException(String message, byte codeMarker)
	{
		super(message);
		value=101793;
	}
}
