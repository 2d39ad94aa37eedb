/*
 * Boolean variable whose numeric and string reads give 1 or 0, and which resets to false.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Booleen : Vrai vaut 1 et Faux 0.
 */
public class WDBooleen extends WDObjet implements BooleanValue
{
	private boolean valeur;

	public WDBooleen()
	{
		this(false);
	}

	public WDBooleen(boolean valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public int getTypeVar()
	{
		return TypeConstants.BOOLEEN;
	}

	@Override
	public String getNomType()
	{
		return "Booleen";
	}

	@Override
	public boolean isBooleen()
	{
		return true;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Takes the boolean reading of the source's value, so each source type's own getBoolean
		// rule decides the result.
		this.valeur = valeur.getValeur().getBoolean();
	}

	@Override
	public void setValeur(boolean valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur;
	}

	@Override
	public double getDouble()
	{
		return valeur ? 1 : 0;
	}

	@Override
	public String getString()
	{
		return valeur ? "1" : "0";
	}

	@Override
	public void razVariable()
	{
		valeur = false;
	}
}
