/*
 * Structure record with six fields: an integer ID, a geographic position, two integer counts and
 * two text fields, exposed to the runtime's member lookup. getMembreByIndex describes members by
 * position and getMembreByName finds them by lowercase key. Both hand unmatched requests to
 * WDStructure, so the field list and the two lookups must change together.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.geo.WDGeoPosition;

class GWDCSTBalise
    extends WDStructure
{
  public WDObjet mWD_nID = new WDEntier4();
  /**
   * Holds the unallocated marker only until the constructor runs and replaces it with a new
   * position.
   */
  public WDObjet mWD_posPosition = WDVarNonAllouee.ref;
  public WDObjet mWD_nDistance = new WDEntier4();
  public WDObjet mWD_nPareils = new WDEntier4();
  public WDObjet mWD_sMoment = new WDChaineU();
  public WDObjet mWD_sDescription = new WDChaineU();

  public GWDCSTBalise()
  {
    // Each record wraps its own WDGeoPosition, so records never share a position object.
    this.mWD_posPosition = new WDInstance(new WDGeoPosition());
  }

  protected WDPropriete getProprieteByName(String paramString)
  {
    return super.getProprieteByName(paramString);
  }

  /**
   * Fills paramMembre for indices 0 to 5 and marks each member as non-static and serializable,
   * with no serialization name override. Any other index goes to the parent after subtracting six;
   * for example, index 8 becomes parent index 2. Returns true for the indices handled here and
   * otherwise returns whatever the parent returns.
   */
  protected boolean getMembreByIndex(int paramInt, WDClasse.Membre paramMembre)
  {
    boolean bool = true;
    switch (paramInt)
    {
      case 0:
        paramMembre.m_refMembre = this.mWD_nID;
        paramMembre.m_strNomMembre = "";
        paramMembre.m_bStatique = false;
        paramMembre.m_strNomMembreWL = "";
        paramMembre.m_bSerialisable = true;
        paramMembre.m_strNomSerialisation = null;
        break;
      case 1:
        paramMembre.m_refMembre = this.mWD_posPosition;
        paramMembre.m_strNomMembre = "mWD_posPosition";
        paramMembre.m_bStatique = false;
        paramMembre.m_strNomMembreWL = "posPosition";
        paramMembre.m_bSerialisable = true;
        paramMembre.m_strNomSerialisation = null;
        break;
      case 2:
        paramMembre.m_refMembre = this.mWD_nDistance;
        paramMembre.m_strNomMembre = "mWD_nDistance";
        paramMembre.m_bStatique = false;
        paramMembre.m_strNomMembreWL = "nDistance";
        paramMembre.m_bSerialisable = true;
        paramMembre.m_strNomSerialisation = null;
        break;
      case 3:
        paramMembre.m_refMembre = this.mWD_nPareils;
        paramMembre.m_strNomMembre = "mWD_nPareils";
        paramMembre.m_bStatique = false;
        paramMembre.m_strNomMembreWL = "nPareils";
        paramMembre.m_bSerialisable = true;
        paramMembre.m_strNomSerialisation = null;
        break;
      case 4:
        paramMembre.m_refMembre = this.mWD_sMoment;
        paramMembre.m_strNomMembre = "mWD_sMoment";
        paramMembre.m_bStatique = false;
        paramMembre.m_strNomMembreWL = "sMoment";
        paramMembre.m_bSerialisable = true;
        paramMembre.m_strNomSerialisation = null;
        break;
      case 5:
        paramMembre.m_refMembre = this.mWD_sDescription;
        paramMembre.m_strNomMembre = "mWD_sDescription";
        paramMembre.m_bStatique = false;
        paramMembre.m_strNomMembreWL = "sDescription";
        paramMembre.m_bSerialisable = true;
        paramMembre.m_strNomSerialisation = null;
        break;
      default:
        bool = super.getMembreByIndex(paramInt - 6, paramMembre);
    }
    return bool;
  }

  /**
   * Compares with case-sensitive equals against lowercase keys, so a mixed-case name such as
   * "nDistance" falls through to the parent lookup.
   */
  protected WDObjet getMembreByName(String paramString)
  {
    return paramString.equals("") ? this.mWD_nID : paramString.equals("posposition") ? this.mWD_posPosition : paramString.equals("ndistance") ? this.mWD_nDistance : paramString.equals("npareils") ? this.mWD_nPareils : paramString.equals("smoment") ? this.mWD_sMoment : paramString.equals("sdescription") ? this.mWD_sDescription : super.getMembreByName(paramString);
  }
}
