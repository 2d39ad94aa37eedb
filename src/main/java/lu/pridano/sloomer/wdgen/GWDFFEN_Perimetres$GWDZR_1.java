/*
 * Configures one repeated-zone control owned by the Perimetres window. The constructor only stores
 * that window, and initialiserObjet later applies layout, style and behaviour settings and then
 * registers the child members. The eight attribute objects and seven child controls are built as
 * field initializers, each given this zone. initialiserObjet ends with activerEcoute,
 * initialiserSousObjets and terminerInitialisation in that order, so the children are set up only
 * after the zone's own settings. Each child is initialised before it is added: attributes through
 * ajouterAttributZR, and controls under a string name through ajouterChamp.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

class GWDFFEN_Perimetres$GWDZR_1
  extends WDZoneRepetee
{
  /**
   * The owning window, assigned once in the constructor. initialiserObjet reads it through
   * getWDFenetreThis, so it must be set before initialisation.
   */
  final GWDFFEN_Perimetres fenetrePerimetres;
  /**
   * Java runs these field initializers after super() but before the constructor body, so
   * fenetrePerimetres is still null while these members are built.
   */
  public GWDFFEN_Perimetres$GWDZR_1$GWDATT_ID mWD_ATT_ID = new GWDFFEN_Perimetres$GWDZR_1$GWDATT_ID(this);
  public GWDFFEN_Perimetres$GWDZR_1$GWDATT_Nom mWD_ATT_Nom = new GWDFFEN_Perimetres$GWDZR_1$GWDATT_Nom(this);
  public GWDFFEN_Perimetres$GWDZR_1$GWDATT_Adresse mWD_ATT_Adresse = new GWDFFEN_Perimetres$GWDZR_1$GWDATT_Adresse(this);
  public GWDFFEN_Perimetres$GWDZR_1$GWDATT_Distance mWD_ATT_Distance = new GWDFFEN_Perimetres$GWDZR_1$GWDATT_Distance(this);
  public GWDFFEN_Perimetres$GWDZR_1$GWDATT_Plages mWD_ATT_Plages = new GWDFFEN_Perimetres$GWDZR_1$GWDATT_Plages(this);
  public GWDFFEN_Perimetres$GWDZR_1$GWDATT_Actif mWD_ATT_Actif = new GWDFFEN_Perimetres$GWDZR_1$GWDATT_Actif(this);
  public GWDFFEN_Perimetres$GWDZR_1$GWDATT_Couleur mWD_ATT_Couleur = new GWDFFEN_Perimetres$GWDZR_1$GWDATT_Couleur(this);
  public GWDFFEN_Perimetres$GWDZR_1$GWDATT_DistNum mWD_ATT_DistNum = new GWDFFEN_Perimetres$GWDZR_1$GWDATT_DistNum(this);
  public GWDFFEN_Perimetres$GWDZR_1$GWDLIB_Nom mWD_LIB_Nom = new GWDFFEN_Perimetres$GWDZR_1$GWDLIB_Nom(this);
  public GWDFFEN_Perimetres$GWDZR_1$GWDLIB_Adresse mWD_LIB_Adresse = new GWDFFEN_Perimetres$GWDZR_1$GWDLIB_Adresse(this);
  public GWDFFEN_Perimetres$GWDZR_1$GWDLIB_Distance mWD_LIB_Distance = new GWDFFEN_Perimetres$GWDZR_1$GWDLIB_Distance(this);
  public GWDFFEN_Perimetres$GWDZR_1$GWDLIB_Plages mWD_LIB_Plages = new GWDFFEN_Perimetres$GWDZR_1$GWDLIB_Plages(this);
  public GWDFFEN_Perimetres$GWDZR_1$GWDLIB_Actif mWD_LIB_Actif = new GWDFFEN_Perimetres$GWDZR_1$GWDLIB_Actif(this);
  public GWDFFEN_Perimetres$GWDZR_1$GWDBTN_Supprimer mWD_BTN_Supprimer = new GWDFFEN_Perimetres$GWDZR_1$GWDBTN_Supprimer(this);
  public GWDFFEN_Perimetres$GWDZR_1$GWDBTN_Detail mWD_BTN_Detail = new GWDFFEN_Perimetres$GWDZR_1$GWDBTN_Detail(this);
  
  GWDFFEN_Perimetres$GWDZR_1(GWDFFEN_Perimetres perimetres) {
    super();
    this.fenetrePerimetres = perimetres;
  }
  
  @Override
  public void initialiserObjet()
  {
    // Base initialisation runs before the zone-specific settings below.
    super.initialiserObjet();
    
    setFenetre(this.fenetrePerimetres.getWDFenetreThis());
    // The main rectangle here is 320 by 208, but the initial size set below is 320 by 370 and the
    // display area is 317 wide, so these dimensions are independent values.
    setRectCompPrincipal(0, 0, 320, 208);
    setQuid(3013616573625745328L);
    setChecksum("-1174144658");
    setNom("ZR_1");
    setType(30);
    setLibelle("Zone r\u00e9p\u00e9t\u00e9e");
    setMenuContextuelSysteme();
    setNote("", "");
    setNavigable(true);
    setEtatInitial(0);
    setPositionInitiale(0, 0);
    setTailleInitiale(320, 370);
    setValeurInitiale("");
    setPlan(0);
    setTailleMin(0, 0);
    // 2147483647 is Integer.MAX_VALUE for both width and height, so the maximum size sets no real
    // limit.
    setTailleMax(2147483647, 2147483647);
    setVisibleInitial(false);
    setAltitude(1);
    setAncrageInitial(10, 1000, 1000, 1000, 1000, 0);
    setNumTab(1);
    setModeAscenseur(1, 1);
    setModeSelection(5);
    setSaisieEnCascade(false);
    setLettreAppel(65535);
    setEnregistrementSortieLigne(true);
    setPersistant(false);
    setParamAffichage(0, 1, 317, 208);
    setBtnEnrouleDeroule(true);
    setScrollRapide(false, null);
    setDeplacementParDnd(0);
    setSwipe(0, "", false, false, "", false, false);
    setRecyclageChamp(true);
    setTauxParallaxe(0, 0);
    setPresenceLibelle(false);
    setStyleLibelle(2171169, 
      creerPolice_GEN("Roboto", -8.0D, 0), -1, 0, 8421504);
    
    setCadreExterieur(
      WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 1, 1), 0, 0, 0, 
      0);
    setStyleSeparateurVerticaux(false, -1);
    setStyleSeparateurHorizontaux(1, 0);
    setDessinerLigneVide(false);
    setCouleurCellule(-1, -1, 2171169, 16098626);
    setImagePlusMoins("C:\\Mes Projets Mobile\\Sloomer\\Gabarits\\WM\\210 Material Design Blue\\Material Design Blue_Break_Pict@dpi160.png?E2_");
    
    // activerEcoute is overridden below with an empty body, so this call adds no behaviour for
    // this zone.
    activerEcoute();
    initialiserSousObjets();
    terminerInitialisation();
  }
  
  @Override
  public void activerEcoute() {}
  
  @Override
  public void initialiserSousObjets()
  {
    // The parent's sub-object setup runs before any attribute or control of this zone is added.
    super.initialiserSousObjets();
    this.mWD_ATT_ID.initialiserObjet();
    super.ajouterAttributZR(this.mWD_ATT_ID);
    this.mWD_ATT_Nom.initialiserObjet();
    super.ajouterAttributZR(this.mWD_ATT_Nom);
    this.mWD_ATT_Adresse.initialiserObjet();
    super.ajouterAttributZR(this.mWD_ATT_Adresse);
    this.mWD_ATT_Distance.initialiserObjet();
    super.ajouterAttributZR(this.mWD_ATT_Distance);
    this.mWD_ATT_Plages.initialiserObjet();
    super.ajouterAttributZR(this.mWD_ATT_Plages);
    this.mWD_ATT_Actif.initialiserObjet();
    super.ajouterAttributZR(this.mWD_ATT_Actif);
    this.mWD_ATT_Couleur.initialiserObjet();
    super.ajouterAttributZR(this.mWD_ATT_Couleur);
    this.mWD_ATT_DistNum.initialiserObjet();
    super.ajouterAttributZR(this.mWD_ATT_DistNum);
    this.mWD_LIB_Nom.initialiserObjet();
    // Controls are registered under these strings, not under the field names. Lookups by name must
    // use exactly these spellings, including the accented "BTN_Détail" below.
    super.ajouterChamp("LIB_Nom", this.mWD_LIB_Nom);
    this.mWD_LIB_Adresse.initialiserObjet();
    super.ajouterChamp("LIB_Adresse", this.mWD_LIB_Adresse);
    this.mWD_LIB_Distance.initialiserObjet();
    super.ajouterChamp("LIB_Distance", this.mWD_LIB_Distance);
    this.mWD_LIB_Plages.initialiserObjet();
    super.ajouterChamp("LIB_Plages", this.mWD_LIB_Plages);
    this.mWD_LIB_Actif.initialiserObjet();
    super.ajouterChamp("LIB_Actif", this.mWD_LIB_Actif);
    this.mWD_BTN_Supprimer.initialiserObjet();
    super.ajouterChamp("BTN_Supprimer", this.mWD_BTN_Supprimer);
    this.mWD_BTN_Detail.initialiserObjet();
    super.ajouterChamp("BTN_D\u00e9tail", this.mWD_BTN_Detail);
    
    // Runs only after every explicit attribute and control has been initialised and registered.
    creerAttributAuto();
  }
}
