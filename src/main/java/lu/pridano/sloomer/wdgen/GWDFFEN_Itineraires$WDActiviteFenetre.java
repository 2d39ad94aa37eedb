/*
 * Ties this activity to the single FEN_Itinéraires object held by GWDPSloomer.instance; getFenetre
 * returns that same field on every call.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Itineraires$WDActiviteFenetre extends WDActivite
{
	@Override
	final protected WDFenetre getFenetre()
	{
		// La fenetre FEN_Itinéraires du projet.
		return GWDPSloomer.instance.mWD_FEN_Itineraires;
	}

}
