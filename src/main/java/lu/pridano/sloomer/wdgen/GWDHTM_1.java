/*
 * HTML field HTM_1 of the FEN_Live window; on initialisation it links itself to the window given
 * to its constructor and takes a 320 by 384 area from the origin.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

class GWDHTM_1 extends WDChampHTML
{
	final GWDFFEN_Live fenetreLive;

	GWDHTM_1(GWDFFEN_Live fenetre)
	{
		super();
		fenetreLive = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreLive.getWDFenetreThis());
		super.setNom("HTM_1");
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 384);
		super.setPlan(2);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
