/*
 * Button BTN_Accueil of the live window. initialiserObjet attaches it, sets its label, position
 * 8,362, size 304 by 48 and plan 3, then finishes; no click listener is enabled.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDBTN_Accueil extends WDBouton
{
	final GWDFFEN_Live fenetreLive;

	GWDBTN_Accueil(GWDFFEN_Live fenetre)
	{
		super();
		fenetreLive = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreLive.getWDFenetreThis());
		super.setNom("BTN_Accueil");
		super.setType(4);
		super.setLibelle("Accueil");
		super.setPositionInitiale(8, 362);
		super.setTailleInitiale(304, 48);
		super.setPlan(3);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
