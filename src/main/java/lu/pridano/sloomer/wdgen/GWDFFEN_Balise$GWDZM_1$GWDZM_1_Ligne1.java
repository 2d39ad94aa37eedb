/*
 * Describes the first fixed row of zone ZM_1, 148 high, holding IMG_1 and BTN_Aide_8.
 * initialiserObjet sets the row properties and then calls initialiserSousObjets, which initializes
 * each child field owned by the zone and adds it, before terminerInitialisation is called.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.zml.WDZoneMultiligne$LigneZMLStatique;

class GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne1 extends WDZoneMultiligne$LigneZMLStatique
{
	/**
	 * The row holds only a reference to the zone. The fields it lists are members of the zone.
	 */
	final GWDFFEN_Balise$GWDZM_1 zone;
	GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne1(GWDFFEN_Balise$GWDZM_1 _zone)
	{
		super(_zone);
		zone = _zone;
	}

	@Override
   public void initialiserObjet()
	{
		super.initialiserObjet();
		// Propriétés de la ligne
		super.setHauteurInitiale(148);
		super.setVisibleInitial(true);
		super.setModeSelection(-1);
		initialiserSousObjets();
		
		super.terminerInitialisation();
	}

	@Override
   public void initialiserSousObjets()
	{
		super.initialiserSousObjets();
		
		// Each child is initialized before it is added; the zone's mWD_ fields must already be
		// constructed, or these calls throw NullPointerException.
		zone.mWD_IMG_1.initialiserObjet();
		super.ajouterChamp(zone.mWD_IMG_1);
	
		zone.mWD_BTN_Aide_8.initialiserObjet();
		super.ajouterChamp(zone.mWD_BTN_Aide_8);
	
	}

}
