/*
 * Button "Pointer sur la carte" of FEN_Périmètre, with no click handler set here. It is bound to
 * the window and placed, 304 by 48 at (8, 152), on plane 4, as the third stacked address button
 * after those at y 40 and 96.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_Perimetre$GWDBTN_Pointer_sur_la_carte extends WDBouton
{
	final GWDFFEN_Perimetre fenetrePerimetre;

	GWDFFEN_Perimetre$GWDBTN_Pointer_sur_la_carte(GWDFFEN_Perimetre fenetre)
	{
		super();
		fenetrePerimetre = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePerimetre.getWDFenetreThis());
		super.setNom("BTN_Pointer_sur_la_carte");
		super.setType(4);
		super.setLibelle("Pointer sur la carte");
		super.setPositionInitiale(8, 152);
		super.setTailleInitiale(304, 48);
		super.setPlan(4);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
