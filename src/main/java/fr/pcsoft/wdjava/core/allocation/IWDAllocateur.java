/*
 * Supplies one new element each time an array of a non-simple type needs one.
 */
package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Cree les elements d'un tableau dont le type n'est pas un type simple (structure, classe).
 */
public interface IWDAllocateur
{
	WDObjet creerObjet();
}
