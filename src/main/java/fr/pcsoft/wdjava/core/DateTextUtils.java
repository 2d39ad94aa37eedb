/*
 * Static helpers that turn text and runtime values into dates, times, durations and numbers, and a
 * few back into text. The number parsers are lenient: they return 0 instead of failing. toDate and
 * toDateTime raise through WDErreurManager only when the caller asks for it. toDuration splits the
 * text by its format and reads each run with parseInteger, so both share the same digit-prefix
 * rule.
 */
package fr.pcsoft.wdjava.core;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import fr.pcsoft.wdjava.core.allocation.ObjectAllocator;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDHeure;

/**
 * Conversions de textes : dates en chiffres, nombres completes de zeros, octets et chaines.
 */
public class DateTextUtils
{
	/** Cle de recherche d'un element par son nom (sans casse). */
	public static String toKey(String nom)
	{
		// Upper-casing uses the default locale.
		return nom.trim().toUpperCase();
	}

	/** Nom du type dont le code est donne, ou le code quand le type est inconnu. */
	public static String getTypeName(int type)
	{
		try
		{
			// An instance is allocated only to read its type name. A code that the allocator
			// rejects with WDException is returned as its digits.
			return ObjectAllocator.allocate(type).getNomType();
		}
		catch (WDException e)
		{
			return String.valueOf(type);
		}
	}

	/** Date au format AAAAMMJJ. */
	public static String dateToString(Date date)
	{
		// A new SimpleDateFormat is created on each call because that class keeps state while
		// formatting and cannot be shared between threads. It formats in the default time zone.
		return new SimpleDateFormat("yyyyMMdd").format(date);
	}

	/** Date et heure au format AAAAMMJJHHMMSSmmm. */
	public static String dateTimeToString(Date date)
	{
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(date);
	}

	/** Le nombre ecrit sur au moins largeur chiffres, complete de zeros a gauche. */
	public static String zeroPad(long valeur, int largeur)
	{
		// Digits are padded without the sign, and the sign is added afterwards. For example,
		// zeroPad(-42, 5) gives "-00042", which is six characters. A width smaller than the number
		// of digits leaves the number as it is.
		StringBuilder sb = new StringBuilder(Long.toString(Math.abs(valeur)));
		while (sb.length() < largeur)
		{
			sb.insert(0, '0');
		}
		return valeur < 0 ? "-" + sb : sb.toString();
	}

	public static byte[] getBytes(String chaine, String charset)
	{
		try
		{
			return chaine.getBytes(charset);
		}
		catch (UnsupportedEncodingException e)
		{
			// An unknown charset name falls back to the platform default charset instead of
			// failing.
			return chaine.getBytes();
		}
	}

	public static String bytesToString(byte[] octets, String charset)
	{
		try
		{
			return new String(octets, charset);
		}
		catch (UnsupportedEncodingException e)
		{
			return new String(octets);
		}
	}

	/** La valeur convertie en entier (type entier de TypeConstants). */
	public static int toInt(WDObjet valeur, int type)
	{
		return valeur.getInt();
	}

	/** Heure HHMMSSCC du texte. */
	public static Object parseTime(String texte)
	{
		return new WDHeure(texte);
	}

	/** Date AAAAMMJJ du texte. */
	public static Object parseDate(String texte)
	{
		return new WDDate(texte);
	}

	/** Date-heure AAAAMMJJHHMMSSCC du texte. */
	public static Object parseDateTime(String texte)
	{
		return new WDDateHeure(texte);
	}

