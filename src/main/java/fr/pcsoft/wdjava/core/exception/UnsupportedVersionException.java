/*
 * Unchecked error whose message quotes the minimum Android API level held by the given
 * WDSdkVersion.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.sdk.WDSdkVersion;

/**
 * Fonction que la version d'Android de l'appareil n'a pas.
 */
public class UnsupportedVersionException extends WDBaseException
{
	public UnsupportedVersionException(WDSdkVersion version)
	{
		super("Fonction disponible a partir de l'API " + version.apiLevel + " d'Android");
	}
}
