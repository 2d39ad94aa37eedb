/*
 * Gives the base activity the Perimetres window held in the shared GWDPSloomer.instance field.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Perimetres$WDActiviteFenetre
  extends WDActivite
{
  @Override
  protected final WDFenetre getFenetre()
  {
    return GWDPSloomer.instance.mWD_FEN_Perimetres;
  }
}
