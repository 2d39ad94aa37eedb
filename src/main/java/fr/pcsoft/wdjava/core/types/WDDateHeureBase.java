/*
 * Shared base for date and time types. Assignment turns the source into digit text and hands it to
 * the subclass's lire, and any text that lire rejects resets the value. A date or time source
 * passes its text as is; other sources are trimmed first.
 */
package fr.pcsoft.wdjava.core.types;

import java.util.Calendar;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Base des dates et heures : une valeur lue et ecrite comme texte de chiffres
 * (AAAAMMJJ, HHMMSSCC ou AAAAMMJJHHMMSSmmm).
 */
public abstract class WDDateHeureBase extends WDObjet
{
	/** Calendrier commun pour les calculs sur les jours. */
	public static final Calendar sharedCalendar = Calendar.getInstance();

	/** Lit la valeur dans un texte de chiffres ; faux quand le texte n'en est pas une. */
	protected abstract boolean lire(String chiffres);

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		setValeur(v instanceof WDDateHeureBase ? v.getString() : v.getString().trim());
	}

	@Override
	public void setValeur(String valeur)
	{
		if (!lire(valeur != null ? valeur : ""))
		{
			razVariable();
		}
	}

	public boolean isValid()
	{
		return true;
	}

	@Override
	public double getDouble()
	{
		return getLong();
	}

	@Override
	public long getLong()
	{
		// The whole digit text is parsed as one integer, so "093000" gives 93000; text that is
		// zero or not positive gives 0.
		return toDouble(getString()) > 0 ? Long.parseLong(getString()) : 0;
	}

	static int lireNombre(String s, int debut, int fin)
	{
		// Text shorter than fin gives 0 for that field instead of failing.
		return s.length() >= fin ? Integer.parseInt(s.substring(debut, fin)) : 0;
	}

	static String deuxChiffres(int n)
	{
		return n < 10 ? "0" + n : String.valueOf(n);
	}
}
