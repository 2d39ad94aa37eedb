package fr.pcsoft.wdjava.core;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import fr.pcsoft.wdjava.core.allocation.ObjectAllocator;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDHeure;

/**
 * Conversions de textes : dates en chiffres, nombres completes de zeros, octets et chaines.
 */
public class DateTextUtils
{
	/** Cle de recherche d'un element par son nom (sans casse). */
	public static String toKey(String nom)
	{
		return nom.trim().toUpperCase();
	}

	/** Nom du type WL dont le code est donne, ou le code quand le type est inconnu. */
	public static String getTypeName(int type)
	{
		try
		{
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
}
