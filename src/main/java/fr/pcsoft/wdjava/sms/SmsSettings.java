package fr.pcsoft.wdjava.sms;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

public final class SmsSettings extends WDBaseException
{
	@Override
	public final int getCode()
	{
		return value;
	}
	
	private int value = 0;
	
	public SmsSettings(String paramString)
	{
		super(paramString);
	}
	
	public SmsSettings(String paramString1, String paramString2)
	{
		super(paramString1, paramString2);
	}
	
	public SmsSettings(String paramString, byte paramByte)
	{
		super(paramString);
		value=101793;
	}
}
