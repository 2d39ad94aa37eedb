/*
 * Converts between the runtime's UTF-8 strings and byte buffers in another encoding, in both
 * directions. Each direction decodes with one charset and re-encodes with the other. The encoding
 * is chosen by name, or by code page when the name is null or empty, and an unknown encoding
 * becomes a ConversionException.
 */
package fr.pcsoft.wdjava.conversion;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.util.CharsetLocaleMapper;

/**
 * Transcodage entre les chaines du runtime (UTF-8) et un buffer dans un encodage donne par son nom ou, a defaut,
 * par sa page de code.
 */
public class BufferConverter
{
	/** Le buffer dans l'encodage donne, transcode en UTF-8. */
	public static byte[] convertForString(byte[] buffer, String nomEncodage, int pageDeCode)
	{
		// Bytes that the source charset cannot decode, or characters the target cannot encode, are
		// replaced as String does, not reported.
		return new String(buffer, getCharset(nomEncodage, pageDeCode)).getBytes(StandardCharsets.UTF_8);
	}

	/** La chaine UTF-8 transcodee dans l'encodage donne. */
	public static byte[] convertForBuffer(byte[] chaine, String nomEncodage, int pageDeCode)
	{
		return new String(chaine, StandardCharsets.UTF_8).getBytes(getCharset(nomEncodage, pageDeCode));
	}

	private static Charset getCharset(String nomEncodage, int pageDeCode)
	{
		// The code page is used only when no name is given; a non-empty name always wins.
		String nom = nomEncodage == null || nomEncodage.isEmpty() ? CharsetLocaleMapper.charsetOfCodePage(pageDeCode) : nomEncodage;
		try
		{
			return Charset.forName(nom);
		}
		catch (IllegalArgumentException e)
		{
			throw new ConversionException("Encodage inconnu : " + nom, e.getMessage());
		}
	}
}
