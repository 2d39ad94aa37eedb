/*
 * Builds the repeated zone that lists a beacon's routes in FEN_Itinéraires. Its field initialisers
 * create eight row attributes and five labels, and each child holds this zone so it can reach the
 * owning window. initialiserObjet sets the look of the zone, turns on selection listening, and
 * then initialiserSousObjets registers the attributes before the fields, with creerAttributAuto
 * last. Selecting a row opens FEN_Itinéraire with that row's id and numeric distance and the
 * window's beacon id.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * Repeated zone ZR_1 of FEN_Itinéraires: one row per route of the beacon. A click on a row opens
 * that route in FEN_Itinéraire.
 */
class GWDFFEN_Itineraires$GWDZR_1 extends WDZoneRepetee
{
	/**
	 * The owning window, set exactly once in the constructor. The labels read it during their own
	 * setup, and selectionLigne reads it for vWD_nIDBalise.
	 */
	final GWDFFEN_Itineraires fenetreItineraires;
	/**
	 * These children are built in field initialisers, before the constructor assigns
	 * fenetreItineraires, so their constructors must not read it.
	 */
	public GWDFFEN_Itineraires$GWDZR_1$GWDATT_ID mWD_ATT_ID = new GWDFFEN_Itineraires$GWDZR_1$GWDATT_ID(this);
	public GWDFFEN_Itineraires$GWDZR_1$GWDATT_Nom mWD_ATT_Nom = new GWDFFEN_Itineraires$GWDZR_1$GWDATT_Nom(this);
	public GWDFFEN_Itineraires$GWDZR_1$GWDATT_Adresse mWD_ATT_Adresse = new GWDFFEN_Itineraires$GWDZR_1$GWDATT_Adresse(this);
	public GWDFFEN_Itineraires$GWDZR_1$GWDATT_Distance mWD_ATT_Distance = new GWDFFEN_Itineraires$GWDZR_1$GWDATT_Distance(this);
	public GWDFFEN_Itineraires$GWDZR_1$GWDATT_Plages mWD_ATT_Plages = new GWDFFEN_Itineraires$GWDZR_1$GWDATT_Plages(this);
	public GWDFFEN_Itineraires$GWDZR_1$GWDATT_Actif mWD_ATT_Actif = new GWDFFEN_Itineraires$GWDZR_1$GWDATT_Actif(this);
	public GWDFFEN_Itineraires$GWDZR_1$GWDATT_Couleur mWD_ATT_Couleur = new GWDFFEN_Itineraires$GWDZR_1$GWDATT_Couleur(this);
	public GWDFFEN_Itineraires$GWDZR_1$GWDATT_DistNum mWD_ATT_DistNum = new GWDFFEN_Itineraires$GWDZR_1$GWDATT_DistNum(this);
	public GWDFFEN_Itineraires$GWDZR_1$GWDLIB_Nom mWD_LIB_Nom = new GWDFFEN_Itineraires$GWDZR_1$GWDLIB_Nom(this);
	public GWDFFEN_Itineraires$GWDZR_1$GWDLIB_Adresse mWD_LIB_Adresse = new GWDFFEN_Itineraires$GWDZR_1$GWDLIB_Adresse(this);
	public GWDFFEN_Itineraires$GWDZR_1$GWDLIB_Distance mWD_LIB_Distance = new GWDFFEN_Itineraires$GWDZR_1$GWDLIB_Distance(this);
	public GWDFFEN_Itineraires$GWDZR_1$GWDLIB_Plages mWD_LIB_Plages = new GWDFFEN_Itineraires$GWDZR_1$GWDLIB_Plages(this);
	public GWDFFEN_Itineraires$GWDZR_1$GWDLIB_Actif mWD_LIB_Actif = new GWDFFEN_Itineraires$GWDZR_1$GWDLIB_Actif(this);

