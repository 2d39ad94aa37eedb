package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * La classe d'une activité liée à la fenêtre FEN_Live.<br>
 */
public class GWDFFEN_Live$WDActiviteFenetre extends WDActivite
{
            /**
             * Retourne la fenêtre associée à l'activité.<br>
             *
             * @return Retourne la fenêtre associée à l'activité.
             */
            @Override
            protected final WDFenetre getFenetre()
            {
                  // The window is read from the shared project instance on each call, never stored
                  // in this activity.
                  return GWDPSloomer.instance.mWD_FEN_Live;
            }
}
