/*
 * Home button of FEN_Périmètre with no click handler set here. initialiserObjet only binds it to
 * the window, labels it and places it, 304 by 48 at (8, 362), on plane 2, the plane the action bar
 * returns to.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_Perimetre$GWDBTN_Accueil extends WDBouton
{
	final GWDFFEN_Perimetre fenetrePerimetre;

	GWDFFEN_Perimetre$GWDBTN_Accueil(GWDFFEN_Perimetre fenetre)
	{
		super();
		fenetrePerimetre = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePerimetre.getWDFenetreThis());
		super.setNom("BTN_Accueil");
		super.setType(4);
		super.setLibelle("Accueil");
		super.setPositionInitiale(8, 362);
		super.setTailleInitiale(304, 48);
		super.setPlan(2);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
