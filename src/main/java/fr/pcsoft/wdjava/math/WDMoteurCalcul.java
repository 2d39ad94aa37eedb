/*
 * Numeric helpers. evaluate rounds or truncates a value to a number of decimals, format writes a
 * double through a small printf-like format, and max and min pick extremes using the values' own
 * comparisons. format parses the whole format with one regex, builds the digits by type, removes
 * the sign, groups thousands, then pads to the width.
 */
package fr.pcsoft.wdjava.math;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.util.NumberFormatSymbols;

/**
 * Calculs numeriques du runtime.
 */
public class WDMoteurCalcul
{
	/** Operation d'evaluate : troncature. */
	public static final int TRONQUE = 3;
	/** Operation d'evaluate : arrondi au plus proche. */
	public static final int ARRONDI = 4;

	/** La valeur tronquee (TRONQUE) ou arrondie (ARRONDI) a nbDecimales decimales. */
	public static WDObjet evaluate(WDObjet valeur, int nbDecimales, int operation)
	{
		// BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 stays 2.675
		// and ARRONDI to 2 decimals gives 2.68. TRONQUE moves toward zero: -1.99 truncated to 1
		// decimal gives -1.9. Any operation other than TRONQUE rounds half up.
		BigDecimal nombre = BigDecimal.valueOf(valeur.getDouble());
		return new WDReel(nombre.setScale(nbDecimales, operation == TRONQUE ? RoundingMode.DOWN : RoundingMode.HALF_UP).doubleValue());
	}

	/** Format d'un nombre : [+][0][taille][.decimales][type][s]. */
	private static final Pattern FORMAT = Pattern.compile("(\\+?)(0?)(\\d*)(?:\\.(\\d+))?([dfexXo]?)(s?)");

	/**
	 * Le nombre mis en forme selon le format : + signe les positifs, 0 complete de zeros jusqu'a la taille,
	 * type d (entier arrondi), f (reel, 6 decimales par defaut), e (exponentiel), x/X (hexadecimal), o (octal),
	 * s separe les milliers. Sans type ni decimales, le nombre est ecrit tel quel.
	 * Leve NumberFormatException quand le format est invalide.
	 */
	public static String format(double valeur, String format)
	{
		Matcher m = FORMAT.matcher(format);
		if (!m.matches())
		{
			throw new NumberFormatException(format);
		}
		// With no type letter, decimals alone select 'f' (".2" writes 3.14159 as 3.14), and with
		// neither the type is ' ', the plain writing.
		char type = m.group(5).isEmpty() ? (m.group(4) != null ? 'f' : ' ') : m.group(5).charAt(0);
		int decimales = m.group(4) != null ? Integer.parseInt(m.group(4)) : 6;
		String s;
		switch (type)
		{
			case 'd':
				s = BigDecimal.valueOf(valeur).setScale(0, RoundingMode.HALF_UP).toPlainString();
				break;
			case 'f':
				s = BigDecimal.valueOf(valeur).setScale(decimales, RoundingMode.HALF_UP).toPlainString();
				break;
			case 'e':
				s = String.format(Locale.ROOT, "%." + decimales + "e", valeur);
				break;
			case 'x':
				s = Long.toHexString((long) valeur);
				break;
			case 'X':
				s = Long.toHexString((long) valeur).toUpperCase(Locale.ROOT);
				break;
			case 'o':
				s = Long.toOctalString((long) valeur);
				break;
			default:
				// Whole values print without a decimal point (5.0 gives "5"); other values print
				// in full with trailing zeros removed (2.50 gives "2.5").
				s = valeur == Math.rint(valeur) && !Double.isInfinite(valeur) ? Long.toString((long) valeur) : BigDecimal.valueOf(valeur).stripTrailingZeros().toPlainString();
		}
		// The sign is taken off so that grouping and zero padding act on the digits only.
		boolean negatif = s.startsWith("-");
		if (negatif)
		{
			s = s.substring(1);
		}
		if (!m.group(6).isEmpty() && type != 'e')
		{
			s = separerMilliers(s);
		}
		String signe = negatif ? "-" : m.group(1);
		int taille = m.group(3).isEmpty() ? 0 : Integer.parseInt(m.group(3));
		StringBuilder sb = new StringBuilder(s);
		// The sign counts toward the width: "+08.2f" on 12.5 pads "12.50" to "0012.50" and yields
		// "+0012.50".
		while (sb.length() + signe.length() < taille)
		{
			sb.insert(0, m.group(2).isEmpty() ? ' ' : '0');
		}
		// With space padding the sign goes after the spaces: "+8.2f" on 12.5 gives "  +12.50".
		return m.group(2).isEmpty() ? sb.insert(sb.length() - s.length(), signe).toString() : signe + sb;
	}

	/** La partie entiere du nombre ecrit, groupee par milliers. */
	private static String separerMilliers(String nombre)
	{
		int fin = nombre.indexOf('.');
		StringBuilder sb = new StringBuilder(nombre);
		// Inserting from the right keeps the earlier positions valid: "1234567.8" gets separators
		// at 4 and then at 1, giving "1 234 567.8" when the separator is a space.
		for (int i = (fin < 0 ? nombre.length() : fin) - 3; i > 0; i -= 3)
		{
			sb.insert(i, NumberFormatSymbols.groupingSeparator);
		}
		return sb.toString();
	}

	/** La plus grande des valeurs. */
	public static WDObjet max(WDObjet[] valeurs)
	{
		// valeurs needs at least one element; a value replaces the current one only when opSup
		// returns true, so the first of equal values stays.
		WDObjet resultat = valeurs[0];
		for (WDObjet v : valeurs)
		{
			resultat = v.opSup(resultat) ? v : resultat;
		}
		return resultat;
	}

	/** La plus petite des valeurs. */
	public static WDObjet min(WDObjet[] valeurs)
	{
		// Works like max, using opInf.
		WDObjet resultat = valeurs[0];
		for (WDObjet v : valeurs)
		{
			resultat = v.opInf(resultat) ? v : resultat;
		}
		return resultat;
	}
}
