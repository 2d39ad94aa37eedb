/*
 * Defines the distance label of row 4 of ZM_1 with empty text. Selecting that row sets SEL_1 to
 * vWD_gnDistance and opens plane 2, where the distance can be changed.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDFFEN_Itineraire$GWDZM_1$GWDLIB_Distance extends WDLibelle
{
	final GWDFFEN_Itineraire$GWDZM_1 zone;

	GWDFFEN_Itineraire$GWDZM_1$GWDLIB_Distance(GWDFFEN_Itineraire$GWDZM_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetreItineraire.getWDFenetreThis());
		super.setNom("LIB_Distance");
		super.setLibelle("");
		super.setPositionInitiale(8, 4);
		super.setTailleInitiale(288, 44);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
