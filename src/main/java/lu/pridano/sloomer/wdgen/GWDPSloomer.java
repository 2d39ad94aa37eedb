/*
 * Defines the application's project object for the runtime. Loading the class runs the static
 * initializer, which builds the single instance; its constructor registers every window object
 * under its project name, plus two query objects. The initializer then applies the language,
 * analysis name, file flags and global procedure collection. The nested launcher passes the
 * project name through initProjectInfo in init and starts the instance in run. initProjet swaps
 * the placeholder globals for real values and prepares the image folder and data files, then
 * registers for push messages; the open accessors check that a window is open before handing it
 * out.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.PushRegistration;
import fr.pcsoft.wdjava.support.DeviceInfo;
import fr.pcsoft.wdjava.support.AppPaths;
import fr.pcsoft.wdjava.support.HfFunctions;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.geo.WDGeoPosition;

import lu.pridano.sloomer.R;

/**
 * Classe principale du projet Sloomer.
 */
public class GWDPSloomer extends WDProjet
{
	/**
	 * Every global starts as the shared unallocated placeholder and is replaced only in
	 * initProjet, so reading one of these statics before initProjet runs yields the placeholder
	 * rather than a number, position, flag or string.
	 */
	public static WDObjet vWD_gnUser = WDVarNonAllouee.ref;
	public static WDObjet vWD_gnTentatives = WDVarNonAllouee.ref;
	public static WDObjet vWD_gPosition = WDVarNonAllouee.ref;
	public static WDObjet vWD_geoFSI = WDVarNonAllouee.ref;
	public static WDObjet vWD_gbConnecte = WDVarNonAllouee.ref;
	public static WDObjet vWD_gbAide = WDVarNonAllouee.ref;
	public static WDObjet vWD_gbVerifNew = WDVarNonAllouee.ref;
	/**
	 * initProjet fills gtabJours from a series of seven strings.
	 */
	public static WDObjet vWD_gtabJours = WDVarNonAllouee.ref;
	public static WDObjet vWD_gsImages = WDVarNonAllouee.ref;
	public static WDObjet vWD_gsNom = WDVarNonAllouee.ref;
	/**
	 * initProjet makes gtaV an associative array built around an empty string value.
	 */
	public static WDObjet vWD_gtaV = WDVarNonAllouee.ref;
	// instance unique du projet
	public static GWDPSloomer instance;

	// declaration des fenetres du projet
	public GWDFFEN_Compte mWD_FEN_Compte = new GWDFFEN_Compte();
	public GWDFFEN_Password mWD_FEN_Password = new GWDFFEN_Password();
	public GWDFFEN_Params mWD_FEN_Params = new GWDFFEN_Params();
	public GWDFFEN_Comm mWD_FEN_Comm = new GWDFFEN_Comm();
	public GWDFFEN_Menu mWD_FEN_Menu = new GWDFFEN_Menu();
	public GWDFFEN_Balise mWD_FEN_Balise = new GWDFFEN_Balise();
	public GWDFFEN_Image mWD_FEN_Image = new GWDFFEN_Image();
	public GWDFFEN_Perimetre mWD_FEN_Perimetre = new GWDFFEN_Perimetre();
	public GWDFFEN_Perimetres mWD_FEN_Perimetres = new GWDFFEN_Perimetres();
	public GWDFFEN_Plages mWD_FEN_Plages = new GWDFFEN_Plages();
	public GWDFFEN_Frequence mWD_FEN_Frequence = new GWDFFEN_Frequence();
	public GWDFFEN_Tableau mWD_FEN_Tableau = new GWDFFEN_Tableau();
	public GWDFFEN_Balises mWD_FEN_Balises = new GWDFFEN_Balises();
	public GWDFFEN_Itineraire mWD_FEN_Itineraire = new GWDFFEN_Itineraire();
	public GWDFFEN_Itineraires mWD_FEN_Itineraires = new GWDFFEN_Itineraires();
	public GWDFFEN_Boussole mWD_FEN_Boussole = new GWDFFEN_Boussole();
	public GWDFFEN_HistAlertes mWD_FEN_HistAlertes = new GWDFFEN_HistAlertes();
	public GWDFFEN_Choix_balise mWD_FEN_Choix_balise = new GWDFFEN_Choix_balise();
	public GWDFFEN_Menu2 mWD_FEN_Menu2 = new GWDFFEN_Menu2();
	public GWDFFEN_Points mWD_FEN_Points = new GWDFFEN_Points();
	public GWDFFEN_Depassement mWD_FEN_Depassement = new GWDFFEN_Depassement();
	public GWDFFEN_Modele mWD_FEN_Modele = new GWDFFEN_Modele();
	public GWDFFEN_Live mWD_FEN_Live = new GWDFFEN_Live();
	public GWDFFEN_Historique mWD_FEN_Historique = new GWDFFEN_Historique();

