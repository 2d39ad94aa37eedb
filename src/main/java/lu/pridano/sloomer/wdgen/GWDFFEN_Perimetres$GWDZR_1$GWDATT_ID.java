/*
 * Declares ATT_ID, a FEN_Périmètres looper attribute bound to no field; BTN_Détail reads it and
 * passes it as the first parameter of FEN_Perimetre.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;

class GWDFFEN_Perimetres$GWDZR_1$GWDATT_ID extends WDAttributZR
{
	final GWDFFEN_Perimetres$GWDZR_1 zone;

	GWDFFEN_Perimetres$GWDZR_1$GWDATT_ID(GWDFFEN_Perimetres$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetrePerimetres.getWDFenetreThis());
		super.setNom("ATT_ID");
		super.terminerInitialisation();
	}
}
