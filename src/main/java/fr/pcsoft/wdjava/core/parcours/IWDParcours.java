/*
 * Callers loop while testParcours returns true and read the current element on each pass, then
 * call finParcours, which by default only calls release.
 */
package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Un parcours POUR TOUT : testParcours passe a l'element suivant et dit s'il y en a un.
 */
public interface IWDParcours
{
	boolean testParcours();

	void release();

	/** Fin du parcours (sortie de boucle comprise). */
	default void finParcours()
	{
		release();
	}

	/** L'element courant du parcours. */
	default WDObjet getVariableParcours()
	{
		return null;
	}
}
