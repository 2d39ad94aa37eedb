package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Perimetre$WDActiviteFenetre extends
		WDActivite {

	/**
	 * Renvoie la fenêtre affichée par cette activité.
	 */
	@Override
	protected final WDFenetre getFenetre() {
		return GWDPSloomer.instance.mWD_FEN_Perimetre;
	}
}
