/*
 * Sets up the plages label at the right end of the bottom line of each ZR_1 row, bound through
 * zone to the FEN_Itinéraires window.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Label LIB_Plages of ZR_1 on FEN_Itinéraires.
 */
class GWDFFEN_Itineraires$GWDZR_1$GWDLIB_Plages extends WDLibelle
{
	final GWDFFEN_Itineraires$GWDZR_1 zone;

	// Constructeur
	GWDFFEN_Itineraires$GWDZR_1$GWDLIB_Plages(GWDFFEN_Itineraires$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetreItineraires.getWDFenetreThis());
		super.setNom("LIB_Plages");
		super.setType(3);
		super.setLibelle("");
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setEtatInitial(0);
		// Shares y=76 with LIB_Distance, and 162 plus the width of 150 ends at 312, inside the 320
		// wide row.
		super.setPositionInitiale(162, 76);
		super.setTailleInitiale(150, 24);
		super.setPlan(0);
		super.setTailleMin(0, 0);
		super.setTailleMax(2147483647, 2147483647);
		super.setVisibleInitial(true);
		super.setAltitude(4);
		super.terminerInitialisation();
	}
}
