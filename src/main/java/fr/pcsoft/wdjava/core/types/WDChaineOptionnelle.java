/*
 * Unicode string built from an optional [% %] construction, then handled like any other string.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * Chaine d'une construction [% %] : une chaine ordinaire une fois construite.
 */
public class WDChaineOptionnelle extends WDChaineU
{
	public WDChaineOptionnelle(String valeur)
	{
		super(valeur);
	}
}
