/*
 * Describes a query on the Users file both as a tree of clause objects and as SQL text. initArbre
 * adds the clauses in this order: a select list of four columns, a from clause on Users, a where
 * clause joining two column-to-parameter equalities with AND, and a limit clause. getTexteSql
 * returns the matching SQL, where sEmail and sPassword carry positions #0 and #1 in the order they
 * appear. The two table lookups map table index 0 to Users and any other index to null.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

public class GWDRREQ_Identification
  extends WDDescRequeteWDR
{
  public WDDescRequeteWDR.Requete initArbre()
  {
    // Each selected column is a Rubrique that names its column and alias plus the file and file
    // alias it belongs to, which here are always Users.
    WDDescRequeteWDR.Select l_oSelect = new WDDescRequeteWDR.Select();
    l_oSelect.setType(1);
    Object l_oRub = new WDDescRequeteWDR.Rubrique();
    ((WDDescRequeteWDR.Rubrique)l_oRub).setNom("");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setAlias("");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setNomFichier("Users");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setAliasFichier("Users");
    l_oSelect.ajouterElement((WDDescRequeteWDR.Rubrique)l_oRub);
    l_oRub = new WDDescRequeteWDR.Rubrique();
    ((WDDescRequeteWDR.Rubrique)l_oRub).setNom("Balises");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setAlias("Balises");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setNomFichier("Users");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setAliasFichier("Users");
    l_oSelect.ajouterElement((WDDescRequeteWDR.Rubrique)l_oRub);
    l_oRub = new WDDescRequeteWDR.Rubrique();
    ((WDDescRequeteWDR.Rubrique)l_oRub).setNom("Accès");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setAlias("Accès");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setNomFichier("Users");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setAliasFichier("Users");
    l_oSelect.ajouterElement((WDDescRequeteWDR.Rubrique)l_oRub);
    l_oRub = new WDDescRequeteWDR.Rubrique();
    ((WDDescRequeteWDR.Rubrique)l_oRub).setNom("Aide");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setAlias("Aide");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setNomFichier("Users");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setAliasFichier("Users");
    l_oSelect.ajouterElement((WDDescRequeteWDR.Rubrique)l_oRub);
    Object l_oFrom = new WDDescRequeteWDR.From();
    Object l_oFich = new WDDescRequeteWDR.Fichier();
    ((WDDescRequeteWDR.Fichier)l_oFich).setNom("Users");
    ((WDDescRequeteWDR.Fichier)l_oFich).setAlias("Users");
    ((WDDescRequeteWDR.From)l_oFrom).ajouterElement((WDDescRequeteWDR.Fichier)l_oFich);
    Object l_oQuery = new WDDescRequeteWDR.Requete(1);
    ((WDDescRequeteWDR.Requete)l_oQuery).ajouterClause(l_oSelect);
    ((WDDescRequeteWDR.Requete)l_oQuery).ajouterClause((WDDescRequeteWDR.From)l_oFrom);
    // Carries the full predicate text and the operator "AND". Its two child equalities are added
    // below, email first and password second, which matches the parameter numbering in the SQL
    // text.
    Object l_oWhere = new WDDescRequeteWDR.Expression(24, "AND", "Users.Email = {sEmail}\r\n\tAND\tUsers.Password = {sPassword}");
    // Each equality receives the column first and the named parameter second, and the parameter
    // name is the one shown in braces in the expression text.
    Object l_oElem = new WDDescRequeteWDR.Expression(9, "=", "Users.Email = {sEmail}");
    l_oRub = new WDDescRequeteWDR.Rubrique();
    ((WDDescRequeteWDR.Rubrique)l_oRub).setNom("Users.Email");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setAlias("Email");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setNomFichier("Users");
    ((WDDescRequeteWDR.Rubrique)l_oRub).setAliasFichier("Users");
    ((WDDescRequeteWDR.Expression)l_oElem).ajouterElement((WDDescRequeteWDR.Rubrique)l_oRub);
    Object l_oParam = new WDDescRequeteWDR.Parametre();
    ((WDDescRequeteWDR.Parametre)l_oParam).setNom("sEmail");
    ((WDDescRequeteWDR.Expression)l_oElem).ajouterElement((WDDescRequeteWDR.Parametre)l_oParam);
    ((WDDescRequeteWDR.Expression)l_oWhere).ajouterElement((WDDescRequeteWDR.Expression)l_oElem);
    Object l_oElem2 = new WDDescRequeteWDR.Expression(9, "=", "Users.Password = {sPassword}");
    Object l_oRub2 = new WDDescRequeteWDR.Rubrique();
    ((WDDescRequeteWDR.Rubrique)l_oRub2).setNom("Users.PASSWORD");
    ((WDDescRequeteWDR.Rubrique)l_oRub2).setAlias("PASSWORD");
    ((WDDescRequeteWDR.Rubrique)l_oRub2).setNomFichier("Users");
    ((WDDescRequeteWDR.Rubrique)l_oRub2).setAliasFichier("Users");
    ((WDDescRequeteWDR.Expression)l_oElem2).ajouterElement((WDDescRequeteWDR.Rubrique)l_oRub2);
    Object l_oParam2 = new WDDescRequeteWDR.Parametre();
    ((WDDescRequeteWDR.Parametre)l_oParam2).setNom("sPassword");
    ((WDDescRequeteWDR.Expression)l_oElem2).ajouterElement((WDDescRequeteWDR.Parametre)l_oParam2);
    ((WDDescRequeteWDR.Expression)l_oWhere).ajouterElement((WDDescRequeteWDR.Expression)l_oElem2);
    Object l_oWhere2 = new WDDescRequeteWDR.Where();
    ((WDDescRequeteWDR.Where)l_oWhere2).ajouterElement((WDDescRequeteWDR.Expression)l_oWhere);
    ((WDDescRequeteWDR.Requete)l_oQuery).ajouterClause((WDDescRequeteWDR.Where)l_oWhere2);
    // Adds the limit as the last clause, with type, record count and offset all set to 0.
    Object l_oLimit = new WDDescRequeteWDR.Limit();
    ((WDDescRequeteWDR.Limit)l_oLimit).setType(0);
    ((WDDescRequeteWDR.Limit)l_oLimit).setNbEnregs(0);
    ((WDDescRequeteWDR.Limit)l_oLimit).setOffset(0);
    ((WDDescRequeteWDR.Requete)l_oQuery).ajouterClause((WDDescRequeteWDR.Limit)l_oLimit);
    return (WDDescRequeteWDR.Requete)l_oQuery;
  }

  public String getNomLogique()
  {
    return "REQ_Identification";
  }

  /**
   * Returns "Users" for table index 0 and null for any other index; method a below gives the same
   * results for this query.
   */
  public final String b(int nTable)
  {
    String result;
    switch (nTable)
    {
      case 0:
        result = "Users";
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
        result = "Users";
        break;
      default:
        result = null;
    }
    return (result);
  }

  /**
   * Each parameter marker carries an index after #, so {sEmail#0} is the first parameter and
   * {sPassword#1} the second.
   */
  public final String getTexteSql()
  {
    return " SELECT  Users.ID AS ID,\t Users.Balises AS Balises,\t Users.Accès AS Accès,\t Users.Aide AS Aide  FROM  Users  WHERE   Users.Email = {sEmail#0} AND\tUsers.Password = {sPassword#1}";
  }
}
