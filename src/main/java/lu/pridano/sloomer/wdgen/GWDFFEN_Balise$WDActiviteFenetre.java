/*
 * Activity class bound to one window: getFenetre returns mWD_FEN_Balise from GWDPSloomer.instance,
 * reading the field again on each call.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Balise$WDActiviteFenetre extends WDActivite
{
	@Override
	final protected WDFenetre getFenetre()
	{
		return GWDPSloomer.instance.mWD_FEN_Balise;
	}

}
