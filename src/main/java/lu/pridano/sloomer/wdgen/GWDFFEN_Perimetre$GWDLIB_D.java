/*
 * Label on plane 3 of FEN_Périmètre that starts empty, 148 by 24 at (164, 196). It sits just under
 * the "Distance" caption LIB_SansNom1 and to the right of the selector SEL_1.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDFFEN_Perimetre$GWDLIB_D extends WDLibelle
{
	final GWDFFEN_Perimetre fenetrePerimetre;

	GWDFFEN_Perimetre$GWDLIB_D(GWDFFEN_Perimetre fenetre)
	{
		super();
		fenetrePerimetre = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePerimetre.getWDFenetreThis());
		super.setNom("LIB_D");
		super.setLibelle("");
		super.setPositionInitiale(164, 196);
		super.setTailleInitiale(148, 24);
		super.setPlan(3);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