	/**
	 * Runs once, when the class is first loaded, so the instance and its registered windows and
	 * queries exist before any launcher method or static accessor can use it.
	 */
	static
	{
		instance = new GWDPSloomer();
		// initialisation des proprietes du projet
		instance.setLangueProjet(new int[] { 1 }, new int[] { 0 }, 1, false);
		// These settings are applied to the instance after its constructor has finished, so window
		// and query registration does not depend on them.
		instance.setNomAnalyseProjet("sloomer");
		instance.setModeGestionFichier(true);
		instance.setCreationAutomatiqueFichierDonnees(true);
		// The global procedure collection is given by its generated class name; the push
		// registration at the end of initProjet names a procedure by its project-side collection
		// name instead.
		instance.setNomCollectionProcedure(new String[] { "GWDCPCOL_ProceduresGlobales" });
	}

	// Constructeur
	public GWDPSloomer()
	{
		// super() runs first, then the field initializers create the window objects, so every mWD_
		// field is already non-null when the ajouterFenetre calls below use it.
		super();

		// Ajout des fenetres
		ajouterFenetre("FEN_Compte", mWD_FEN_Compte);
		ajouterFenetre("FEN_Password", mWD_FEN_Password);
		ajouterFenetre("FEN_Params", mWD_FEN_Params);
		ajouterFenetre("FEN_Comm", mWD_FEN_Comm);
		ajouterFenetre("FEN_Menu", mWD_FEN_Menu);
		ajouterFenetre("FEN_Balise", mWD_FEN_Balise);
		ajouterFenetre("FEN_Image", mWD_FEN_Image);
		// Registered names keep their accents while the Java fields drop them, so any lookup by
		// name must use the accented form, for example FEN_Périmètre rather than FEN_Perimetre.
		ajouterFenetre("FEN_Périmètre", mWD_FEN_Perimetre);
		ajouterFenetre("FEN_Périmètres", mWD_FEN_Perimetres);
		ajouterFenetre("FEN_Plages", mWD_FEN_Plages);
		ajouterFenetre("FEN_Fréquence", mWD_FEN_Frequence);
		ajouterFenetre("FEN_Tableau", mWD_FEN_Tableau);
		ajouterFenetre("FEN_Balises", mWD_FEN_Balises);
		ajouterFenetre("FEN_Itinéraire", mWD_FEN_Itineraire);
		ajouterFenetre("FEN_Itinéraires", mWD_FEN_Itineraires);
		ajouterFenetre("FEN_Boussole", mWD_FEN_Boussole);
		ajouterFenetre("FEN_HistAlertes", mWD_FEN_HistAlertes);
		ajouterFenetre("FEN_Choix_balise", mWD_FEN_Choix_balise);
		ajouterFenetre("FEN_Menu2", mWD_FEN_Menu2);
		ajouterFenetre("FEN_Points", mWD_FEN_Points);
		ajouterFenetre("FEN_Dépassement", mWD_FEN_Depassement);
		ajouterFenetre("FEN_Modèle", mWD_FEN_Modele);
		ajouterFenetre("FEN_Live", mWD_FEN_Live);
		ajouterFenetre("FEN_Historique", mWD_FEN_Historique);

		// Enregistrement des requetes
		ajouterRequeteWDR(new GWDRREQ_Identification());
		// Both query objects are registered after all windows, each created fresh here in the
		// constructor.
		ajouterRequeteWDR(new GWDRREQ_SuppStep());

	}

