/*
 * Builds the FEN_Balises looper. Its field initializers create twelve attributes and eleven
 * fields, each holding this zone. initialiserSousObjets initializes and registers them, attributes
 * first, and then calls creerAttributAuto. Selecting a row reads that row's ATT_ID and opens
 * FEN_Balise with it as the only parameter, which FEN_Balise.declarerGlobale stores as nIDBalise.
 * Errors during the selection go to the global report procedures.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * Looper ZR_1 of FEN_Balises: one row per beacon. A click on a row opens that beacon in FEN_Balise.
 */
class GWDFFEN_Balises$GWDZR_1 extends WDZoneRepetee
{
	/**
	 * The field initializers run before this is assigned. That works because the children only
	 * store the zone at construction and read fenetreBalises later, in their own initialiserObjet.
	 */
	final GWDFFEN_Balises fenetreBalises;

	// The attributes in the column order of the rows that FEN_Balises.init adds, then the fields
	public GWDFFEN_Balises$GWDZR_1$GWDATT_ID mWD_ATT_ID = new GWDFFEN_Balises$GWDZR_1$GWDATT_ID(this);
	public GWDFFEN_Balises$GWDZR_1$GWDATT_Nom mWD_ATT_Nom = new GWDFFEN_Balises$GWDZR_1$GWDATT_Nom(this);
	public GWDFFEN_Balises$GWDZR_1$GWDATT_Img mWD_ATT_Img = new GWDFFEN_Balises$GWDZR_1$GWDATT_Img(this);
	public GWDFFEN_Balises$GWDZR_1$GWDATT_Alertes mWD_ATT_Alertes = new GWDFFEN_Balises$GWDZR_1$GWDATT_Alertes(this);
	public GWDFFEN_Balises$GWDZR_1$GWDATT_Frequence mWD_ATT_Frequence = new GWDFFEN_Balises$GWDZR_1$GWDATT_Frequence(this);
	public GWDFFEN_Balises$GWDZR_1$GWDATT_Signal mWD_ATT_Signal = new GWDFFEN_Balises$GWDZR_1$GWDATT_Signal(this);
	public GWDFFEN_Balises$GWDZR_1$GWDATT_Adresse mWD_ATT_Adresse = new GWDFFEN_Balises$GWDZR_1$GWDATT_Adresse(this);
	public GWDFFEN_Balises$GWDZR_1$GWDATT_Itineraires mWD_ATT_Itineraires = new GWDFFEN_Balises$GWDZR_1$GWDATT_Itineraires(this);
	public GWDFFEN_Balises$GWDZR_1$GWDATT_Batterie mWD_ATT_Batterie = new GWDFFEN_Balises$GWDZR_1$GWDATT_Batterie(this);
	public GWDFFEN_Balises$GWDZR_1$GWDATT_Offline mWD_ATT_Offline = new GWDFFEN_Balises$GWDZR_1$GWDATT_Offline(this);
	public GWDFFEN_Balises$GWDZR_1$GWDATT_Couleur mWD_ATT_Couleur = new GWDFFEN_Balises$GWDZR_1$GWDATT_Couleur(this);
	public GWDFFEN_Balises$GWDZR_1$GWDATT_Mod mWD_ATT_Mod = new GWDFFEN_Balises$GWDZR_1$GWDATT_Mod(this);
	/**
	 * The fields are created here at construction, so the attributes' setChampLie calls find them.
	 * The attributes are initialized before these fields are.
	 */
	public GWDFFEN_Balises$GWDZR_1$GWDIMG_Balise mWD_IMG_Balise = new GWDFFEN_Balises$GWDZR_1$GWDIMG_Balise(this);
	public GWDFFEN_Balises$GWDZR_1$GWDLIB_Nom mWD_LIB_Nom = new GWDFFEN_Balises$GWDZR_1$GWDLIB_Nom(this);
	public GWDFFEN_Balises$GWDZR_1$GWDLIB_Offline mWD_LIB_Offline = new GWDFFEN_Balises$GWDZR_1$GWDLIB_Offline(this);
	public GWDFFEN_Balises$GWDZR_1$GWDLIB_Alertes mWD_LIB_Alertes = new GWDFFEN_Balises$GWDZR_1$GWDLIB_Alertes(this);
	public GWDFFEN_Balises$GWDZR_1$GWDLIB_Frequence mWD_LIB_Frequence = new GWDFFEN_Balises$GWDZR_1$GWDLIB_Frequence(this);
	public GWDFFEN_Balises$GWDZR_1$GWDLIB_Signal mWD_LIB_Signal = new GWDFFEN_Balises$GWDZR_1$GWDLIB_Signal(this);
	public GWDFFEN_Balises$GWDZR_1$GWDLIB_Adresse mWD_LIB_Adresse = new GWDFFEN_Balises$GWDZR_1$GWDLIB_Adresse(this);
	public GWDFFEN_Balises$GWDZR_1$GWDLIB_Itineraires mWD_LIB_Itineraires = new GWDFFEN_Balises$GWDZR_1$GWDLIB_Itineraires(this);
	public GWDFFEN_Balises$GWDZR_1$GWDLIB_Batterie mWD_LIB_Batterie = new GWDFFEN_Balises$GWDZR_1$GWDLIB_Batterie(this);
	public GWDFFEN_Balises$GWDZR_1$GWDIMG_Modele mWD_IMG_Modele = new GWDFFEN_Balises$GWDZR_1$GWDIMG_Modele(this);
	public GWDFFEN_Balises$GWDZR_1$GWDBTN_Appeler mWD_BTN_Appeler = new GWDFFEN_Balises$GWDZR_1$GWDBTN_Appeler(this);

