/*
 * Wraps a fixed array of values as a read-only collection whose positions map directly onto the
 * array.
 */
package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Serie ([a, b, c]) : une liste de valeurs qu'on affecte a un tableau ou qu'on passe a une fonction.
 */
public class WDSerie extends WDCollectionBase
{
	private final WDObjet[] valeurs;

	public WDSerie(WDObjet[] valeurs)
	{
		// The array passed in is the one read later, so changes made to it by the caller show
		// through.
		this.valeurs = valeurs;
	}

	@Override
	public boolean isEditable()
	{
		return false;
	}

	@Override
	public WDObjet getItem(long indice)
	{
		return valeurs[(int) indice];
	}

	@Override
	public long getSize()
	{
		return valeurs.length;
	}

	@Override
	public WDObjet get(int indice)
	{
		// Reads the array directly, with no check of its own: index 0 or size+1 throws
		// ArrayIndexOutOfBoundsException.
		return valeurs[indice - 1];
	}
}
