/*
 * Abstract read and write pair that each class property implements through its procedures.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Propriete d'une classe : une valeur lue et ecrite par ses procedures.
 */
public abstract class WDPropriete
{
	public abstract WDObjet getValeur();

	public abstract void setValeur(WDObjet valeur);
}
