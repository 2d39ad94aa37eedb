/*
 * Declares the alerts label of each ZR_1 row, starting empty. At (80, 52), it is the third 20-high
 * line right of the photo, after LIB_Nom (8–32) and LIB_Offline (32–52). ATT_Alertes fills it.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDFFEN_Balises$GWDZR_1$GWDLIB_Alertes extends WDLibelle
{
	final GWDFFEN_Balises$GWDZR_1 zone;

	GWDFFEN_Balises$GWDZR_1$GWDLIB_Alertes(GWDFFEN_Balises$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetreBalises.getWDFenetreThis());
		super.setNom("LIB_Alertes");
		super.setLibelle("");
		super.setPositionInitiale(80, 52);
		super.setTailleInitiale(232, 20);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
