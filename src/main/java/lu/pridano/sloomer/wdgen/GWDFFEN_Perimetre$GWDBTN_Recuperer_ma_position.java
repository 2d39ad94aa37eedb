/*
 * Button "Récupérer ma position" of FEN_Périmètre, bound to the window, 304 by 48 at (8, 96) on
 * plane 4. It sits between BTN_Saisir_une_adresse and BTN_Pointer_sur_la_carte, 8 apart from each.
 * It sets no click listener here.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_Perimetre$GWDBTN_Recuperer_ma_position extends WDBouton
{
	final GWDFFEN_Perimetre fenetrePerimetre;

	GWDFFEN_Perimetre$GWDBTN_Recuperer_ma_position(GWDFFEN_Perimetre fenetre)
	{
		super();
		fenetrePerimetre = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePerimetre.getWDFenetreThis());
		super.setNom("BTN_R\u00e9cup\u00e9rer_ma_position");
		super.setType(4);
		super.setLibelle("R\u00e9cup\u00e9rer ma position");
		super.setPositionInitiale(8, 96);
		super.setTailleInitiale(304, 48);
		super.setPlan(4);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
