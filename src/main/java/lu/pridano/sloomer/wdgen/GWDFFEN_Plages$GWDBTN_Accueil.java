/*
 * Places the BTN_Accueil button of FEN_Plages on plane 1, beside BTN_Ajouter, just below the
 * looper, which ends at y 370.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_Plages$GWDBTN_Accueil extends WDBouton
{
	final GWDFFEN_Plages fenetrePlages;

	GWDFFEN_Plages$GWDBTN_Accueil(GWDFFEN_Plages fenetre)
	{
		super();
		fenetrePlages = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		// This class calls no activerEcoute, so it attaches no click handling to the button.
		super.initialiserObjet();
		super.setFenetre(fenetrePlages.getWDFenetreThis());
		super.setNom("BTN_Accueil");
		super.setType(4);
		super.setLibelle("Accueil");
		super.setPositionInitiale(164, 372);
		super.setTailleInitiale(148, 40);
		super.setPlan(1);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
