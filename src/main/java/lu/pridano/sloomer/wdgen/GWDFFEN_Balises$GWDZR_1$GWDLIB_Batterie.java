/*
 * Declares the battery label of each ZR_1 row, starting empty. At (8, 156) with width 152, it sits
 * under LIB_Itineraires (136–156) and left of IMG_Modele. ATT_Batterie fills it.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDFFEN_Balises$GWDZR_1$GWDLIB_Batterie extends WDLibelle
{
	final GWDFFEN_Balises$GWDZR_1 zone;

	GWDFFEN_Balises$GWDZR_1$GWDLIB_Batterie(GWDFFEN_Balises$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetreBalises.getWDFenetreThis());
		super.setNom("LIB_Batterie");
		super.setLibelle("");
		super.setPositionInitiale(8, 156);
		super.setTailleInitiale(152, 20);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
