/*
 * Base for reference objects. The type name is the simple Java class name, the type code is
 * INSTANCE, and reading one as a string calls erreurType, then yields "" if that returns.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Base des objets (structures, classes, objets du runtime) manipules par reference.
 */
public abstract class WDPooBase extends WDObjet
{
	public WDPooBase()
	{
	}

	@Override
	public String getNomType()
	{
		return getClass().getSimpleName();
	}

	@Override
	public int getTypeVar()
	{
		return fr.pcsoft.wdjava.core.types.TypeConstants.INSTANCE;
	}

	@Override
	public String getString()
	{
		erreurType("Chaine");
		return "";
	}
}
