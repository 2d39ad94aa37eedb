/*
 * Defines attribute ATT_Distance of ZR_1, bound to LIB_Distance, unlike ATT_DistNum, which is
 * bound to no control. The label reference is read from the zone during initialiserObjet.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;

/**
 * Attribute ATT_Distance of ZR_1 on FEN_Itinéraires: the value of LIB_Distance.
 */
class GWDFFEN_Itineraires$GWDZR_1$GWDATT_Distance extends WDAttributZR
{
	final GWDFFEN_Itineraires$GWDZR_1 zone;

	// Constructeur
	GWDFFEN_Itineraires$GWDZR_1$GWDATT_Distance(GWDFFEN_Itineraires$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetreItineraires.getWDFenetreThis());
		super.setNom("ATT_Distance");
		super.setChampLie(zone.mWD_LIB_Distance);
		super.terminerInitialisation();
	}
}
