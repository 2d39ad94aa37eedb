/*
 * Lists the device kinds that matchesDeviceType can be asked about; only the first six have a test
 * there.
 */
package fr.pcsoft.wdjava.core.util;

/**
 * Appareils reconnus par DeviceUtils.matchesDeviceType.
 */
public enum DeviceType
{
	SAMSUNG_GALAXY_S_JAPAN,
	APPLE_IPAD_RETINA_DISPLAY_NEW,
	APPLE_IPHONE_4,
	APPLE_IPHONE_4S,
	SMARTPHONE_OPPO_R7000,
	SMARTPHONE_LENOVO_A850,
	/** Appareil dont l'appli photo n'ecrit la capture que dans un fichier. */
	FILE_OUTPUT,
	/** Appareil qui offre l'API d'envoi de SMS etendue. */
	EXTENDED_SMS_API
}
