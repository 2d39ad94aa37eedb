/*
 * Declares ATT_Jours of the FEN_Plages looper and binds it to LIB_Jours, the middle of the three
 * row labels, at y 36.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;

class GWDFFEN_Plages$GWDZR_1$GWDATT_Jours extends WDAttributZR
{
	final GWDFFEN_Plages$GWDZR_1 zone;

	GWDFFEN_Plages$GWDZR_1$GWDATT_Jours(GWDFFEN_Plages$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetrePlages.getWDFenetreThis());
		super.setNom("ATT_Jours");
		super.setChampLie(zone.mWD_LIB_Jours);
		super.terminerInitialisation();
	}
}
