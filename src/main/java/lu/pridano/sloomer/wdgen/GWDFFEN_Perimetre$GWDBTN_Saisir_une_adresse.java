/*
 * Button "Saisir une adresse" of FEN_Périmètre with no click handler set here. It is the top
 * address button on plane 4, 304 by 48 at (8, 40), just under the "Adresse" caption LIB_SansNom2.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_Perimetre$GWDBTN_Saisir_une_adresse extends WDBouton
{
	final GWDFFEN_Perimetre fenetrePerimetre;

	GWDFFEN_Perimetre$GWDBTN_Saisir_une_adresse(GWDFFEN_Perimetre fenetre)
	{
		super();
		fenetrePerimetre = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePerimetre.getWDFenetreThis());
		super.setNom("BTN_Saisir_une_adresse");
		super.setType(4);
		super.setLibelle("Saisir une adresse");
		super.setPositionInitiale(8, 40);
		super.setTailleInitiale(304, 48);
		super.setPlan(4);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
