/*
 * Image control on plane 3 of FEN_Périmètre, 320 by 160 at (0, 0), the same area as the map
 * CARTE_1. No image is set here.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.image.ImageField;

class GWDFFEN_Perimetre$GWDIMG_1 extends ImageField
{
	final GWDFFEN_Perimetre fenetrePerimetre;

	GWDFFEN_Perimetre$GWDIMG_1(GWDFFEN_Perimetre fenetre)
	{
		super();
		fenetrePerimetre = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePerimetre.getWDFenetreThis());
		super.setNom("IMG_1");
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 160);
		super.setPlan(3);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
