/*
 * Sets up one fixed line of the multiline zone. It uses the same setup sequence as the
 * neighbouring lines: height 46, visible, selection mode set, then initialiserSousObjets attaches
 * the zone's alerts-out label and two help buttons, and terminerInitialisation runs after all
 * three are in place.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.zml.WDZoneMultiligne$LigneZMLStatique;

class GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne8 extends WDZoneMultiligne$LigneZMLStatique
{
	/**
	 * The zone that owns this line; its controls are read from this zone when
	 * initialiserSousObjets runs.
	 */
	final GWDFFEN_Balise$GWDZM_1 zone;
	GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne8(GWDFFEN_Balise$GWDZM_1 _zone)
	{
		super(_zone);
		zone = _zone;
	}

	@Override
   public void initialiserObjet()
	{
		super.initialiserObjet();
		// Propriétés de la ligne
		super.setHauteurInitiale(46);
		super.setVisibleInitial(true);
		super.setModeSelection(-1);
		// WinDev : Methodes generees
		initialiserSousObjets();
		// WinDev : Fin methodes generees
		
		super.terminerInitialisation();
	}

	@Override
   public void initialiserSousObjets()
	{
		super.initialiserSousObjets();
		
		// The zone's field initialisers have already built this control, so it is not null by the
		// time initialiserObjet runs on the line.
		zone.mWD_LIB_Alertes_Out.initialiserObjet();
		super.ajouterChamp(zone.mWD_LIB_Alertes_Out);
	
		zone.mWD_BTN_Aide_4.initialiserObjet();
		super.ajouterChamp(zone.mWD_BTN_Aide_4);
	
		zone.mWD_BTN_Aide_12.initialiserObjet();
		super.ajouterChamp(zone.mWD_BTN_Aide_12);
	
	}

}
