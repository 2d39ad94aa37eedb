/*
 * Button "Accueil" of FEN_Périmètres, with no click listener set here. It is 148 by 40 at (164,
 * 372) on plane 0, the right half of the bottom row beside BTN_Ajouter.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_Perimetres$GWDBTN_Accueil extends WDBouton
{
	final GWDFFEN_Perimetres fenetrePerimetres;

	GWDFFEN_Perimetres$GWDBTN_Accueil(GWDFFEN_Perimetres fenetre)
	{
		super();
		fenetrePerimetres = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePerimetres.getWDFenetreThis());
		super.setNom("BTN_Accueil");
		super.setType(4);
		super.setLibelle("Accueil");
		super.setPositionInitiale(164, 372);
		super.setTailleInitiale(148, 40);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
