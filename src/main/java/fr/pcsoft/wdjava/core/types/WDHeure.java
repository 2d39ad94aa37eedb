/*
 * Parses and prints a time of day kept in four public int fields, with the fraction held in
 * milliseconds. Reading accepts two- or three-digit fractions, while getString always writes
 * centiseconds.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * Heure (HHMMSSCC, CC en centiemes ; trois chiffres de millisecondes admis en lecture).
 */
public class WDHeure extends WDDateHeureBase
{
	public int hour;
	public int minute;
	public int second;
	public int millisecond;

	public WDHeure()
	{
	}

	public WDHeure(String valeur)
	{
		setValeur(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return TypeConstants.HEURE;
	}

	@Override
	public String getNomType()
	{
		return "Heure";
	}

	@Override
	protected boolean lire(String s)
	{
		// The text must be all digits and at least four of them long; otherwise the fields are
		// left unchanged and false is returned.
		if (!s.matches("\\d{4}\\d*"))
		{
			return false;
		}
		hour = lireNombre(s, 0, 2);
		minute = lireNombre(s, 2, 4);
		second = lireNombre(s, 4, 6);
		// From nine digits on, positions 6 to 8 are read as milliseconds; otherwise two
		// centisecond digits are multiplied by ten, so "14302512" gives 120 ms.
		millisecond = s.length() >= 9 ? lireNombre(s, 6, 9) : lireNombre(s, 6, 8) * 10;
		return true;
	}

	@Override
	public void razVariable()
	{
		hour = minute = second = millisecond = 0;
	}

	@Override
	public String getString()
	{
		// Dividing by ten drops the last millisecond digit, so 125 ms is written as "12" and the
		// written text loses that precision.
		return deuxChiffres(hour) + getMinuteText() + getSecondText() + deuxChiffres(millisecond / 10);
	}

	public String getMinuteText()
	{
		return deuxChiffres(minute);
	}

	public String getSecondText()
	{
		return deuxChiffres(second);
	}

	public String getMillisecondText()
	{
		// Prefixing "00" and keeping the last three characters pads to three digits: 7 gives "007"
		// and 125 gives "125".
		String s = "00" + millisecond;
		return s.substring(s.length() - 3);
	}
}
