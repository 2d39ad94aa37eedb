/*
 * An allocator whose creerObjet builds a new WDContact wrapped in a WDInstance on every call, so
 * no two array elements share a contact object.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.poo.WDInstance;

/**
 * Elements of the contact array of FEN_Balises.VérifierContact: one Contact each.
 */
class GWDFFEN_Balises$1 implements IWDAllocateur
{
	final GWDFFEN_Balises fenetreBalises;

	GWDFFEN_Balises$1(GWDFFEN_Balises fenetre)
	{
		fenetreBalises = fenetre;
	}

	@Override
	public WDObjet creerObjet()
	{
		return new WDInstance(new WDContact());
	}
}
