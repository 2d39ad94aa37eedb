/*
 * Declares the seven-option switch INT_Jours on plane 2 of FEN_Plages, one option per weekday.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.interrupteur.WDInterrupteur;

class GWDFFEN_Plages$GWDINT_Jours extends WDInterrupteur
{
	final GWDFFEN_Plages fenetrePlages;

	GWDFFEN_Plages$GWDINT_Jours(GWDFFEN_Plages fenetre)
	{
		super();
		fenetrePlages = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePlages.getWDFenetreThis());
		super.setNom("INT_Jours");
		super.setPositionInitiale(8, 120);
		super.setTailleInitiale(304, 228);
		super.setPlan(2);
		super.setVisibleInitial(true);
		// Order matters: the looper maps digit i of the stored jours string to box i, so these
		// options must stay in this order from Lundi to Dimanche.
		super.ajouterOption("Lundi");
		super.ajouterOption("Mardi");
		super.ajouterOption("Mercredi");
		super.ajouterOption("Jeudi");
		super.ajouterOption("Vendredi");
		super.ajouterOption("Samedi");
		super.ajouterOption("Dimanche");
		super.terminerInitialisation();
	}
}
