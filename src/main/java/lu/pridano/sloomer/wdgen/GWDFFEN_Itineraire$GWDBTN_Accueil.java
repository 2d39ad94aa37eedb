/*
 * Defines the Accueil button at the foot of plane 1 of FEN_Itinéraire. It registers no listener
 * and overrides no click method, so nothing here gives it any click behaviour.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_Itineraire$GWDBTN_Accueil extends WDBouton
{
	final GWDFFEN_Itineraire fenetreItineraire;

	GWDFFEN_Itineraire$GWDBTN_Accueil(GWDFFEN_Itineraire fenetre)
	{
		super();
		fenetreItineraire = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreItineraire.getWDFenetreThis());
		super.setNom("BTN_Accueil");
		super.setType(4);
		super.setLibelle("Accueil");
		super.setPositionInitiale(8, 362);
		super.setTailleInitiale(304, 48);
		super.setPlan(1);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
