/*
 * Byte buffer that also acts as a string. The bytes are kept as given and mirrored in valeur as
 * ISO-8859-1 text, one char per byte, so string reads see every byte unchanged.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Buffer : des octets bruts.
 */
public class WDBuffer extends WDChaine
{
	private byte[] octets;

	public WDBuffer()
	{
		this(new byte[0]);
	}

	public WDBuffer(byte[] octets)
	{
		// A null array becomes an empty one, both here and in octets.
		super(new String(octets != null ? octets : new byte[0], java.nio.charset.StandardCharsets.ISO_8859_1));
		this.octets = octets != null ? octets : new byte[0];
	}

	@Override
	public int getTypeVar()
	{
		return TypeConstants.BUFFER;
	}

	@Override
	public String getNomType()
	{
		return "Buffer";
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return octets;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		octets = valeur.getValeur().getDonneeBinaire();
		// valeur is rebuilt on every assignment so the string view stays in step with octets.
		this.valeur = new String(octets, java.nio.charset.StandardCharsets.ISO_8859_1);
	}
}