	/**
	 * Relies on the static instance, which the class initializer has built before any static
	 * method of this class can run.
	 */
	static void initProjectInfo()
	{
		instance.initialiserProjet("Sloomer", "Application Android", null);
	}

	/**
	 * The runtime drives the project through this launcher: init gives the instance its name and
	 * label, and run starts it through the same shared instance.
	 */
	static public class WDLanceur extends WDAbstractLanceur
	{
		@Override
		public void init()
		{
			initProjectInfo();
		}

		@Override
		public void run()
		{
			instance.lancerProjet();
		}
	}

	// acces a la fenetre FEN_Menu, qui doit etre ouverte
	public final GWDFFEN_Menu openMenu()
	{
		// verifierOuverte runs before the reference is returned, so the caller receives the window
		// only after the open check has been made; the other open accessors below follow the same
		// pattern.
		mWD_FEN_Menu.verifierOuverte();
		return mWD_FEN_Menu;
	}

	// fenetre d'accueil du projet : FEN_Compte
	@Override
	public GWDFFEN_Compte getFenetreAccueil()
	{
		// Returns FEN_Compte as the project's home window.
		return mWD_FEN_Compte;
	}

	// acces a la fenetre FEN_Balise, qui doit etre ouverte
	public final GWDFFEN_Balise openBalise()
	{
		mWD_FEN_Balise.verifierOuverte();
		return mWD_FEN_Balise;
	}

	// acces a la fenetre FEN_Périmètre, qui doit etre ouverte
	public final GWDFFEN_Perimetre openPerimetre()
	{
		mWD_FEN_Perimetre.verifierOuverte();
		return mWD_FEN_Perimetre;
	}

	// acces a la fenetre FEN_Périmètres, qui doit etre ouverte
	public final GWDFFEN_Perimetres openPerimetres()
	{
		mWD_FEN_Perimetres.verifierOuverte();
		return mWD_FEN_Perimetres;
	}

