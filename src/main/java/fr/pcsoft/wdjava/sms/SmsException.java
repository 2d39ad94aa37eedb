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
	
	public SmsException(String paramString)
	{
		super(paramString);
	}
	
	public SmsException(String paramString1, String paramString2)
	{
		super(paramString1, paramString2);
	}
	
	public SmsException(String paramString, byte paramByte)
	{
		super(paramString);
		value=101793;
	}
}
