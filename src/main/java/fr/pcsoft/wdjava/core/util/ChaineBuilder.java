/*
 * Builds a string of an exact length from optional content, padding with spaces or cutting off the
 * end.
 */
package fr.pcsoft.wdjava.core.util;

/**
 * Construction des chaines de longueur donnee.
 */
public class ChaineBuilder
{
	/** La chaine de longueur caracteres : le contenu (vide si null) complete par des espaces ou tronque. */
	public static String build(int longueur, String contenu)
	{
		StringBuilder sb = new StringBuilder(contenu != null ? contenu : "");
		sb.setLength(Math.max(0, longueur));
		// Replaces only the padding with spaces: build(5, "ab") gives "ab   ", and build(2,
		// "abcd") gives "ab" because the loop never runs.
		for (int i = contenu != null ? contenu.length() : 0; i < longueur; i++)
		{
			sb.setCharAt(i, ' ');
		}
		return sb.toString();
	}
}
