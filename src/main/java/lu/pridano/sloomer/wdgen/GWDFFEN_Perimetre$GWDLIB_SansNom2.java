/*
 * Fixed caption "Adresse" heading plane 4 of FEN_Périmètre, 304 by 24 at (8, 8), above
 * BTN_Saisir_une_adresse at y 40.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDFFEN_Perimetre$GWDLIB_SansNom2 extends WDLibelle
{
	final GWDFFEN_Perimetre fenetrePerimetre;

	GWDFFEN_Perimetre$GWDLIB_SansNom2(GWDFFEN_Perimetre fenetre)
	{
		super();
		fenetrePerimetre = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePerimetre.getWDFenetreThis());
		super.setNom("LIB_SansNom2");
		super.setLibelle("Adresse");
		super.setPositionInitiale(8, 8);
		super.setTailleInitiale(304, 24);
		super.setPlan(4);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
