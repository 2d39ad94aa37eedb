/*
 * Ties each guarded system feature to the minimum Android API level it needs, which
 * UnsupportedVersionException quotes in its message. Several constants share a level (SIP_ADDRESS
 * and NATIVE_LIBRARY are both 9), so each constant names a feature, not a version.
 */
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
	SIP_ADDRESS(9),
	/** Choix de la camera (arriere) parmi plusieurs. */
	MULTIPLE_CAMERAS(9),
	/** API d'envoi de SMS etendue des constructeurs. */
	EXTENDED_SMS(9),
	/** Arret d'un service de premier plan (Service.stopForeground). */
	FOREGROUND_SERVICE(5),
	/** Cache sur le stockage externe, etat des plugins des WebView. */
	EXTERNAL_CACHE(8),
	/** Repertoire des bibliotheques natives. */
	NATIVE_LIBRARY(9),
	/** Fenetres (Honeycomb). */
	WINDOW(11),
	/** Taille de l'ecran, defilement des vues, bouton d'accueil de la barre d'action. */
	DISPLAY(14),
	/** Curseur des barres de defilement (SeekBar.getThumb). */
	THUMB(16),
	/** Barre d'action. */
	ACTION_BAR(18),
	/** Activites. */
	ACTIVITY(21),
	/** Etat d'une activite, lu par reflexion. */
	ACTIVITY_QUERY(24);

	/**
	 * Minimum API level, set once per constant by the constructor and never changed.
	 */
	public final int apiLevel;

	WDSdkVersion(int apiLevel)
	{
		this.apiLevel = apiLevel;
	}

	/** Fonctions du systeme que demande une fonction. */
	public enum Feature
	{
		/** Notifications push. */
		PUSH
	}
}
