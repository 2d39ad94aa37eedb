/*
 * Defines attribute ATT_Couleur of ZR_1, bound to the PROP_COULEUR property of LIB_Actif rather
 * than to its value. ATT_Actif binds that same label's value, so the label carries two attributes.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;

/**
 * Attribute ATT_Couleur of ZR_1 on FEN_Itinéraires: the colour of LIB_Actif.
 */
class GWDFFEN_Itineraires$GWDZR_1$GWDATT_Couleur extends WDAttributZR
{
	final GWDFFEN_Itineraires$GWDZR_1 zone;

	// Constructeur
	GWDFFEN_Itineraires$GWDZR_1$GWDATT_Couleur(GWDFFEN_Itineraires$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetreItineraires.getWDFenetreThis());
		super.setNom("ATT_Couleur");
		super.setChampLie(zone.mWD_LIB_Actif, EWDPropriete.PROP_COULEUR);
		super.terminerInitialisation();
	}
}
