/*
 * Defines attribute ATT_Actif of ZR_1, bound through setChampLie to LIB_Actif with no property
 * given. ATT_Couleur, by contrast, binds the colour of that same label.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;

/**
 * Attribute ATT_Actif of ZR_1 on FEN_Itinéraires: the value of LIB_Actif.
 */
class GWDFFEN_Itineraires$GWDZR_1$GWDATT_Actif extends WDAttributZR
{
	final GWDFFEN_Itineraires$GWDZR_1 zone;

	// Constructeur
	GWDFFEN_Itineraires$GWDZR_1$GWDATT_Actif(GWDFFEN_Itineraires$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetreItineraires.getWDFenetreThis());
		super.setNom("ATT_Actif");
		super.setChampLie(zone.mWD_LIB_Actif);
		super.terminerInitialisation();
	}
}
