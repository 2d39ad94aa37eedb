/*
 * Label LIB_GSM of the FEN_Live window. It starts empty and hidden near the bottom, at y 388, so
 * it shows nothing until its text and visibility are changed after initialisation.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDLIB_GSM extends WDLibelle
{
	final GWDFFEN_Live fenetreLive;

	GWDLIB_GSM(GWDFFEN_Live fenetre)
	{
		super();
		fenetreLive = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreLive.getWDFenetreThis());
		super.setNom("LIB_GSM");
		super.setLibelle("");
		super.setPositionInitiale(8, 388);
		super.setTailleInitiale(304, 24);
		super.setPlan(2);
		super.setVisibleInitial(false);
		super.terminerInitialisation();
	}
}
