/*
 * Parses rich text by scanning for tags from left to right and sending text runs and style changes
 * to a TagHandler in document order. parse first runs the whole text through a throwaway
 * PlainTextHandler, so a bad tag aborts before the real handler gets anything. The handler then
 * receives either the full parse or the raw text once. Entities are decoded in text, link text and
 * attribute values.
 */
package fr.pcsoft.wdjava.ui.text;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Texte riche : du texte et des balises, que l'analyse donne dans l'ordre a un TagHandler.
 * <ul>
 * <li>&lt;b&gt; &lt;/b&gt;, &lt;i&gt; &lt;/i&gt;, &lt;u&gt; &lt;/u&gt; : gras, italique, souligne ;</li>
 * <li>&lt;font color="#RRGGBB" bgcolor="#RRGGBB" size="12" face="police"&gt; : vaut pour la suite du texte ;</li>
 * <li>&lt;img src="image"&gt; : une image du projet ou d'un fichier ;</li>
 * <li>&lt;a href="adresse" onclick="procedure" flag="0"&gt;texte&lt;/a&gt; : un lien ;</li>
 * <li>&amp;lt; &amp;gt; &amp;amp; &amp;quot; : les caracteres &lt; &gt; &amp; ".</li>
 * </ul>
 */
final class RichTextParser
{
	/**
	 * Matches name="value" pairs with double quotes only; an unquoted value is not picked up, so
	 * that attribute counts as absent.
	 */
	private static final Pattern ATTRIBUT = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");

	/** Donne le texte au handler ; un texte aux balises invalides lui est donne tel quel. */
	static void parse(String texte, TagHandler handler)
	{
		try
		{
			analyser(texte, new PlainTextHandler((byte) 0));
			analyser(texte, handler);
		}
		catch (TagParseException e)
		{
			handler.appendText(texte);
		}
	}

	/** Vrai quand le texte a des balises (ou des entites), toutes valides. */
	static boolean isRichText(String texte)
	{
		PlainTextHandler brut = new PlainTextHandler((byte) 0);
		try
		{
			analyser(texte, brut);
		}
		catch (TagParseException e)
		{
			return false;
		}
		// The input counts as rich when the text the plain handler gathered differs from it.
		return !brut.toString().equals(texte);
	}

	private static void analyser(String texte, TagHandler handler) throws TagParseException
	{
		int pos = 0;
		while (pos < texte.length())
		{
			// debut is the next '<'; text before it is decoded and appended first, so the text
			// a<b>c gives a, then bold on, then c.
			int debut = texte.indexOf('<', pos);
			if (debut < 0)
			{
				handler.appendText(decoder(texte.substring(pos)));
				return;
			}
			if (debut > pos)
			{
				handler.appendText(decoder(texte.substring(pos, debut)));
			}
			// une balise : < suivi de son nom, jusqu'au premier >
			int fin = texte.indexOf('>', debut);
			String balise = fin > debut + 1 ? texte.substring(debut + 1, fin) : "";
			// No closing '>' (fin is -1), an empty tag, a leading space or a '<' inside the tag
			// all make the whole text invalid.
			if (balise.isEmpty() || Character.isWhitespace(balise.charAt(0)) || balise.indexOf('<') >= 0)
			{
				throw new TagParseException((byte) 0);
			}
			// The name is the first word, lowercased with Locale.ROOT so B and b match in every
			// locale.
			String nom = balise.split("\\s", 2)[0].toLowerCase(Locale.ROOT);
			Map<String, String> attributs = getAttributs(balise);
			pos = fin + 1;
			switch (nom)
			{
				case "b":
				case "/b":
					// A leading '/' turns the style off; the opening tag turns it on.
					handler.setBooleanAttribute(StyleType.BOLD, nom.charAt(0) != '/');
					break;
				case "i":
				case "/i":
					handler.setBooleanAttribute(StyleType.ITALIC, nom.charAt(0) != '/');
					break;
				case "u":
				case "/u":
					handler.setBooleanAttribute(StyleType.UNDERLINE, nom.charAt(0) != '/');
					break;
				case "font":
					setPolice(attributs, handler);
					break;
				case "img":
					handler.setStringAttribute(StyleType.IMAGE, valeur(attributs, "src"));
					break;
				case "a":
					// The link text runs to the next literal </a>; tags inside it are not parsed,
					// and an upper-case </A> is not found.
					int finLien = texte.indexOf("</a>", pos);
					if (finLien < 0)
					{
						throw new TagParseException((byte) 0);
					}
					handler.setStringsAttribute(StyleType.LINK, decoder(texte.substring(pos, finLien)), valeur(attributs, "onclick"), valeur(attributs, "href"), valeur(attributs, "flag"));
					// Skips the four characters of </a>.
					pos = finLien + 4;
					break;
				default:
					// Unknown names, including closing tags such as /font, make the whole text
					// invalid.
					throw new TagParseException((byte) 0);
			}
		}
	}

	private static void setPolice(Map<String, String> attributs, TagHandler handler) throws TagParseException
	{
		try
		{
			if (attributs.containsKey("color"))
			{
				handler.setIntAttribute(StyleType.FOREGROUND_COLOR, Color.parseColor(attributs.get("color")));
			}
			if (attributs.containsKey("bgcolor"))
			{
				handler.setIntAttribute(StyleType.BACKGROUND_COLOR, Color.parseColor(attributs.get("bgcolor")));
			}
			if (attributs.containsKey("size"))
			{
				handler.setDoubleAttribute(StyleType.FONT_SIZE, Double.parseDouble(attributs.get("size")));
			}
		}
		catch (IllegalArgumentException e)
		{
			// Color.parseColor throws IllegalArgumentException and Double.parseDouble throws its
			// subclass NumberFormatException; both become a parse error. face is never parsed.
			throw new TagParseException((byte) 0);
		}
		if (attributs.containsKey("face"))
		{
			handler.setStringAttribute(StyleType.FONT_NAME, attributs.get("face"));
		}
	}

	private static Map<String, String> getAttributs(String balise)
	{
		Map<String, String> attributs = new HashMap<String, String>();
		Matcher m = ATTRIBUT.matcher(balise);
		while (m.find())
		{
			// A repeated attribute keeps its last value.
			attributs.put(m.group(1).toLowerCase(Locale.ROOT), decoder(m.group(2)));
		}
		return attributs;
	}

	private static String valeur(Map<String, String> attributs, String nom)
	{
		String v = attributs.get(nom);
		return v != null ? v : "";
	}

	private static String decoder(String texte)
	{
		// &amp; is decoded last, so &amp;lt; yields the text &lt; and not <.
		return texte.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
	}
}
