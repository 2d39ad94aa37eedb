package fr.pcsoft.wdjava.core.sdk;

/**
 * Versions d'Android a partir desquelles une fonction du systeme existe.
 */
public enum WDSdkVersion
{
	/** Methode de recyclage des messages. */
	RECYCLE_VERSION(21),
	/** Permissions demandees a l'execution. */
	RUNTIME_PERMISSIONS(23),
	/** Adresses SIP des contacts. */
	SIP_ADDRESS(9);

	public final int apiLevel;

	WDSdkVersion(int apiLevel)
	{
		this.apiLevel = apiLevel;
	}
}
