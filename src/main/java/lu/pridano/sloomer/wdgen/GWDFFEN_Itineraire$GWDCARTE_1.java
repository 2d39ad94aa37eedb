/*
 * Defines the map control of plane 3 of FEN_Itinéraire. It fills the window width above
 * BTN_StartStop, and that button clears the map whenever a new recording starts.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.carte.MapControl;

class GWDFFEN_Itineraire$GWDCARTE_1 extends MapControl
{
	final GWDFFEN_Itineraire fenetreItineraire;

	GWDFFEN_Itineraire$GWDCARTE_1(GWDFFEN_Itineraire fenetre)
	{
		super();
		fenetreItineraire = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreItineraire.getWDFenetreThis());
		super.setNom("CARTE_1");
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 346);
		super.setPlan(3);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
