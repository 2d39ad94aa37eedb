/*
 * Holds a whole number in a long field that every setter keeps inside the 32-bit int range through
 * borner, so a subclass changes the range by overriding borner alone. Values from other WDObjet
 * instances are read as integers when the source reports isEntier, and otherwise through their
 * double value truncated toward zero. The getters then expose the same number as long, double,
 * BigDecimal or decimal text.
 */
package fr.pcsoft.wdjava.core.types;

import java.math.BigDecimal;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Entier sur 4 octets.
 */
public class WDEntier4 extends WDObjet implements NumericValue
{
	/**
	 * Stored as a long so WDEntier8 can reuse it, but for this class it always holds an int-range
	 * value, because each setter goes through borner or receives an int.
	 */
	protected long valeur;

	public WDEntier4()
	{
		this(0);
	}

	/**
	 * An int is already in range, so no call to borner is needed here or in setValeur(int).
	 */
	public WDEntier4(int valeur)
	{
		this.valeur = valeur;
	}

	public WDEntier4(long valeur)
	{
		this.valeur = borner(valeur);
	}

	public WDEntier4(WDObjet valeur)
	{
		setValeur(valeur);
	}

	public WDEntier4(boolean valeur)
	{
		this(valeur ? 1 : 0);
	}

	/** Ramene la valeur dans les bornes du type. */
	protected long borner(long valeur)
	{
		// The int cast keeps only the low 32 bits, so out-of-range values wrap instead of
		// saturating: 4294967297L becomes 1, and 2147483648L becomes -2147483648.
		return (int) valeur;
	}

	@Override
	public int getTypeVar()
	{
		return TypeConstants.ENTIER4;
	}

	@Override
	public String getNomType()
	{
		return "Entier";
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public boolean isEntier()
	{
		return true;
	}

	public boolean isReal()
	{
		return false;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		// A non-integer source is converted through double and then cast to long, which truncates
		// toward zero: 2.7 gives 2 and -2.7 gives -2, before borner wraps the result.
		this.valeur = borner(v.isEntier() ? v.getLong() : (long) v.getDouble());
	}

	@Override
	public void setValeur(int valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public void setValeur(long valeur)
	{
		this.valeur = borner(valeur);
	}

	@Override
	public long getLong()
	{
		return valeur;
	}

	@Override
	public double getDouble()
	{
		return valeur;
	}

	@Override
	public BigDecimal getBigDecimal()
	{
		return BigDecimal.valueOf(valeur);
	}

	@Override
	public String getString()
	{
		return String.valueOf(valeur);
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}
}
