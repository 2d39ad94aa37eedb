/*
 * Sets up the distance label of each ZR_1 row, bound through zone to the FEN_Itinéraires window.
 * All of its placement is fixed in this one setup call.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Label LIB_Distance of ZR_1 on FEN_Itinéraires.
 */
class GWDFFEN_Itineraires$GWDZR_1$GWDLIB_Distance extends WDLibelle
{
	final GWDFFEN_Itineraires$GWDZR_1 zone;

	// Constructeur
	GWDFFEN_Itineraires$GWDZR_1$GWDLIB_Distance(GWDFFEN_Itineraires$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetreItineraires.getWDFenetreThis());
		super.setNom("LIB_Distance");
		super.setType(3);
		super.setLibelle("");
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setEtatInitial(0);
		// x=8 with width 150 ends at 158, which leaves a 4 pixel gap before LIB_Plages at x=162 on
		// the same y=76 line.
		super.setPositionInitiale(8, 76);
		super.setTailleInitiale(150, 24);
		super.setPlan(0);
		super.setTailleMin(0, 0);
		super.setTailleMax(2147483647, 2147483647);
		super.setVisibleInitial(true);
		super.setAltitude(3);
		super.terminerInitialisation();
	}
}
