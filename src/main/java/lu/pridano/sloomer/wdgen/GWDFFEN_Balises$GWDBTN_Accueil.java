/*
 * Declares the "Accueil" button of FEN_Balises, 184×40 at (88, 372). That sits just below ZR_1,
 * which ends at y 370, and between the two bottom images. The button overrides no click handler.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_Balises$GWDBTN_Accueil extends WDBouton
{
	final GWDFFEN_Balises fenetreBalises;

	GWDFFEN_Balises$GWDBTN_Accueil(GWDFFEN_Balises fenetre)
	{
		super();
		fenetreBalises = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreBalises.getWDFenetreThis());
		super.setNom("BTN_Accueil");
		super.setType(4);
		super.setLibelle("Accueil");
		super.setPositionInitiale(88, 372);
		super.setTailleInitiale(184, 40);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
