/*
 * OK button of plane 4 of FEN_Périmètre, with no click listener set here. It takes the same spot,
 * 148 by 48 at (164, 354), as BTN_Valider_distance does on plane 3.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_Perimetre$GWDBTN_Valider_adresse extends WDBouton
{
	final GWDFFEN_Perimetre fenetrePerimetre;

	GWDFFEN_Perimetre$GWDBTN_Valider_adresse(GWDFFEN_Perimetre fenetre)
	{
		super();
		fenetrePerimetre = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePerimetre.getWDFenetreThis());
		super.setNom("BTN_Valider_adresse");
		super.setType(4);
		super.setLibelle("OK");
		super.setPositionInitiale(164, 354);
		super.setTailleInitiale(148, 48);
		super.setPlan(4);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
