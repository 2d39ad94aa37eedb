package fr.pcsoft.wdjava.support;

/**
 * Base des fonctions d'informations sur l'appareil.
 */
public class DeviceInfoBase
{
}
