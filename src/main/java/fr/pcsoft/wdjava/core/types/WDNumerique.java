/*
 * Keeps an exact decimal in a BigDecimal that shadows WDReel's private double. It overrides
 * getDouble and getBigDecimal, so WDReel's inherited getString formats this exact value rather
 * than the unused double field.
 */
package fr.pcsoft.wdjava.core.types;

import java.math.BigDecimal;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Numerique : un decimal exact.
 */
public class WDNumerique extends WDReel
{
	/**
	 * Separate from WDReel's private double, which stays at 0 in this class, so every read has to
	 * go through the overridden getters.
	 */
	private BigDecimal valeur;

	public WDNumerique()
	{
		this(BigDecimal.ZERO);
	}

	public WDNumerique(BigDecimal valeur)
	{
		this.valeur = valeur;
	}

	public static WDObjet fromBigDecimal(BigDecimal valeur)
	{
		return new WDNumerique(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return TypeConstants.NUMERIQUE;
	}

	@Override
	public String getNomType()
	{
		return "Numerique";
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getValeur().getBigDecimal();
	}

	@Override
	public void setValeur(double valeur)
	{
		// BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 is stored as exactly
		// 0.1 and not as the longer binary expansion.
		this.valeur = BigDecimal.valueOf(valeur);
	}

	@Override
	public double getDouble()
	{
		return valeur.doubleValue();
	}

	@Override
	public BigDecimal getBigDecimal()
	{
		return valeur;
	}

	@Override
	public void razVariable()
	{
		valeur = BigDecimal.ZERO;
	}
}
