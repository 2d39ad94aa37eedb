/*
 * Sets up one fixed line of the multiline zone. initialiserObjet gives the line a height of 46,
 * makes it visible and sets its selection mode, then calls initialiserSousObjets, which
 * initialises the alerts-in label and two help buttons and attaches each one to this line.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.zml.WDZoneMultiligne$LigneZMLStatique;

class GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne7 extends WDZoneMultiligne$LigneZMLStatique
{
	/**
	 * The zone that owns this line; the controls the line attaches are fields of this zone, not of
	 * the line.
	 */
	final GWDFFEN_Balise$GWDZM_1 zone;
	GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne7(GWDFFEN_Balise$GWDZM_1 _zone)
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
		
		// Each control is initialised before it is attached, and attach order sets its order
		// within the line.
		zone.mWD_LIB_Alertes_In.initialiserObjet();
		super.ajouterChamp(zone.mWD_LIB_Alertes_In);
	
		zone.mWD_BTN_Aide_3.initialiserObjet();
		super.ajouterChamp(zone.mWD_BTN_Aide_3);
	
		zone.mWD_BTN_Aide_11.initialiserObjet();
		super.ajouterChamp(zone.mWD_BTN_Aide_11);
	
	}

}
