/*
 * Stops sensor monitoring when the project closes: SensorController registers this listener in its
 * static initializer, and onFermetureProjet calls SensorController.stop(), logging any
 * SensorException instead of rethrowing it. The other project events are ignored.
 */
package fr.pcsoft.wdjava.sensor;

import fr.pcsoft.wdjava.core.application.EcouteurProjet;
import fr.pcsoft.wdjava.core.log.ErrorLog;

final class SensorProjectListener implements EcouteurProjet
{
	private final static String	logTag;

	static
	{
		// Déchiffrement de la chaîne
		final char[] chars="".toCharArray();
		if(chars.length == 1)
		{
			chars[0]^=0x6c;
		}
		final int size=chars.length;
		// Each character is XORed with a key chosen by its position modulo 5, so the key repeats
		// every five characters.
		for(int i=0;size>i;++i)
		{
			final int xor;
			switch(i%5)
			{
				case 0:
					xor=105;
					break;
				case 1:
					xor=25;
					break;
				case 2:
					xor=14;
					break;
				case 3:
					xor=116;
					break;
				default:
					xor=108;
					break;
			}
			chars[i]=(char)(xor^chars[i]);
		}
		logTag=new String(chars).intern();
	}

	/**
	 * {@inheritDoc}
	 */
	public final void onFermetureProjet()
	{
		try
		{
			SensorController.stop();
		}
		catch(SensorException e)
		{
			ErrorLog.log(logTag,e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public final void onCharsetChanged(String charset)
	{
	}

	/**
	 * {@inheritDoc}
	 */
	public final void onChangementTitre(String titrePage)
	{
	}

	/**
	 * {@inheritDoc}
	 */
	public final void onLowMemory()
	{
	}
}
