/*
 * Label LIB_Continuer of the FEN_Live window, asking whether live tracking should go on. It is
 * placed at y 120 on plan 3, whereas the other FEN_Live fields here use plan 2.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDLIB_Continuer extends WDLibelle
{
	final GWDFFEN_Live fenetreLive;

	GWDLIB_Continuer(GWDFFEN_Live fenetre)
	{
		super();
		fenetreLive = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreLive.getWDFenetreThis());
		super.setNom("LIB_Continuer");
		super.setLibelle("Continuer le suivi en direct ?");
		super.setPositionInitiale(8, 120);
		super.setTailleInitiale(304, 48);
		super.setPlan(3);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
