/*
 * Declares SAI_A2, the end time of the second slot on plane 3 of FEN_Plages, filled from heures
 * characters 12 to 15, or left empty when heures is shorter than 16.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisie;

class GWDFFEN_Plages$GWDSAI_A2 extends WDChampSaisie
{
	final GWDFFEN_Plages fenetrePlages;

	GWDFFEN_Plages$GWDSAI_A2(GWDFFEN_Plages fenetre)
	{
		super();
		fenetrePlages = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePlages.getWDFenetreThis());
		super.setNom("SAI_A2");
		super.setLibelle("A (HHMM)");
		super.setPositionInitiale(164, 92);
		super.setTailleInitiale(148, 44);
		super.setPlan(3);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
