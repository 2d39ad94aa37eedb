/*
 * Reference variable: type queries, properties, null test and string and number reads are all
 * forwarded to the designated object. Assignment either rebinds the reference or writes through
 * into the object.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Variable qui designe un objet : ses lectures, proprietes et operateurs vont a l'objet ;
 * l'affectation d'un objet ou d'une autre instance la fait designer cet objet.
 */
public class WDInstance extends WDObjet
{
	private WDObjet objet;

	public WDInstance(WDObjet objet)
	{
		this.objet = objet;
	}

	@Override
	public WDObjet getValeur()
	{
		return objet;
	}

	@Override
	public String getNomType()
	{
		return objet.getNomType();
	}

	@Override
	public int getTypeVarExt()
	{
		return objet.getTypeVarExt();
	}

	@Override
	public boolean isValeurNull()
	{
		return objet == null || objet.isValeurNull();
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet source = valeur.isEvaluable() ? valeur.getValeur() : valeur;
		// An object (WDPooBase) or NULL makes this instance designate it. Any other value is
		// assigned into the current object, so a string goes to that object's own setValeur.
		if (source instanceof WDPooBase || source == WDObjet.NULL)
		{
			objet = source;
		}
		else
		{
			objet.setValeur(source);
		}
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return objet.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		objet.setProp(propriete, valeur);
	}

	@Override
	public String getString()
	{
		return objet.getString();
	}

	@Override
	public double getDouble()
	{
		return objet.getDouble();
	}

	@Override
	public WDObjet getClone()
	{
		// The clone designates the same object; the object itself is not copied.
		return new WDInstance(objet);
	}
}