	@Override
	protected void declarerRessources()
	{
		// Maps each design-time file name to a compiled drawable id. A suffix after the question
		// mark tracks the drawable name; for example "?E5_3NP_10_10_10_10" pairs with an id ending
		// in np3_10_10_10_10_selector, while names without a suffix map to plain ids.
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_PICT_CUT_16_5.PNG", R.drawable.material_design_blue_pict_cut_16_5_50, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\IMAGES\\PARAMS.PNG", R.drawable.params_49, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\IMAGES\\LOCK.PNG", R.drawable.lock_48, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\IMAGES\\COMMENT.PNG", R.drawable.comment_47, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\IMAGES\\POINT.PNG", R.drawable.point_46, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\IMAGES\\LOGO.PNG", R.drawable.logo_45, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\IMAGES\\INTERVALLE.PNG", R.drawable.intervalle_44, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\IMAGES\\COMPTE.PNG", R.drawable.compte_43, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\RETOUR.PNG", R.drawable.retour_42, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_BTN_MENU3.PNG?E5_3NP_10_10_10_10", R.drawable.material_design_blue_btn_menu3_41_np3_10_10_10_10_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_PICT_ADD_16_5.PNG", R.drawable.material_design_blue_pict_add_16_5_40, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\ANL01620.PNG?E5", R.drawable.anl01620_39_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_RADIO.PNG?E12_Radio", R.drawable.material_design_blue_radio_38_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_BG_SHEET_SELECT.PNG?_3NP_10_10_10_10", R.drawable.material_design_blue_bg_sheet_select_37_np3_10_10_10_10, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_BG_SHEET.PNG?_3NP_10_10_10_10", R.drawable.material_design_blue_bg_sheet_36_np3_10_10_10_10, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\IMAGES\\CONTOUR.PNG", R.drawable.contour_35, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_PICT_CANCEL_16_5.PNG", R.drawable.material_design_blue_pict_cancel_16_5_34, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_BTN_CANCEL.PNG?E5_3NP_8_8_8_8", R.drawable.material_design_blue_btn_cancel_33_np3_8_8_8_8_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_PICT_SEARCH_16_5.PNG", R.drawable.material_design_blue_pict_search_16_5_32, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_PICT_REFRESH_16_5.PNG", R.drawable.material_design_blue_pict_refresh_16_5_31, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_CBOX.PNG?E12_Radio", R.drawable.material_design_blue_cbox_30_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_COMBO.PNG?E5_3NP_32_6_42_6", R.drawable.material_design_blue_combo_29_np3_32_6_42_6_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_EDT.PNG?E5_3NP_8_8_8_8", R.drawable.material_design_blue_edt_28_np3_8_8_8_8_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\ARROW.PNG", R.drawable.arrow_27, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_ROLLOVER.PNG", R.drawable.material_design_blue_rollover_26, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_BREAK_PICT.PNG?E2_", R.drawable.material_design_blue_break_pict_25_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_BREAK.PNG", R.drawable.material_design_blue_break_24, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\ANL13150.PNG?E5", R.drawable.anl13150_23_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\ANL01050.PNG?E5", R.drawable.anl01050_22_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\IOB01360.PNG", R.drawable.iob01360_21, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\IMAGES\\VISAGE.PNG", R.drawable.visage_20, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_PICT_HOME_16_5.PNG", R.drawable.material_design_blue_pict_home_16_5_19, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE\\MATERIAL DESIGN BLUE_BTN_STD.PNG?E5_3NP_10_10_10_10", R.drawable.material_design_blue_btn_std_18_np3_10_10_10_10_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\ANL18031A.PNG", R.drawable.anl18031a_17, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\ANL18022.PNG", R.drawable.anl18022_16, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\ANL01500.PNG", R.drawable.anl01500_15, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\ANL01325B.PNG", R.drawable.anl01325b_14, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\SLOOMER\\ANL01040.PNG?E5", R.drawable.anl01040_13_selector, "");
		// From here, entries use bare file names, and three images are also registered under a
		// full path. Both names map to the same id, for example Mod3.png and its DOCUMENTS path
		// both resolve to R.drawable.mod3_9, so either name finds the image.
		super.ajouterFichierAssocie("POI_GPS.png", R.drawable.poi_gps_12, "");
		super.ajouterFichierAssocie("Notif.png", R.drawable.notif_11, "");
		super.ajouterFichierAssocie("Damier.png", R.drawable.damier_10, "");
		super.ajouterFichierAssocie("Mod3.png", R.drawable.mod3_9, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\Sloomer\\DOCUMENTS\\Mod3.png", R.drawable.mod3_9, "");
		super.ajouterFichierAssocie("Mod2.png", R.drawable.mod2_8, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\Sloomer\\DOCUMENTS\\Mod2.png", R.drawable.mod2_8, "");
		super.ajouterFichierAssocie("Step.png", R.drawable.step_7, "");
		super.ajouterFichierAssocie("Maison.png", R.drawable.maison_6, "");
		super.ajouterFichierAssocie("Mod1.png", R.drawable.mod1_5, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\Sloomer\\DOCUMENTS\\Mod1.png", R.drawable.mod1_5, "");
		super.ajouterFichierAssocie("POI_GSM.png", R.drawable.poi_gsm_4, "");
		super.ajouterFichierAssocie("Fond_POI.png", R.drawable.fond_poi_3, "");
	}

	// acces a la fenetre FEN_Balises, qui doit etre ouverte
	public final GWDFFEN_Balises openBalises()
	{
		mWD_FEN_Balises.verifierOuverte();
		return mWD_FEN_Balises;
	}

	// acces a la fenetre FEN_Itinéraire, qui doit etre ouverte
	public final GWDFFEN_Itineraire openItineraire()
	{
		mWD_FEN_Itineraire.verifierOuverte();
		return mWD_FEN_Itineraire;
	}

	// acces a la fenetre FEN_Itinéraires, qui doit etre ouverte
	public final GWDFFEN_Itineraires openItineraires()
	{
		mWD_FEN_Itineraires.verifierOuverte();
		return mWD_FEN_Itineraires;
	}

	@Override
	public String getAdresseEmail()
	{
		return "contact@company.example";
	}

	@Override
	public int getIdIconeApplication()
	{
		// The launcher icon is taken from the compiled drawable resources, not from the associated
		// files declared above.
		return R.drawable.i_c_o_n_e________2;
	}

	@Override
	public int getIdNomApplication()
	{
		return R.string.app_name;
	}

	@Override
	public String getNomAPK()
	{
		return "Sloomer";
	}

	@Override
	public String getNomSociete()
	{
		return "Example Company";
	}

	@Override
	public String getPackageRacine()
	{
		// The root package is the prefix of this class's own package, lu.pridano.sloomer.wdgen.
		return "lu.pridano.sloomer";
	}

	@Override
	public String getVersionApplication()
	{
		return "1.0.2.0";
	}

	// acces a la fenetre FEN_Choix_balise, qui doit etre ouverte
	public final GWDFFEN_Choix_balise openChoixBalise()
	{
		mWD_FEN_Choix_balise.verifierOuverte();
		return mWD_FEN_Choix_balise;
	}

	// acces a la fenetre FEN_Live, qui doit etre ouverte
	public final GWDFFEN_Live openLive()
	{
		mWD_FEN_Live.verifierOuverte();
		return mWD_FEN_Live;
	}

	@Override
	public void initProjet()
	{
		// Each call stores a new object in the static field and passes that same object for
		// registration under its project name, replacing the placeholder set in the field
		// declarations.
		super.ajouterVariableGlobale("gnUser", vWD_gnUser = new WDEntier4());
		super.ajouterVariableGlobale("gnTentatives", vWD_gnTentatives = new WDEntier4());
		// Both positions are wrapped in WDInstance around a fresh WDGeoPosition; gPosition keeps
		// its default contents, while geoFSI receives coordinates further down.
		super.ajouterVariableGlobale("gPosition", vWD_gPosition = new WDInstance(new WDGeoPosition()));
		super.ajouterVariableGlobale("geoFSI", vWD_geoFSI = new WDInstance(new WDGeoPosition()));
		// The registered names carry accents (gbConnecté, gbVérifNew) that the static field names
		// drop.
		super.ajouterVariableGlobale("gbConnecté", vWD_gbConnecte = new WDBooleen());
		super.ajouterVariableGlobale("gbAide", vWD_gbAide = new WDBooleen());
		super.ajouterVariableGlobale("gbVérifNew", vWD_gbVerifNew = new WDBooleen());
		// gtabJours is declared with dimension 0 and element type code 16, then assigned a series
		// of seven compacted strings in one setValeur call.
		super.ajouterVariableGlobale("gtabJours", vWD_gtabJours = new WDTableauSimple(new int[] { 0 }, 16));
		vWD_gtabJours.setValeur(new WDSerie(new WDObjet[] { new WDChaineU(WDContexte.compact("6D98BAD1A998815360DA5E009997EFB4")), new WDChaineU(WDContexte.compact("383558EA7512C819C0A3174D1D10506A")), new WDChaineU(WDContexte.compact("423818F66846775FA7F671502CA13B06")), new WDChaineU(WDContexte.compact("5212619CEAE9969EC72C6F874A425CBB")), new WDChaineU(WDContexte.compact("2FF997E9C86EEB1513542B9677CD30D1")), new WDChaineU(WDContexte.compact("B2E34B6AA6942A8807B86AF5D009E0F6")), new WDChaineU(WDContexte.compact("9F3254C82F0DB24C39313AA6E4533C14")) }));
		super.ajouterVariableGlobale("gsImages", vWD_gsImages = new WDChaineU());
		// gsImages becomes the application path joined with a compacted suffix; the folder itself
		// is created only after this value is set.
		vWD_gsImages.setValeur(AppPaths.getAppPath().opPlus(WDContexte.compact("43E51F3CDE1019B4FC0F63249D743684")));
		super.ajouterVariableGlobale("gsNom", vWD_gsNom = new WDChaineU());
		super.ajouterVariableGlobale("gtaV", vWD_gtaV = new WDTableauAssociatif(new WDChaineU("")));

		// initialisation des variables globales du projet
		vWD_geoFSI.setProp(EWDPropriete.PROP_LATITUDE, 49.5163536);
		// Latitude and longitude are set as two separate properties on the same geoFSI instance;
		// no other global position is given fixed coordinates here.
		vWD_geoFSI.setProp(EWDPropriete.PROP_LONGITUDE, 5.9681965);

		// Must follow the assignment of gsImages, because the directory name is read from that
		// string at this point.
		AppPaths.makeDirectory(vWD_gsImages.getString());

		// The same data-path file name is built twice, once for the existence test and once for
		// the deletion, so deleteFile is called only when checkFileExists reports the file
		// present.
		if(AppPaths.checkFileExists(DeviceInfo.getDataPath().opPlus(WDContexte.compact("C06AECB10F58FE43B6BB8742B9A07C0E3BE5752E29F56C37F66EE4F5CDB3F593")).getString()).getBoolean())
		{
			AppPaths.deleteFile(DeviceInfo.getDataPath().opPlus(WDContexte.compact("C06AECB10F58FE43B6BB8742B9A07C0E3BE5752E29F56C37F66EE4F5CDB3F593")).getString());
		}

		// The "*" argument applies to all data files; they are created where missing before the
		// password call below acts on the same set.
		HfFunctions.createIfMissing(new WDChaineU("*"));

		// The password is applied to all data files after the creation step, using a compacted
		// string.
		HfFunctions.setPassword(new WDChaineU("*"), new WDChaineU(WDContexte.compact("C7B4023F029D3D2AA3ACC54BF9B7DC5140155770658266B8CB877505FDCE9914")));

		// openFile is called once for the count and again for the add. On a first launch the count
		// is 0, so one blank record is added; on later launches the count is at least 1, so
		// nothing is added and params keeps its existing records.
		if(HfFunctions.countRecords(HfFunctions.openFile("params")).opEgal(0))
		{
			HfFunctions.addRecord(HfFunctions.openFile("params"));
		}

		// The push receiver is named by a string in the form collection.procedure, and is
		// registered after the globals and data files are ready.
		PushRegistration.register(new WDChaineU("COL_ProcéduresGlobales.RecepPush"));
	}

	@Override
	public boolean isActiveThemeMaterialDesign()
	{
		return true;
	}

	/**
	 * Returning true selects copy semantics when arrays are assigned.
	 */
	@Override
	public boolean isAffectationTableauParCopie()
	{
		return true;
	}

	@Override
	public boolean isAssistanceAutoHFActive()
	{
		return true;
	}

	/**
	 * Returning false leaves HTTPS certificate errors unignored.
	 */
	@Override
	public boolean isIgnoreErreurCertificatHTTPS()
	{
		return false;
	}

	@Override
	public boolean isModeAnsi()
	{
		// Returning false runs the project in Unicode mode rather than ANSI.
		return false;
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
}
