/*
 * Declares the LIB_Heures caption at the top of plane 3 of FEN_Plages, above the four De/A rows
 * that start at y 40; it shares the (8, 8) spot with LIB_Jours on plane 2.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDFFEN_Plages$GWDLIB_Heures extends WDLibelle
{
	final GWDFFEN_Plages fenetrePlages;

	GWDFFEN_Plages$GWDLIB_Heures(GWDFFEN_Plages fenetre)
	{
		super();
		fenetrePlages = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePlages.getWDFenetreThis());
		super.setNom("LIB_Heures");
		super.setLibelle("Heures");
		super.setPositionInitiale(8, 8);
		super.setTailleInitiale(304, 24);
		super.setPlan(3);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
