/*
 * Structure record with seven fields: three integer IDs, two text fields, a name and a boolean
 * flag, described to the runtime by position and by name. getMembreByIndex and getMembreByName
 * both cover exactly these fields and pass anything else to WDStructure. Adding a field therefore
 * means extending both lookups and raising the index offset.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

class GWDCSTPlage
    extends WDStructure
{
  public WDObjet mWD_nID = new WDEntier4();

  public WDObjet mWD_nIDElement = new WDEntier4();

  public WDObjet mWD_nIDLocal = new WDEntier4();

  public WDObjet mWD_sJours = new WDChaineU();

  public WDObjet mWD_sHeures = new WDChaineU();

  public WDObjet mWD_sNom = new WDChaineU();

  public WDObjet mWD_bModif = new WDBooleen();

  /**
   * Does nothing, because every field already gets its own value object from its initializer.
   */
  public GWDCSTPlage()
  {
  }

  protected WDPropriete getProprieteByName(String paramString)
  {
    return super.getProprieteByName(paramString);
  }

  /**
   * Maps indices 0 to 6 to the fields in declaration order, each non-static and serializable with
   * no serialization name. Higher indices go to the parent after subtracting seven; for example,
   * index 9 becomes parent index 2.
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
        paramMembre.m_refMembre = this.mWD_nIDElement;
        paramMembre.m_strNomMembre = "";
        paramMembre.m_bStatique = false;
        // The runtime name holds accented letters written as Unicode escapes, while the name
        // lookup key is the plain "nidelement".
        paramMembre.m_strNomMembreWL = "nID\u00c9l\u00e9ment";
        paramMembre.m_bSerialisable = true;
        paramMembre.m_strNomSerialisation = null;
        break;
      case 2:
        paramMembre.m_refMembre = this.mWD_nIDLocal;
        paramMembre.m_strNomMembre = "";
        paramMembre.m_bStatique = false;
        paramMembre.m_strNomMembreWL = "nIDLocal";
        paramMembre.m_bSerialisable = true;
        paramMembre.m_strNomSerialisation = null;
        break;
      case 3:
        paramMembre.m_refMembre = this.mWD_sJours;
        paramMembre.m_strNomMembre = "";
        paramMembre.m_bStatique = false;
        paramMembre.m_strNomMembreWL = "sJours";
        paramMembre.m_bSerialisable = true;
        paramMembre.m_strNomSerialisation = null;
        break;
      case 4:
        paramMembre.m_refMembre = this.mWD_sHeures;
        paramMembre.m_strNomMembre = "mWD_sHeures";
        paramMembre.m_bStatique = false;
        paramMembre.m_strNomMembreWL = "sHeures";
        paramMembre.m_bSerialisable = true;
        paramMembre.m_strNomSerialisation = null;
        break;
      case 5:
        paramMembre.m_refMembre = this.mWD_sNom;
        paramMembre.m_strNomMembre = "";
        paramMembre.m_bStatique = false;
        paramMembre.m_strNomMembreWL = "";
        paramMembre.m_bSerialisable = true;
        paramMembre.m_strNomSerialisation = null;
        break;
      case 6:
        paramMembre.m_refMembre = this.mWD_bModif;
        paramMembre.m_strNomMembre = "";
        paramMembre.m_bStatique = false;
        paramMembre.m_strNomMembreWL = "bModif";
        paramMembre.m_bSerialisable = true;
        paramMembre.m_strNomSerialisation = null;
        break;
      default:
        bool = super.getMembreByIndex(paramInt - 7, paramMembre);
    }
    return bool;
  }

  /**
   * Uses an exact, case-sensitive comparison against lowercase keys, so any unmatched name,
   * including a mixed-case one, is resolved by the parent.
   */
  protected WDObjet getMembreByName(String paramString)
  {
    return paramString.equals("") ? this.mWD_nID : paramString.equals("nidelement") ? this.mWD_nIDElement : paramString.equals("nidlocal") ? this.mWD_nIDLocal : paramString.equals("sjours") ? this.mWD_sJours : paramString.equals("sheures") ? this.mWD_sHeures : paramString.equals("snom") ? this.mWD_sNom : paramString.equals("bmodif") ? this.mWD_bModif : super.getMembreByName(paramString);
  }
}
