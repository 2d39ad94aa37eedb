/*
 * Static string helpers: emptiness and truncation, tab splitting, literal and case-insensitive
 * replacement, wildcard-to-regex conversion, character mapping, a Luhn check digit, accent removal
 * and comparison, option-driven transforms, and a digit-shape test.
 */
package fr.pcsoft.wdjava.core.util;

import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fr.pcsoft.wdjava.core.ressources.messages.Messages;

/**
 * Operations sur les chaines.
 */
public final class StringUtils
{
	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	/** Les taille premiers caracteres. */
	public static String truncate(String s, int taille)
	{
		// s must not be null and taille must not be negative, otherwise substring or length
		// throws.
		return s.length() > taille ? s.substring(0, taille) : s;
	}

	/** Les elements d'une liste separee par des tabulations. */
	public static String[] split(String liste)
	{
		// The -1 limit keeps trailing empty fields: "a\t\t" gives ["a", "", ""].
		return liste.split("\t", -1);
	}

	/** Remplace chaque occurrence de recherche ; une recherche vide ne remplace rien. */
	public static String replace(String s, String recherche, String remplacement)
	{
		return isEmpty(recherche) ? s : s.replace(recherche, remplacement);
	}

	/** Comme replace, sans tenir compte de la casse. */
	public static String replaceIgnoreCase(String s, String recherche, String remplacement)
	{
		if (isEmpty(recherche))
		{
			return s;
		}
		// Pattern.quote makes regex symbols in the search text literal, and quoteReplacement does
		// the same for $ and \ in the replacement.
		return Pattern.compile(Pattern.quote(recherche), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(s).replaceAll(Matcher.quoteReplacement(remplacement));
	}

	/** Expression reguliere d'un motif ou, quand bJokers est vrai, * et ? remplacent n'importe quels caracteres et un caractere. */
	public static String toRegex(String motif, boolean bJokers)
	{
		if (!bJokers)
		{
			return Pattern.quote(motif);
		}
		// Runs of ordinary characters are gathered and quoted as one block, so "a*b?" becomes
		// \Qa\E.*\Qb\E. while "*" alone becomes ".*".
		StringBuilder regex = new StringBuilder();
		StringBuilder litteral = new StringBuilder();
		for (char c : motif.toCharArray())
		{
			if (c == '*' || c == '?')
			{
				if (litteral.length() > 0)
				{
					regex.append(Pattern.quote(litteral.toString()));
					litteral.setLength(0);
				}
				regex.append(c == '*' ? ".*" : ".");
			}
			else
			{
				litteral.append(c);
			}
		}
		if (litteral.length() > 0)
		{
			regex.append(Pattern.quote(litteral.toString()));
		}
		return regex.toString();
	}

	/** Remplace chaque caractere de s present dans de par celui de meme rang dans vers. */
	public static String mapChars(String s, String de, String vers)
	{
		StringBuilder sb = new StringBuilder(s);
		for (int i = 0; i < sb.length(); i++)
		{
			// Only the first occurrence of a character in de counts, and characters whose rank has
			// no counterpart in vers are kept unchanged.
			int rang = de.indexOf(sb.charAt(i));
			if (rang >= 0 && rang < vers.length())
			{
				sb.setCharAt(i, vers.charAt(rang));
			}
		}
		return sb.toString();
	}

	/** Cle de Luhn (SIREN, SIRET) : le chiffre qui, ajoute aux chiffres donnes, rend le tout valide. */
	public static char checkDigit(String chiffres)
	{
		int somme = 0;
		for (int i = chiffres.length() - 1, rang = 0; i >= 0; i--, rang++)
		{
			int chiffre = Character.digit(chiffres.charAt(i), 10);
			// Digits are counted from the right starting at rank 0, so the rightmost given digit
			// is doubled, as it will sit next to the appended key: "7992739871" gives '3'.
			if (rang % 2 == 0)
			{
				chiffre *= 2;
				if (chiffre > 9)
				{
					chiffre -= 9;
				}
			}
			somme += chiffre;
		}
		// The outer % 10 turns a sum that is already a multiple of ten into '0' instead of 10.
		return (char) ('0' + (10 - somme % 10) % 10);
	}

	/** La chaine sans ses accents. */
	public static String normalize(String s)
	{
		// NFD splits an accented letter into its base letter plus combining marks, and \p{M}
		// removes those marks: "été" becomes "ete". Null stays null.
		return s != null ? Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "") : null;
	}

	/** Compare deux chaines sans casse ni accent, les seules options que les appelants donnent. */
	public static int compare(String a, String b, int options)
	{
		// Null is compared as the empty string, so compare(null, "") returns 0.
		return normalize(a != null ? a : "").compareToIgnoreCase(normalize(b != null ? b : ""));
	}

	/** Le format dont %1..%n sont remplaces par les valeurs. */
	public static String format(String format, String[] valeurs)
	{
		return Messages.formatMessage(format, valeurs);
	}

	/** Le texte transforme selon les options : 1 sans les espaces autour, 2 en majuscules, 4 en minuscules. */
	public static String transform(String s, int options)
	{
		// The options apply in order trim, upper case, lower case, so options 6 gives lower case.
		String t = (options & 1) != 0 ? s.trim() : s;
		t = (options & 2) != 0 ? t.toUpperCase() : t;
		return (options & 4) != 0 ? t.toLowerCase() : t;
	}

	/** Vrai quand le texte s'ecrit comme une date ou une date-heure : AAAAMMJJ suivi ou non de chiffres d'heure. */
	public static boolean isDateText(String s)
	{
		// Exactly eight digits, optionally followed by two to nine more: "12345678" and
		// "123456781200" match, but nine digits do not.
		return s.matches("\\d{8}(\\d{2,9})?");
	}
}
