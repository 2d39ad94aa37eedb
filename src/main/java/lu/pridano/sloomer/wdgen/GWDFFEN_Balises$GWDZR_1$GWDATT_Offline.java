/*
 * Declares row attribute ATT_Offline of ZR_1 and links it to LIB_Offline's value. ATT_Couleur
 * targets the same label, but for its colour.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;

class GWDFFEN_Balises$GWDZR_1$GWDATT_Offline extends WDAttributZR
{
	final GWDFFEN_Balises$GWDZR_1 zone;

	GWDFFEN_Balises$GWDZR_1$GWDATT_Offline(GWDFFEN_Balises$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetreBalises.getWDFenetreThis());
		super.setNom("ATT_Offline");
		super.setChampLie(zone.mWD_LIB_Offline);
		super.terminerInitialisation();
	}
}
