/*
 * Declares the LIB_Jours caption heading plane 2 of FEN_Plages at (8, 8); LIB_Heures uses the same
 * spot on plane 3.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDFFEN_Plages$GWDLIB_Jours extends WDLibelle
{
	final GWDFFEN_Plages fenetrePlages;

	GWDFFEN_Plages$GWDLIB_Jours(GWDFFEN_Plages fenetre)
	{
		super();
		fenetrePlages = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePlages.getWDFenetreThis());
		super.setNom("LIB_Jours");
		super.setLibelle("Jours");
		super.setPositionInitiale(8, 8);
		super.setTailleInitiale(304, 24);
		super.setPlan(2);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
