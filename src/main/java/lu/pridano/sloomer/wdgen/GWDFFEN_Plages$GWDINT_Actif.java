/*
 * Declares the single-option switch INT_Actif on plane 2 of FEN_Plages; selecting a looper row
 * sets it from the activee column of the range record.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.interrupteur.WDInterrupteur;

class GWDFFEN_Plages$GWDINT_Actif extends WDInterrupteur
{
	final GWDFFEN_Plages fenetrePlages;

	GWDFFEN_Plages$GWDINT_Actif(GWDFFEN_Plages fenetre)
	{
		super();
		fenetrePlages = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePlages.getWDFenetreThis());
		super.setNom("INT_Actif");
		super.setPositionInitiale(8, 84);
		super.setTailleInitiale(304, 32);
		super.setPlan(2);
		super.setVisibleInitial(true);
		super.ajouterOption("Active");
		super.terminerInitialisation();
	}
}
