package fr.pcsoft.wdjava.core.types;

/**
 * Entier WL sur 8 octets.
 */
public class WDEntier8 extends WDEntier4
{
	public WDEntier8()
	{
		super(0);
	}

	public WDEntier8(long valeur)
	{
		super(0);
		this.valeur = valeur;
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
