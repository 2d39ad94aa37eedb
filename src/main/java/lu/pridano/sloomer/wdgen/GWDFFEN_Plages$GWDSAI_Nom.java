/*
 * Declares the SAI_Nom entry field on plane 2 of FEN_Plages, between LIB_Jours and INT_Actif;
 * selecting a looper row loads it from the nom column of the range.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisie;

class GWDFFEN_Plages$GWDSAI_Nom extends WDChampSaisie
{
	final GWDFFEN_Plages fenetrePlages;

	GWDFFEN_Plages$GWDSAI_Nom(GWDFFEN_Plages fenetre)
	{
		super();
		fenetrePlages = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePlages.getWDFenetreThis());
		super.setNom("SAI_Nom");
		super.setLibelle("Nom");
		super.setPositionInitiale(8, 36);
		super.setTailleInitiale(304, 44);
		super.setPlan(2);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
