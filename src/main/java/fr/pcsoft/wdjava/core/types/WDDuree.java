package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Duree WL, en millisecondes.
 */
public class WDDuree extends WDObjet
{
	private long millisecondes;

	public WDDuree()
	{
	}

	public WDDuree(long millisecondes)
	{
		this.millisecondes = millisecondes;
	}

	@Override
	public String getNomType()
	{
		return "Duree";
	}

	@Override
	public int getTypeVar()
	{
		return TypeConstants.DUREE;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		millisecondes = valeur.getValeur().getDuree();
	}

	@Override
	public long getDuree()
	{
		return millisecondes;
	}

	@Override
	public long getLong()
	{
		return millisecondes;
	}

	@Override
	public double getDouble()
	{
		return millisecondes;
	}

	@Override
	public String getString()
	{
		return String.valueOf(millisecondes);
	}

	public boolean isNegative()
	{
		return millisecondes < 0;
	}

	public long getDays()
	{
		return millisecondes / 86400000L;
	}

	public long getHours()
	{
		return millisecondes / 3600000L % 24;
	}

	public long getMinutes()
	{
		return millisecondes / 60000L % 60;
	}

	public long getSeconds()
	{
		return millisecondes / 1000L % 60;
	}

	public long getMilliseconds()
	{
		return millisecondes % 1000;
	}
}
