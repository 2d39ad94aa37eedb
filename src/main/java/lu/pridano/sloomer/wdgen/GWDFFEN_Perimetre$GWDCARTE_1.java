/*
 * Map control of FEN_Périmètre on plane 3, bound to the window and sized 320 by 160 at (0, 0), the
 * same area as IMG_1. It has no event handlers here.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.carte.MapControl;

class GWDFFEN_Perimetre$GWDCARTE_1 extends MapControl
{
	final GWDFFEN_Perimetre fenetrePerimetre;

	GWDFFEN_Perimetre$GWDCARTE_1(GWDFFEN_Perimetre fenetre)
	{
		super();
		fenetrePerimetre = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePerimetre.getWDFenetreThis());
		super.setNom("CARTE_1");
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 160);
		super.setPlan(3);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
