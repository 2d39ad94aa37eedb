/*
 * Ansi string variant whose byte constructor decodes with the named charset instead of UTF-8. An
 * unknown charset name makes Charset.forName throw.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Chaine Ansi.
 */
public class WDChaineA extends WDChaine
{
	public WDChaineA()
	{
		super();
	}

	public WDChaineA(String valeur)
	{
		super(valeur);
	}

	public WDChaineA(WDObjet valeur)
	{
		super(valeur);
	}

	/** Chaine lue dans les octets donnes, avec leur jeu de caracteres. */
	public WDChaineA(byte[] octets, String charset)
	{
		super(new String(octets, java.nio.charset.Charset.forName(charset)));
	}
}
