/*
 * Defines the distance selector of plane 2 of FEN_Itinéraire. Each option pairs a caption in
 * metres with its number given as text, from 50 up to 1000.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.selecteur.WDSelecteur;

class GWDFFEN_Itineraire$GWDSEL_1 extends WDSelecteur
{
	final GWDFFEN_Itineraire fenetreItineraire;

	GWDFFEN_Itineraire$GWDSEL_1(GWDFFEN_Itineraire fenetre)
	{
		super();
		fenetreItineraire = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreItineraire.getWDFenetreThis());
		super.setNom("SEL_1");
		super.setPositionInitiale(8, 40);
		super.setTailleInitiale(304, 300);
		super.setPlan(2);
		super.setVisibleInitial(true);
		// Options are added in ascending order. ZM_1 sets the selector to vWD_gnDistance before it
		// shows plane 2.
		super.ajouterOption("50 m", "50");
		super.ajouterOption("100 m", "100");
		super.ajouterOption("150 m", "150");
		super.ajouterOption("200 m", "200");
		super.ajouterOption("300 m", "300");
		super.ajouterOption("500 m", "500");
		super.ajouterOption("1000 m", "1000");
		super.terminerInitialisation();
	}
}
