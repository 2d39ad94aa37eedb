package fr.pcsoft.wdjava.core.types;

import java.math.BigDecimal;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Chaine. Convertie en nombre, elle vaut le nombre qu'elle commence par ("12" vaut 12).
 */
public class WDChaine extends WDObjet implements Procedure
{
	protected String valeur;

	public WDChaine()
	{
		this("");
	}

	public WDChaine(String valeur)
	{
		// Null becomes "", so valeur is never null for the reads below.
		this.valeur = valeur != null ? valeur : "";
	}

	public WDChaine(byte[] octets)
	{
		// Bytes are decoded as UTF-8 here.
		this(new String(octets, java.nio.charset.StandardCharsets.UTF_8));
	}

	public WDChaine(int n)
	{
		this(String.valueOf(n));
	}

	public WDChaine(WDObjet valeur)
	{
		this(valeur.getString());
	}

	public static int getTypeDescriptor()
	{
		return TypeConstants.CHAINE;
	}

	@Override
	public int getTypeVar()
	{
		return TypeConstants.CHAINE;
	}

	@Override
	public String getNomType()
	{
		return "Chaine";
	}

	public String getEncoding()
	{
		return "UTF-8";
	}

	@Override
	public boolean isChaine()
	{
		return true;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getValeur().getString();
	}

	@Override
	public void setValeur(String valeur)
	{
		this.valeur = valeur != null ? valeur : "";
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	@Override
	public double getDouble()
	{
		return toDouble(valeur);
	}

	@Override
	public long getLong()
	{
		double d = getDouble();
		// Integer-only text is parsed exactly, so " +42 " gives 42 and long runs of digits lose no
		// precision to double. Any other text falls back to truncating getDouble.
		return valeur.trim().matches("[-+]?\\d+") ? Long.parseLong(valeur.trim().replace("+", "")) : (long) d;
	}

	@Override
	public BigDecimal getBigDecimal()
	{
		return isNombre(valeur) ? new BigDecimal(valeur.trim().replace(',', '.').replace("+", "")) : BigDecimal.valueOf(getDouble());
	}

	@Override
	public boolean getBoolean()
	{
		// A numeric string is true when nonzero; any other string is true when it is not empty.
		return isNombre(valeur) ? getDouble() != 0 : !valeur.isEmpty();
	}

	@Override
	public void razVariable()
	{
		valeur = "";
	}
}
