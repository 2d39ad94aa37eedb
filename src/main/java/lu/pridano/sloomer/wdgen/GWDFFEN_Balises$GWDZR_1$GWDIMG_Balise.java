/*
 * Declares the beacon photo of each ZR_1 row, 64×64 at (8, 8). The labels to its right start at x
 * 80, which is 8 + 64 + 8. ATT_Img feeds it.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.image.ImageField;

class GWDFFEN_Balises$GWDZR_1$GWDIMG_Balise extends ImageField
{
	final GWDFFEN_Balises$GWDZR_1 zone;

	GWDFFEN_Balises$GWDZR_1$GWDIMG_Balise(GWDFFEN_Balises$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetreBalises.getWDFenetreThis());
		super.setNom("IMG_Balise");
		super.setPositionInitiale(8, 8);
		super.setTailleInitiale(64, 64);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
