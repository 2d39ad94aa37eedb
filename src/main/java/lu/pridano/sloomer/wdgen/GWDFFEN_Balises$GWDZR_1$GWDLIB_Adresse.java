/*
 * Declares the address label of each ZR_1 row, starting empty. At (8, 116) with width 304, it
 * spans the row from x 8 to x 312, below the image column. ATT_Adresse fills it.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDFFEN_Balises$GWDZR_1$GWDLIB_Adresse extends WDLibelle
{
	final GWDFFEN_Balises$GWDZR_1 zone;

	GWDFFEN_Balises$GWDZR_1$GWDLIB_Adresse(GWDFFEN_Balises$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetreBalises.getWDFenetreThis());
		super.setNom("LIB_Adresse");
		super.setLibelle("");
		super.setPositionInitiale(8, 116);
		super.setTailleInitiale(304, 20);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
