/*
 * Activity wrapper for FEN_Compte: its final getFenetre returns the window kept on
 * GWDPSloomer.instance.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Compte$WDActiviteFenetre extends WDActivite
{
	@Override
	final protected WDFenetre getFenetre()
	{
		// La fenetre FEN_Compte du projet.
		return GWDPSloomer.instance.mWD_FEN_Compte;
	}

}
