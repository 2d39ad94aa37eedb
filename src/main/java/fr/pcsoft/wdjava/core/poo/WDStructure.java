/*
 * A WDClasse whose type name is always reported as "Structure".
 */
package fr.pcsoft.wdjava.core.poo;

/**
 * Structure : une classe sans methodes, copiee a l'affectation.
 */
public abstract class WDStructure extends WDClasse
{
	@Override
	public String getNomType()
	{
		return "Structure";
	}
}
