/*
 * Implements the text functions over the getString form of WDObjet values. extract and split both
 * cut the text with decouper, which scans left to right and tries the separators in array order at
 * each position. extract then picks one field by rank, while split returns every field as a
 * WDTableauSimple of strings.
 */
package fr.pcsoft.wdjava.text;

import java.util.ArrayList;
import java.util.Locale;

import fr.pcsoft.wdjava.core.TextConstants;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.core.util.StringUtils;

/**
 * Fonctions sur les textes : champs separes, recherche, comparaison et conversions.
 */
public class TextFunctions
{
	/**
	 * Le champ de rang donne (a partir de 1) du texte decoupe par le separateur ; option 1 : rang compte depuis la fin.
	 * Au-dela du dernier champ, TextConstants.END_MARKER.
	 */
	public static WDObjet extract(WDObjet texte, int rang, WDObjet separateur, int option) throws WDJavaException
	{
		// A zero or negative rank fails before any splitting.
		if (rang < 1)
		{
			throw new WDJavaException("Rang " + rang + " invalide : le premier champ est le rang 1");
		}
		String[] champs = decouper(texte.getString(), new String[] { separateur.getString() });
		// For "a;b;c" cut on ";", rank 1 gives index 0, "a", and with option 1 gives 3 - 1 = 2,
		// "c"; rank 4 gives index 3 or -1, both out of range, so END_MARKER is returned.
		int indice = option == 1 ? champs.length - rang : rang - 1;
		return new WDChaine(indice >= 0 && indice < champs.length ? champs[indice] : TextConstants.END_MARKER);
	}

	/** Tableau des champs du texte, separes par l'un des separateurs ; chaque champ transforme selon l'option. */
	public static WDObjet split(WDObjet texte, WDObjet[] separateurs, int option) throws WDJavaException
	{
		String[] seps = new String[separateurs.length];
		for (int i = 0; i < seps.length; i++)
		{
			seps[i] = separateurs[i].getString();
		}
		ArrayList<String> liste = new ArrayList<String>();
		for (String champ : decouper(texte.getString(), seps))
		{
			// Option 0 keeps each field unchanged; any other value goes through
			// StringUtils.transform.
			liste.add(option != 0 ? StringUtils.transform(champ, option) : champ);
		}
		return new WDTableauSimple(liste, WDChaine.getTypeDescriptor());
	}

	/** Les champs du texte separes par l'un des separateurs (non vides) ; tout le texte sans separateur. */
	private static String[] decouper(String texte, String[] separateurs)
	{
		ArrayList<String> champs = new ArrayList<String>();
		int debut = 0;
		// i only moves forward, by one character or by the matched separator's length, so the scan
		// always ends; empty separators are skipped because startsWith would match them at every
		// position.
		for (int i = 0; i < texte.length(); )
		{
			String trouve = null;
			for (String sep : separateurs)
			{
				// The first matching separator wins, so order matters when one is a prefix of
				// another: with {"-", "--"}, "a--b" gives "a", "", "b".
				if (!sep.isEmpty() && texte.startsWith(sep, i))
				{
					trouve = sep;
					break;
				}
			}
			if (trouve != null)
			{
				champs.add(texte.substring(debut, i));
				i += trouve.length();
				debut = i;
			}
			else
			{
				i++;
			}
		}
		// The text after the last separator is always added, so n separators give n + 1 fields,
		// possibly empty; an empty text gives one empty field.
		champs.add(texte.substring(debut));
		return champs.toArray(new String[0]);
	}

	/** Le texte sans ses accents. */
	public static String convert(String texte)
	{
		return StringUtils.normalize(texte);
	}

	/**
	 * Position (a partir de 1) de la recherche dans le texte, 0 quand elle n'y est pas : la premiere,
	 * ou la derniere depuis la fin ; sans tenir compte de la casse quand bSansCasse est vrai.
	 */
	public static int position(WDObjet texte, WDObjet recherche, boolean bDepuisFin, boolean bDerniere, boolean bSansCasse)
	{
		String t = texte.getString(), r = recherche.getString();
		if (bSansCasse)
		{
			t = t.toLowerCase(Locale.ROOT);
			r = r.toLowerCase(Locale.ROOT);
		}
		// Not found gives -1 + 1 = 0; for "abcabc" and "bc", indexOf gives 1 so 2, and lastIndexOf
		// gives 4 so 5.
		return (bDepuisFin || bDerniere ? t.lastIndexOf(r) : t.indexOf(r)) + 1;
	}

	/** 1 quand le texte correspond au motif (* : des caracteres, ? : un caractere ; option 2 : sans casse), sinon 0. */
	public static int match(WDObjet texte, WDObjet motif, int options)
	{
		String regex = StringUtils.toRegex(motif.getString(), true);
		// Bit 2 of options makes the match case-insensitive, Unicode-aware; matches() requires the
		// whole text to fit the pattern.
		return java.util.regex.Pattern.compile(regex, (options & 2) == 2 ? java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.UNICODE_CASE : 0).matcher(texte.getString()).matches() ? 1 : 0;
	}

	/** Le texte ramene a la longueur donnee. */
	public static WDChaine encode(WDObjet texte, int longueur)
	{
		return new WDChaine(StringUtils.truncate(texte.getString(), longueur));
	}

	/** Nombre de caracteres du texte. */
	public static int length(WDObjet texte)
	{
		// Counts UTF-16 char units, so a character outside the Basic Multilingual Plane counts as
		// 2.
		return texte.getString().length();
	}

	/** Le texte de la valeur. */
	public static WDChaine convertString(WDObjet texte)
	{
		return new WDChaine(texte.getString());
	}

	/** Le texte de la valeur, ramene a la longueur donnee. */
	public static WDChaine convertString(WDObjet texte, int longueur)
	{
		return encode(texte, longueur);
	}

	/** Nombre d'occurrences (sans chevauchement) de la recherche dans le texte ; 0 pour une recherche vide. */
	public static int occurrence(WDObjet texte, WDObjet recherche)
	{
		String t = texte.getString(), r = recherche.getString();
		int n = 0;
		// The next search starts after the whole match, so "aaaa" with "aa" counts 2; an empty
		// search starts at -1 so the loop never runs, since indexOf of "" always succeeds.
		for (int i = r.isEmpty() ? -1 : t.indexOf(r); i >= 0; i = t.indexOf(r, i + r.length()))
		{
			n++;
		}
		return n;
	}
}
