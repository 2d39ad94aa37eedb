/*
 * Defines attribute ATT_ID of ZR_1 with no setChampLie call, so no control shows it. Like
 * ATT_DistNum, it is only named and attached to the window.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;

/**
 * Attribute ATT_ID of ZR_1 on FEN_Itinéraires: the route id.
 */
class GWDFFEN_Itineraires$GWDZR_1$GWDATT_ID extends WDAttributZR
{
	final GWDFFEN_Itineraires$GWDZR_1 zone;

	// Constructeur
	GWDFFEN_Itineraires$GWDZR_1$GWDATT_ID(GWDFFEN_Itineraires$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetreItineraires.getWDFenetreThis());
		super.setNom("ATT_ID");
		super.terminerInitialisation();
	}
}
