/*
 * Widens WDEntier4 to the full 64-bit range by overriding borner to return its input unchanged, so
 * every inherited setter stores longs as they are.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Entier sur 8 octets.
 */
public class WDEntier8 extends WDEntier4
{
	public WDEntier8()
	{
		super(0);
	}

	public WDEntier8(long valeur)
	{
		// super(0) stores 0, and the field is then written directly so the long value is not
		// passed through any int narrowing.
		super(0);
		this.valeur = valeur;
	}

	public WDEntier8(WDObjet valeur)
	{
		super(0);
		setValeur(valeur);
	}

	@Override
	protected long borner(long valeur)
	{
		return valeur;
	}

	@Override
	public int getTypeVar()
	{
		return TypeConstants.ENTIER8;
	}
}
