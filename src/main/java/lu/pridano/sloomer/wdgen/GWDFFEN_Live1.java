/*
 * An allocator whose creerObjet builds a new GWDCSTBalise on every call, so no two elements share
 * one instance.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;

/**
 * Elements of FEN_Live.gtaBal: one STBalise each, which takes a copy of the structure assigned to it.
 */
class GWDFFEN_Live1 implements IWDAllocateur
{
	@Override
	public WDObjet creerObjet()
	{
		return new GWDCSTBalise();
	}
}
