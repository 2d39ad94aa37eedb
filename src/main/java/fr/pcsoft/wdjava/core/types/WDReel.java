/*
 * Holds a double and formats it as plain decimal text without trailing zeros, through BigDecimal.
 * Subclasses replace the storage by overriding getDouble and getBigDecimal, and getString is
 * written entirely against those two getters.
 */
package fr.pcsoft.wdjava.core.types;

import java.math.BigDecimal;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Reel. Il s'affiche sans zeros inutiles (2.50 donne "2.5", 3.0 donne "3").
 */
public class WDReel extends WDObjet implements NumericValue
{
	private double valeur;

	public WDReel()
	{
		this(0);
	}

	public WDReel(double valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public int getTypeVar()
	{
		return TypeConstants.REEL;
	}

	@Override
	public String getNomType()
	{
		return "Reel";
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	public boolean isReal()
	{
		return true;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getValeur().getDouble();
	}

	@Override
	public void setValeur(double valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public double getDouble()
	{
		return valeur;
	}

	@Override
	public BigDecimal getBigDecimal()
	{
		return BigDecimal.valueOf(getDouble());
	}

	@Override
	public String getString()
	{
		double d = getDouble();
		// NaN and infinities have no BigDecimal form, and BigDecimal.valueOf would throw, so their
		// Java text such as "NaN" or "Infinity" is returned instead.
		if (Double.isNaN(d) || Double.isInfinite(d))
		{
			return String.valueOf(d);
		}
		// toPlainString avoids the exponent form that stripTrailingZeros can produce: 100.0 strips
		// to 1E+2, but it is written as "100".
		String s = getBigDecimal().stripTrailingZeros().toPlainString();
		// Any "-0" result is written as "0".
		return s.equals("-0") ? "0" : s;
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}
}
