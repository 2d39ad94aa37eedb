/*
 * Declares SAI_A1, the end-time field of the first slot on plane 3 of FEN_Plages; the looper fills
 * it from characters 4 to 7 of heures, so "08001200" gives "1200".
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisie;

class GWDFFEN_Plages$GWDSAI_A1 extends WDChampSaisie
{
	final GWDFFEN_Plages fenetrePlages;

	GWDFFEN_Plages$GWDSAI_A1(GWDFFEN_Plages fenetre)
	{
		super();
		fenetrePlages = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePlages.getWDFenetreThis());
		super.setNom("SAI_A1");
		super.setLibelle("A (HHMM)");
		super.setPositionInitiale(164, 40);
		super.setTailleInitiale(148, 44);
		super.setPlan(3);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
