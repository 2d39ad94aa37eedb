/*
 * Date held as separate year, month and day fields and read from and written to eight-digit
 * AAAAMMJJ text. lire accepts any text that starts with eight digits, so date-time text also fills
 * a date. checkValidity and the weekday names share the common calendar, and getLong turns the
 * date into a day count.
 */
package fr.pcsoft.wdjava.core.types;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date (AAAAMMJJ). En entier, elle vaut son numero de jour.
 */
public class WDDate extends WDDateHeureBase
{
	public int year;
	public int month;
	public int day;

	public WDDate()
	{
	}

	public WDDate(String valeur)
	{
		setValeur(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return TypeConstants.DATE;
	}

	@Override
	public String getNomType()
	{
		return "Date";
	}

	@Override
	protected boolean lire(String s)
	{
		// The fields are not range-checked here: "12345678" gives year 1234, month 56, day 78.
		// Text that fails makes setValeur reset the date to zeros.
		if (!s.matches("\\d{8}.*"))
		{
			return false;
		}
		year = lireNombre(s, 0, 4);
		month = lireNombre(s, 4, 6);
		day = lireNombre(s, 6, 8);
		return true;
	}

	@Override
	public void razVariable()
	{
		year = month = day = 0;
	}

	public void setAnnee(int annee)
	{
		year = annee;
	}

	public void setMois(int mois)
	{
		month = mois;
	}

	public void setJour(int jour)
	{
		day = jour;
	}

	/** Vrai quand le jour existe ; ramene au dernier jour du mois quand corriger est vrai. */
	public boolean checkValidity(boolean corriger)
	{
		if (month < 1 || month > 12 || day < 1)
		{
			return false;
		}
		// Cleared first so no leftover field from another use alters the month length; in a leap
		// year, month 2 gives 29, and day 31 becomes 29 when corriger is true.
		sharedCalendar.clear();
		sharedCalendar.set(year, month - 1, 1);
		int dernier = sharedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		if (day > dernier)
		{
			if (!corriger)
			{
				return false;
			}
			day = dernier;
		}
		return true;
	}

	@Override
	public boolean isValid()
	{
		// Checks a copy rebuilt from the text, so the check never clamps this date's own day.
		return new WDDate(getString()).checkValidity(false);
	}

	/** Numero du jour, compte depuis le 1er janvier 1970. */
	@Override
	public long getLong()
	{
		// Month or day 0 is raised to 1 so a zero date still converts; it then counts from the
		// first day of year 0, giving a large negative number.
		return java.time.LocalDate.of(year, Math.max(month, 1), Math.max(day, 1)).toEpochDay();
	}

	@Override
	public String getString()
	{
		return getDateString();
	}

	public String getDateString()
	{
		return getYearText() + deuxChiffres(month) + deuxChiffres(day);
	}

	public String getYearText()
	{
		// Pads with zeros and keeps the last four characters: year 5 gives "0005", and year 12345
		// gives "2345".
		String s = "000" + year;
		return s.substring(s.length() - 4);
	}

	public String getMonthText()
	{
		return deuxChiffres(month);
	}

	public String getDayText()
	{
		return deuxChiffres(day);
	}

	private int jourSemaine()
	{
		sharedCalendar.clear();
		sharedCalendar.set(year, month - 1, day);
		return sharedCalendar.get(Calendar.DAY_OF_WEEK);
	}

	public String getLongDayName()
	{
		// jourSemaine returns a Calendar weekday from 1 to 7, which indexes the name arrays
		// directly because they leave index 0 empty.
		return DateFormatSymbols.getInstance(Locale.FRENCH).getWeekdays()[jourSemaine()];
	}

	public String getShortDayName()
	{
		return DateFormatSymbols.getInstance(Locale.FRENCH).getShortWeekdays()[jourSemaine()];
	}
}
