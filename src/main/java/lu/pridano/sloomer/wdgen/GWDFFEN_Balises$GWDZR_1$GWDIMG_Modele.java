/*
 * Declares the model image of each ZR_1 row, 48×48 at (168, 136). It sits right of the 152-wide
 * Itineraires and Batterie labels, which end at x 160, and left of BTN_Appeler at x 232. ATT_Mod
 * feeds it.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.image.ImageField;

class GWDFFEN_Balises$GWDZR_1$GWDIMG_Modele extends ImageField
{
	final GWDFFEN_Balises$GWDZR_1 zone;

	GWDFFEN_Balises$GWDZR_1$GWDIMG_Modele(GWDFFEN_Balises$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetreBalises.getWDFenetreThis());
		super.setNom("IMG_Modele");
		super.setPositionInitiale(168, 136);
		super.setTailleInitiale(48, 48);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