	GWDFFEN_Balises$GWDZR_1(GWDFFEN_Balises fenetre)
	{
		super();
		fenetreBalises = fenetre;
	}

	@Override
	public void activerEcoute()
	{
		// Listening to selection is what makes selectionLigne run when a row is chosen.
		super.activerEcouteurSelection();
	}

	@Override
	public void selectionLigne()
	{
		// The base selection handling runs before the window is opened.
		super.selectionLigne();
		// Non-fatal errors raised while opening FEN_Balise go to RapportErreur; a thrown
		// WDException goes to RapportException.
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			// FEN_Balise(nIDBalise) for the beacon of the row
			WindowFunctions.openWindow(GWDPSloomer.instance.mWD_FEN_Balise, new WDObjet[] { mWD_ATT_ID.getValeur() });
		}
		catch (WDException e)
		{
			// On failure the current window stays open and no FEN_Balise is shown.
			e.executerProcedureWL("COL_Proc\u00e9duresGlobales.RapportException");
		}
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreBalises.getWDFenetreThis());
		super.setNom("ZR_1");
		super.setType(30);
		super.setLibelle("Zone r\u00e9p\u00e9t\u00e9e");
		super.setPositionInitiale(0, 0);
		// Starting at (0, 0), the zone fills the 320-wide window and ends at y 370, just above the
		// bottom strip of images and the Accueil button at y 372 and 376.
		super.setTailleInitiale(320, 370);
		super.setPlan(0);
		// Shown by FEN_Balises.init once its rows are filled
		super.setVisibleInitial(false);
		// The selection listener is enabled before terminerInitialisation, like the other initial
		// settings.
		activerEcoute();
		initialiserSousObjets();
		super.terminerInitialisation();
	}

	@Override
	public void initialiserSousObjets()
	{
		super.initialiserSousObjets();
		// Keep these ajouterAttributZR calls in step with the column order of the rows that
		// FEN_Balises.init adds.
		mWD_ATT_ID.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_ID);
		mWD_ATT_Nom.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_Nom);
		mWD_ATT_Img.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_Img);
		mWD_ATT_Alertes.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_Alertes);
		mWD_ATT_Frequence.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_Frequence);
		mWD_ATT_Signal.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_Signal);
		mWD_ATT_Adresse.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_Adresse);
		mWD_ATT_Itineraires.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_Itineraires);
		mWD_ATT_Batterie.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_Batterie);
		mWD_ATT_Offline.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_Offline);
		mWD_ATT_Couleur.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_Couleur);
		mWD_ATT_Mod.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_Mod);
		mWD_IMG_Balise.initialiserObjet();
		// Each field is registered under its name after its own initialiserObjet, so it joins the
		// row already configured.
		super.ajouterChamp("IMG_Balise", mWD_IMG_Balise);
		mWD_LIB_Nom.initialiserObjet();
		super.ajouterChamp("LIB_Nom", mWD_LIB_Nom);
		mWD_LIB_Offline.initialiserObjet();
		super.ajouterChamp("LIB_Offline", mWD_LIB_Offline);
		mWD_LIB_Alertes.initialiserObjet();
		super.ajouterChamp("LIB_Alertes", mWD_LIB_Alertes);
		mWD_LIB_Frequence.initialiserObjet();
		super.ajouterChamp("LIB_Frequence", mWD_LIB_Frequence);
		mWD_LIB_Signal.initialiserObjet();
		super.ajouterChamp("LIB_Signal", mWD_LIB_Signal);
		mWD_LIB_Adresse.initialiserObjet();
		super.ajouterChamp("LIB_Adresse", mWD_LIB_Adresse);
		mWD_LIB_Itineraires.initialiserObjet();
		super.ajouterChamp("LIB_Itineraires", mWD_LIB_Itineraires);
		mWD_LIB_Batterie.initialiserObjet();
		super.ajouterChamp("LIB_Batterie", mWD_LIB_Batterie);
		mWD_IMG_Modele.initialiserObjet();
		super.ajouterChamp("IMG_Modele", mWD_IMG_Modele);
		mWD_BTN_Appeler.initialiserObjet();
		super.ajouterChamp("BTN_Appeler", mWD_BTN_Appeler);
		// Runs after every explicit attribute and field is registered.
		creerAttributAuto();
	}
}
