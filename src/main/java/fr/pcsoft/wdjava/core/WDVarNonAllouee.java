/*
 * Represents a variable with no allocated value: it reports itself as null, and reading it as text
 * or as a number goes to erreurType.
 */
package fr.pcsoft.wdjava.core;

/**
 * Variable declaree mais pas encore allouee : toute lecture ou ecriture est une erreur.
 */
public final class WDVarNonAllouee extends WDObjet
{
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee()
	{
	}

	@Override
	public String getNomType()
	{
		return "variable non allouee";
	}

	@Override
	public boolean isValeurNull()
	{
		return true;
	}

	@Override
	public String getString()
	{
		erreurType("lecture");
		// Returned only if erreurType comes back without throwing.
		return "";
	}

	@Override
	public double getDouble()
	{
		erreurType("lecture");
		return 0;
	}
}
