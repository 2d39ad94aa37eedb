/*
 * Ties this activity to the FEN_Menu2 object held by GWDPSloomer.instance, the same field on every
 * call.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Menu2$WDActiviteFenetre extends WDActivite
{
	@Override
	final protected WDFenetre getFenetre()
	{
		// La fenetre FEN_Menu2 du projet.
		return GWDPSloomer.instance.mWD_FEN_Menu2;
	}

}
