/*
 * Button "Ajouter" of FEN_Périmètres, with no click listener set here. It is 148 by 40 at (8, 372)
 * on plane 0, left of BTN_Accueil in the bottom row.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_Perimetres$GWDBTN_Ajouter extends WDBouton
{
	final GWDFFEN_Perimetres fenetrePerimetres;

	GWDFFEN_Perimetres$GWDBTN_Ajouter(GWDFFEN_Perimetres fenetre)
	{
		super();
		fenetrePerimetres = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePerimetres.getWDFenetreThis());
		super.setNom("BTN_Ajouter");
		super.setType(4);
		super.setLibelle("Ajouter");
		super.setPositionInitiale(8, 372);
		super.setTailleInitiale(148, 40);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
