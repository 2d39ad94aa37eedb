/*
 * Declares the LIB_Adresse label of a FEN_Périmètres row, empty until ATT_Adresse fills it; at 40
 * px high it spans y 36 to 76, above the distance line at 80.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDFFEN_Perimetres$GWDZR_1$GWDLIB_Adresse extends WDLibelle
{
	final GWDFFEN_Perimetres$GWDZR_1 zone;

	GWDFFEN_Perimetres$GWDZR_1$GWDLIB_Adresse(GWDFFEN_Perimetres$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetrePerimetres.getWDFenetreThis());
		super.setNom("LIB_Adresse");
		super.setLibelle("");
		super.setPositionInitiale(8, 36);
		super.setTailleInitiale(304, 40);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
