/*
 * Returns a field size in the fields' own unit, window pixels (dp), unchanged, since sizes already
 * arrive in that unit.
 */
package fr.pcsoft.wdjava.ui.utils;

import fr.pcsoft.wdjava.ui.champs.FieldContext;

/**
 * Tailles donnees aux champs.
 */
public final class DimensionConverter
{
	/** La taille en pixels de fenetre (dp), l'unite des champs : les tailles y sont deja donnees. */
	public static int toPixels(int taille, FieldContext champ)
	{
		return taille;
	}
}
