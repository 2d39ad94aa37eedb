/*
 * Image held by ZM_1 of FEN_Périmètre, 24 by 24 at (272, 14) on plane 0, reaching the window
 * through zone.fenetrePerimetre. Row 4 shows it to the right of LIB_Distance.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.image.ImageField;

class GWDFFEN_Perimetre$GWDZM_1$GWDIMG_Puce1 extends ImageField
{
	final GWDFFEN_Perimetre$GWDZM_1 zone;

	GWDFFEN_Perimetre$GWDZM_1$GWDIMG_Puce1(GWDFFEN_Perimetre$GWDZM_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetrePerimetre.getWDFenetreThis());
		super.setNom("IMG_Puce1");
		super.setPositionInitiale(272, 14);
		super.setTailleInitiale(24, 24);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
