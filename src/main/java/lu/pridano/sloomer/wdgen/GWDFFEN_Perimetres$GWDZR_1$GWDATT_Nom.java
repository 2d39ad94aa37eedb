/*
 * Declares ATT_Nom of the FEN_Périmètres looper and binds it to LIB_Nom, the label at the top of
 * each row (x 8, y 8, 304 by 24).
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;

class GWDFFEN_Perimetres$GWDZR_1$GWDATT_Nom extends WDAttributZR
{
	final GWDFFEN_Perimetres$GWDZR_1 zone;

	GWDFFEN_Perimetres$GWDZR_1$GWDATT_Nom(GWDFFEN_Perimetres$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetrePerimetres.getWDFenetreThis());
		super.setNom("ATT_Nom");
		super.setChampLie(zone.mWD_LIB_Nom);
		super.terminerInitialisation();
	}
}
