/*
 * Declares image IMG_D, 32×32 at (8, 376), the leftmost item of the strip below ZR_1. It sets only
 * name, place and size.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.image.ImageField;

class GWDFFEN_Balises$GWDIMG_D extends ImageField
{
	final GWDFFEN_Balises fenetreBalises;

	GWDFFEN_Balises$GWDIMG_D(GWDFFEN_Balises fenetre)
	{
		super();
		fenetreBalises = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreBalises.getWDFenetreThis());
		super.setNom("IMG_D");
		super.setPositionInitiale(8, 376);
		super.setTailleInitiale(32, 32);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
