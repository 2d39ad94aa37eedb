/*
 * Row 3 of ZM_1, a static row 52 high, so the 44-high label at y 4 fits. Its initialiserSousObjets
 * initialises and adds the zone's LIB_Adresse and then IMG_Puce before the row is finished.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.zml.WDZoneMultiligne$LigneZMLStatique;

class GWDFFEN_Perimetre$GWDZM_1$GWDZM_1_Ligne3 extends WDZoneMultiligne$LigneZMLStatique
{
	final GWDFFEN_Perimetre$GWDZM_1 zone;

	GWDFFEN_Perimetre$GWDZM_1$GWDZM_1_Ligne3(GWDFFEN_Perimetre$GWDZM_1 _zone)
	{
		super(_zone);
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setHauteurInitiale(52);
		super.setVisibleInitial(true);
		super.setModeSelection(-1);
		initialiserSousObjets();
		super.terminerInitialisation();
	}

	@Override
	public void initialiserSousObjets()
	{
		super.initialiserSousObjets();
		zone.mWD_LIB_Adresse.initialiserObjet();
		super.ajouterChamp(zone.mWD_LIB_Adresse);
		zone.mWD_IMG_Puce.initialiserObjet();
		super.ajouterChamp(zone.mWD_IMG_Puce);
	}
}
