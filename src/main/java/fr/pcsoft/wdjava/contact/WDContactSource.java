package fr.pcsoft.wdjava.contact;

import fr.pcsoft.wdjava.core.poo.WDPooBase;

/**
 * Source de contacts. Seul le carnet d'adresses de l'appareil est servi : c'est la source
 * des fonctions qui n'en recoivent pas.
 */
public class WDContactSource extends WDPooBase
{
}