	// Constructeur
	GWDFFEN_Itineraires$GWDZR_1(GWDFFEN_Itineraires itineraires)
	{
		super();
		this.fenetreItineraires = itineraires;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();

		setFenetre(this.fenetreItineraires.getWDFenetreThis());
		// Each row is 320 by 130, while the zone itself is 370 high, so about 2.8 rows (370/130)
		// fit in view at once.
		setRectCompPrincipal(0, 0, 320, 130);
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
		setTailleMax(2147483647, 2147483647);
		// Hidden at start. FEN_Itinéraires.init makes it visible only after filling it, so an
		// early return there leaves the zone hidden.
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
		setParamAffichage(0, 1, 317, 130);
		setBtnEnrouleDeroule(true);
		setScrollRapide(false, null);
		setDeplacementParDnd(0);
		setSwipe(0, "", false, false, "", false, false);
		setRecyclageChamp(true);
		setTauxParallaxe(0, 0);
		setPresenceLibelle(false);
		setStyleLibelle(2171169, creerPolice_GEN("Roboto", -8.0D, 0), -1, 0, 8421504);
		setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 1, 1), 0, 0, 0, 0);
		setStyleSeparateurVerticaux(false, -1);
		setStyleSeparateurHorizontaux(1, 0);
		setDessinerLigneVide(false);
		setCouleurCellule(-1, -1, 2171169, 16098626);

		activerEcoute();
		// The children configure themselves only here, long after the constructor set
		// fenetreItineraires, which their initialiserObjet reads.
		initialiserSousObjets();
		terminerInitialisation();
	}

	/**
	 * A click on a row runs selectionLigne.
	 */
	@Override
	public void activerEcoute()
	{
		// Only the selection listener is enabled, and no click listener is set up.
		super.activerEcouteurSelection();
	}

	@Override
	public void initialiserSousObjets()
	{
		super.initialiserSousObjets();
		// Attributes in the column order of the rows added by FEN_Itinéraires.init, then the fields.
		this.mWD_ATT_ID.initialiserObjet();
		// Moving an attribute here shifts every later value added by FEN_Itinéraires.init by one
		// slot. For example, the eighth value, the raw distance, would no longer land in
		// ATT_DistNum.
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
		// The name passed to ajouterChamp matches the one each label gives itself through setNom.
		super.ajouterChamp("LIB_Nom", this.mWD_LIB_Nom);
		this.mWD_LIB_Adresse.initialiserObjet();
		super.ajouterChamp("LIB_Adresse", this.mWD_LIB_Adresse);
		this.mWD_LIB_Distance.initialiserObjet();
		super.ajouterChamp("LIB_Distance", this.mWD_LIB_Distance);
		this.mWD_LIB_Plages.initialiserObjet();
		super.ajouterChamp("LIB_Plages", this.mWD_LIB_Plages);
		this.mWD_LIB_Actif.initialiserObjet();
		super.ajouterChamp("LIB_Actif", this.mWD_LIB_Actif);

		creerAttributAuto();
	}

	@Override
	public void selectionLigne()
	{
		super.selectionLigne();
		// Non-fatal errors from this handler go to the named report procedure instead of halting
		// it.
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_ProcéduresGlobales.RapportErreur");
		// ATT_DistNum is passed rather than ATT_Distance, because ATT_Distance holds display text
		// that FEN_Itinéraires.init builds with a prefix and a suffix.
		try
		{
			// Ouvrir l'itinéraire de la ligne : nIDItinéraire, nDistance, nIDBalise
			WindowFunctions.openWindow(GWDPSloomer.instance.mWD_FEN_Itineraire, new WDObjet[] { mWD_ATT_ID.getValeur(), mWD_ATT_DistNum.getValeur(), fenetreItineraires.vWD_nIDBalise });
		}
		catch (WDException _e)
		{
			// Reports the exception through the named procedure; in that case FEN_Itinéraire is
			// not opened.
			_e.executerProcedureWL("COL_ProcéduresGlobales.RapportException");
		}
	}
}
