/*
 * Date-time made of a WDDate and a WDHeure and read from AAAAMMJJHHMMSSmmm text. The first eight
 * digits go to the date and the rest to the time; the string form joins both parts again.
 */
package fr.pcsoft.wdjava.core.types;

import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * DateHeure (AAAAMMJJHHMMSSmmm).
 */
public class WDDateHeure extends WDDateHeureBase
{
	private final WDDate date = new WDDate();
	private final WDHeure heure = new WDHeure();

	public WDDateHeure()
	{
	}

	public WDDateHeure(String valeur)
	{
		setValeur(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return TypeConstants.DATEHEURE;
	}

	@Override
	public String getNomType()
	{
		return "DateHeure";
	}

	@Override
	protected boolean lire(String s)
	{
		if (!date.lire(s))
		{
			return false;
		}
		// When the time part does not read, for example with date-only text, it is reset to zero
		// instead of rejecting the whole value.
		if (!heure.lire(s.substring(8)))
		{
			heure.razVariable();
		}
		return true;
	}

	@Override
	public void razVariable()
	{
		date.razVariable();
		heure.razVariable();
	}

	public WDDate getPartieDate()
	{
		return date;
	}

	public WDHeure getPartieHeure()
	{
		return heure;
	}

	@Override
	public boolean isValid()
	{
		// Time fields are checked only against their upper bounds.
		return date.isValid() && heure.hour < 24 && heure.minute < 60 && heure.second < 60;
	}

	/** Instant en millisecondes, dans le fuseau de l'appareil. */
	public long toTimestamp()
	{
		// A month or day of 0 counts as 1 here. Milliseconds are scaled to nanoseconds, so 250 ms
		// becomes 250000000 ns.
		LocalDateTime t = LocalDateTime.of(date.year, Math.max(date.month, 1), Math.max(date.day, 1), heure.hour, heure.minute, heure.second, heure.millisecond * 1000000);
		return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	@Override
	public String getString()
	{
		return date.getDateString() + deuxChiffres(heure.hour) + heure.getMinuteText() + heure.getSecondText() + heure.getMillisecondText();
	}

	@Override
	public String getDate()
	{
		return date.getDateString();
	}

	@Override
	public String getHeure()
	{
		return heure.getString();
	}
}
