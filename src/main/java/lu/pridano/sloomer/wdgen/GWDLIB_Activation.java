/*
 * Label LIB_Activation of the FEN_Live window, telling the user that live tracking is on.
 * initialiserObjet links it to the window given to the constructor, places it at 8, 8 and puts it
 * in the GR_Aide group.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDLIB_Activation extends WDLibelle
{
	final GWDFFEN_Live fenetreLive;

	GWDLIB_Activation(GWDFFEN_Live fenetre)
	{
		super();
		fenetreLive = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreLive.getWDFenetreThis());
		super.setNom("LIB_Activation");
		super.setLibelle("Le suivi en direct de vos balises est activ\u00e9.");
		super.setPositionInitiale(8, 8);
		super.setTailleInitiale(304, 48);
		super.setPlan(2);
		super.setVisibleInitial(true);
		super.setGroupe("GR_Aide");
		super.terminerInitialisation();
	}
}
