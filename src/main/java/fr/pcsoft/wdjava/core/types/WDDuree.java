/*
 * Duration held as a signed count of milliseconds. Every numeric and string read returns that
 * count, and the get* parts split it into days, hours, minutes, seconds and milliseconds.
 */
package fr.pcsoft.wdjava.core.types;

import android.text.format.DateUtils;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Duree, en millisecondes.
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
		return millisecondes / DateUtils.DAY_IN_MILLIS;
	}

	public long getHours()
	{
		// Each part is the remainder within the next larger unit: 90061001 ms gives 1 day, 1 hour,
		// 1 minute, 1 second and 1 ms.
		return millisecondes / DateUtils.HOUR_IN_MILLIS % 24;
	}

	public long getMinutes()
	{
		return millisecondes / DateUtils.MINUTE_IN_MILLIS % 60;
	}

	public long getSeconds()
	{
		return millisecondes / DateUtils.SECOND_IN_MILLIS % 60;
	}

	public long getMilliseconds()
	{
		// Negative durations give negative parts, because Java division and % keep the sign of the
		// dividend.
		return millisecondes % DateUtils.SECOND_IN_MILLIS;
	}
}