	/** L'indicateur ecrit en chiffres ; 0 quand le texte n'est pas un nombre. */
	public static int parseFlag(String texte)
	{
		try
		{
			// The whole trimmed text must be a decimal int, so "12a" or a value beyond int range
			// gives 0.
			return Integer.parseInt(texte.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** Valeur numerique du debut du texte ("12.5 km" vaut 12.5, "abc" vaut 0). */
	public static double parseReal(String texte)
	{
		return WDObjet.toDouble(texte);
	}

	/** Entier ecrit dans la base donnee au debut du texte ; 0 quand le texte n'en commence pas par un. */
	public static long parseInteger(String texte, int base)
	{
		String t = texte.trim();
		// The sign is skipped so that scanning starts at the first digit. Trace with " -12ab" in
		// base 10: t is "-12ab", fin goes from 1 to 3, and "-12" parses to -12. In base 16, "ffz"
		// gives 255. A lone "-" or a digit run beyond the range of a long fails to parse and gives
		// 0.
		int fin = t.startsWith("-") || t.startsWith("+") ? 1 : 0;
		while (fin < t.length() && Character.digit(t.charAt(fin), base) >= 0)
		{
			fin++;
		}
		try
		{
			return Long.parseLong(t.substring(0, fin), base);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** Date d'une valeur (date, date-heure ou texte AAAAMMJJ) ; erreur quand bErreur est vrai et que ce n'en est pas une. */
	public static WDDate toDate(WDObjet valeur, boolean bErreur)
	{
		// Any value is reduced to its trimmed text before WDDate reads it. The date is returned
		// even when it is invalid unless bErreur is set.
		WDDate date = new WDDate(valeur.getValeur().getString().trim());
		if (bErreur && !date.isValid())
		{
			WDErreurManager.raise("La valeur " + valeur.getString() + " n'est pas une date valide");
		}
		return date;
	}

	/**
	 * Date-heure d'une valeur (date-heure, date ou texte AAAAMMJJ[HHMMSS...]) ; erreur quand bErreur
	 * est vrai et que ce n'en est pas une (la date, et l'heure quand bHeure est vrai).
	 */
	public static WDDateHeure toDateTime(WDObjet valeur, boolean bErreur, boolean bHeure)
	{
		WDDateHeure dateHeure = new WDDateHeure();
		dateHeure.setValeur(valeur);
		// When bHeure is false, only the date part is checked, so a value with an invalid time
		// still passes.
		if (bErreur && !(bHeure ? dateHeure.isValid() : dateHeure.getPartieDate().isValid()))
		{
			WDErreurManager.raise("La valeur " + valeur.getString() + " n'est pas une date-heure valide");
		}
		return dateHeure;
	}

	/** Heure d'une valeur (heure, partie heure d'une date-heure, ou texte HHMMSSCC). */
	public static WDHeure toTime(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		// A date-heure contributes only its time part; every other value is read as text.
		return v instanceof WDDateHeure ? ((WDDateHeure) v).getPartieHeure() : new WDHeure(v.getString().trim());
	}

	/**
	 * Duree lue dans le texte selon le format : chaque suite d'une meme lettre J (jours), H (heures), M (minutes),
	 * S (secondes), C (centiemes) ou L (millisecondes) prend autant de chiffres ; un autre caractere en saute un.
	 */
	public static WDDuree toDuration(String texte, String format)
	{
		final String lettres = "JHMSCL";
		// Letter index i selects unites[i] in milliseconds: J is a day, H is an hour, M is a
		// minute, S is a second, C is a hundredth (10) and L is a millisecond (1).
		final long[] unites = { 86400000, 3600000, 60000, 1000, 10, 1 };
		String f = format.toUpperCase();
		long ms = 0;
		int i = 0;
		// Trace with format "HH:MM" and text "01:30": "01" gives 1 x 3600000, the ':' skips one
		// character, and "30" gives 30 x 60000, for 5400000 ms. Scanning stops at the end of
		// whichever string is shorter.
		while (i < f.length() && i < texte.length())
		{
			int lettre = lettres.indexOf(f.charAt(i));
			int fin = i + 1;
			// Only a letter extends a run, so each separator in the format consumes exactly one
			// character of text, whatever that character is.
			while (lettre >= 0 && fin < f.length() && f.charAt(fin) == f.charAt(i))
			{
				fin++;
			}
			if (lettre >= 0)
			{
				// A run that passes the end of the text uses what remains. For example, "HHMM" on
				// "013" gives 1 hour and 3 minutes. A run with no leading digits counts as 0.
				ms += unites[lettre] * parseInteger(texte.substring(i, Math.min(fin, texte.length())), 10);
			}
			i = fin;
		}
		return new WDDuree(ms);
	}

	/** Coordonnee en pixels de l'ecran ; -1 (position par defaut) reste -1. */
	public static int convertCoordinate(int coordonnee)
	{
		if (coordonnee == -1)
		{
			// Without this guard, -1 would be scaled too and would become -2 at density 2.
			return -1;
		}
		// The logical coordinate is scaled by the display density and rounded. For example, 100 at
		// density 1.5 gives 150.
		return Math.round(coordonnee * WDAppManager.getContext().getResources().getDisplayMetrics().density);
	}
}
