/*
 * Declares row attribute ATT_Couleur of ZR_1 and links it to the colour property of LIB_Offline,
 * not its text. As a result, ATT_Offline drives that label's value while this attribute drives its
 * colour.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;

class GWDFFEN_Balises$GWDZR_1$GWDATT_Couleur extends WDAttributZR
{
	final GWDFFEN_Balises$GWDZR_1 zone;

	GWDFFEN_Balises$GWDZR_1$GWDATT_Couleur(GWDFFEN_Balises$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetreBalises.getWDFenetreThis());
		super.setNom("ATT_Couleur");
		super.setChampLie(zone.mWD_LIB_Offline, EWDPropriete.PROP_COULEUR);
		super.terminerInitialisation();
	}
}
