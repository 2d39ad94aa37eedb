/*
 * Runs a loop over a collection as an anonymous IWDParcours that walks indices 0 to getCount()-1
 * and hands back each element itself through getVariableParcours.
 */
package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.WDCollectionBase;

/**
 * POUR TOUT element DE collection : chaque element lui-meme, dans l'ordre (les modifications
 * de l'element vont au tableau).
 */
public class WDParcoursFactory
{
	/** La variable de parcours d'une collection : ses elements y sont donnes un a un. */
	public static WDObjet creerVariableParcours(WDObjet collection)
	{
		return null;
	}

	public static IWDParcours pourTout(WDObjet collection, WDObjet variable, WDObjet cle, WDObjet compteur, WDObjet condition, int options, int sens)
	{
		final WDCollectionBase elements = collection.checkType(WDCollectionBase.class);
		return new IWDParcours()
		{
			// Starts at -1 so the first testParcours moves to index 0.
			private int indice = -1;

			public boolean testParcours()
			{
				// The count is read again on every call, so adding or removing items during the
				// loop changes where it stops.
				return ++indice < elements.getCount();
			}

			public void release()
			{
			}

			public WDObjet getVariableParcours()
			{
				return elements.getItem(indice);
			}
		};
	}
}
