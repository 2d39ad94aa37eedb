/*
 * Defines the Distance caption of plane 2 of FEN_Itinéraire, placed at the top above the SEL_1
 * selector. It registers no listener and holds no logic.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDFFEN_Itineraire$GWDLIB_SansNom2 extends WDLibelle
{
	final GWDFFEN_Itineraire fenetreItineraire;

	GWDFFEN_Itineraire$GWDLIB_SansNom2(GWDFFEN_Itineraire fenetre)
	{
		super();
		fenetreItineraire = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreItineraire.getWDFenetreThis());
		super.setNom("LIB_SansNom2");
		super.setLibelle("Distance");
		super.setPositionInitiale(8, 8);
		super.setTailleInitiale(304, 24);
		super.setPlan(2);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
