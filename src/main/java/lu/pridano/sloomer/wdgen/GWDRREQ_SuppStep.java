/*
 * Describes a query on the Iti_steps file as a clause tree. The tree holds a query object built
 * with code 5, the file itself as its first clause, and a where clause containing one "="
 * expression of a column against a parameter. getNomLogique names the query, and the table lookups
 * map index 0 to Iti_steps and other indices to null.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

public class GWDRREQ_SuppStep
  extends WDDescRequeteWDR
{
  public WDDescRequeteWDR.Requete initArbre()
  {
    Object l_oFich = new WDDescRequeteWDR.Fichier();
    ((WDDescRequeteWDR.Fichier)l_oFich).setNom("Iti_steps");
    ((WDDescRequeteWDR.Fichier)l_oFich).setAlias("Iti_steps");
    // Adds the file directly to the query as its first clause; no select list or from clause is
    // built.
    Object l_oQuery = new WDDescRequeteWDR.Requete(5);
    ((WDDescRequeteWDR.Requete)l_oQuery).ajouterClause((WDDescRequeteWDR.Fichier)l_oFich);
    Object l_oWhere = new WDDescRequeteWDR.Expression(9, "=", "");
    Object l_oRub = new WDDescRequeteWDR.Rubrique();
    ((WDDescRequeteWDR.Rubrique)l_oRub).setNom("");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setAlias("");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setNomFichier("Iti_steps");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setAliasFichier("Iti_steps");
    ((WDDescRequeteWDR.Expression)l_oWhere).ajouterElement((WDDescRequeteWDR.Rubrique)l_oRub);
    Object l_oParam = new WDDescRequeteWDR.Parametre();
    ((WDDescRequeteWDR.Parametre)l_oParam).setNom("");
    ((WDDescRequeteWDR.Expression)l_oWhere).ajouterElement((WDDescRequeteWDR.Parametre)l_oParam);
    Object l_oWhere2 = new WDDescRequeteWDR.Where();
    ((WDDescRequeteWDR.Where)l_oWhere2).ajouterElement((WDDescRequeteWDR.Expression)l_oWhere);
    ((WDDescRequeteWDR.Requete)l_oQuery).ajouterClause((WDDescRequeteWDR.Where)l_oWhere2);
    return (WDDescRequeteWDR.Requete)l_oQuery;
  }

  public String getNomLogique()
  {
    return "REQ_SuppStep";
  }

  /**
   * Returns "Iti_steps" for table index 0 and null for any other index, the same as method a.
   */
  public final String b(int nTable)
  {
    String result;
    switch (nTable)
    {
      case 0:
        result = "Iti_steps";
        break;
      default:
        result = null;
    }
    return (result);
  }

  public final String a(int nTable)
  {
    String result;
    switch (nTable)
    {
      case 0:
        result = "Iti_steps";
        break;
      default:
        result = null;
    }
    return (result);
  }

  public final String getTexteSql()
  {
    return "";
  }
}
