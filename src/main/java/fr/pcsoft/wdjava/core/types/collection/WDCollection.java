/*
 * Reads elements by zero-based position, with getSize giving the count.
 */
package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Une collection d'elements lus par position (a partir de 0).
 */
public interface WDCollection
{
	WDObjet getItem(long indice);

	long getSize();
}
