/*
 * Builds the fourteen-line multiline zone of the GWDFFEN_Balise window and reacts when a line is
 * selected. Field initialisers create every line and control eagerly. initialiserObjet then
 * applies the zone's layout and style, registers the selection listener and calls
 * initialiserSousObjets, which initialises the lines and appends them in order from Ligne1 to
 * Ligne14. Each line in turn initialises and attaches its own controls, which it reads from this
 * zone's fields. On selection, selectionLigne opens the perimeters window or the itineraries
 * window for the owning window's vWD_nIDBalise, according to which line was chosen.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.zml.WDZoneMultiligne;

class GWDFFEN_Balise$GWDZM_1 extends WDZoneMultiligne
{
	/**
	 * The owning window; it supplies the window handle in initialiserObjet and the vWD_nIDBalise
	 * argument passed to the windows that selection opens.
	 */
	final GWDFFEN_Balise balise;
	
	// Champs et lignes de la zone multiligne
	public GWDFFEN_Balise$GWDZM_1$GWDIMG_1 mWD_IMG_1 = new GWDFFEN_Balise$GWDZM_1$GWDIMG_1(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_8 mWD_BTN_Aide_8 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_8(this);

	/**
	 * Lines are declared after the controls they hold, but a line's constructor only stores this
	 * zone, so declaration order does not matter here; every field is assigned before
	 * initialiserObjet can run.
	 */
	public GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne1 mWD_ZM_1_Ligne1 = new GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne1(this);

	public GWDFFEN_Balise$GWDZM_1$GWDLIB_Nom mWD_LIB_Nom = new GWDFFEN_Balise$GWDZM_1$GWDLIB_Nom(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_9 mWD_BTN_Aide_9 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_9(this);

	public GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne2 mWD_ZM_1_Ligne2 = new GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne2(this);

	public GWDFFEN_Balise$GWDZM_1$GWDLIB_Batterie mWD_LIB_Batterie = new GWDFFEN_Balise$GWDZM_1$GWDLIB_Batterie(this);

	public GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne3 mWD_ZM_1_Ligne3 = new GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne3(this);

	public GWDFFEN_Balise$GWDZM_1$GWDLIB_PositionDate mWD_LIB_PositionDate = new GWDFFEN_Balise$GWDZM_1$GWDLIB_PositionDate(this);

	public GWDFFEN_Balise$GWDZM_1$GWDLIB_PositionAdresse mWD_LIB_PositionAdresse = new GWDFFEN_Balise$GWDZM_1$GWDLIB_PositionAdresse(this);

	public GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne4 mWD_ZM_1_Ligne4 = new GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne4(this);

	public GWDFFEN_Balise$GWDZM_1$GWDLIB_Carte mWD_LIB_Carte = new GWDFFEN_Balise$GWDZM_1$GWDLIB_Carte(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_2 mWD_BTN_Aide_2 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_2(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Carte mWD_BTN_Carte = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Carte(this);

	public GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne5 mWD_ZM_1_Ligne5 = new GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne5(this);

	public GWDFFEN_Balise$GWDZM_1$GWDLIB_Localisation mWD_LIB_Localisation = new GWDFFEN_Balise$GWDZM_1$GWDLIB_Localisation(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_1 mWD_BTN_Aide_1 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_1(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_10 mWD_BTN_Aide_10 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_10(this);

	public GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne6 mWD_ZM_1_Ligne6 = new GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne6(this);

	public GWDFFEN_Balise$GWDZM_1$GWDLIB_Alertes_In mWD_LIB_Alertes_In = new GWDFFEN_Balise$GWDZM_1$GWDLIB_Alertes_In(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_3 mWD_BTN_Aide_3 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_3(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_11 mWD_BTN_Aide_11 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_11(this);

	public GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne7 mWD_ZM_1_Ligne7 = new GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne7(this);

	public GWDFFEN_Balise$GWDZM_1$GWDLIB_Alertes_Out mWD_LIB_Alertes_Out = new GWDFFEN_Balise$GWDZM_1$GWDLIB_Alertes_Out(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_4 mWD_BTN_Aide_4 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_4(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_12 mWD_BTN_Aide_12 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_12(this);

	public GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne8 mWD_ZM_1_Ligne8 = new GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne8(this);

	public GWDFFEN_Balise$GWDZM_1$GWDLIB_Itineraires mWD_LIB_Itineraires = new GWDFFEN_Balise$GWDZM_1$GWDLIB_Itineraires(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_5 mWD_BTN_Aide_5 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_5(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_13 mWD_BTN_Aide_13 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_13(this);

	public GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne9 mWD_ZM_1_Ligne9 = new GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne9(this);

	public GWDFFEN_Balise$GWDZM_1$GWDLIB_Boussole mWD_LIB_Boussole = new GWDFFEN_Balise$GWDZM_1$GWDLIB_Boussole(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_6 mWD_BTN_Aide_6 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_6(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_16 mWD_BTN_Aide_16 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_16(this);

	public GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne10 mWD_ZM_1_Ligne10 = new GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne10(this);

	public GWDFFEN_Balise$GWDZM_1$GWDLIB_Alertes mWD_LIB_Alertes = new GWDFFEN_Balise$GWDZM_1$GWDLIB_Alertes(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_7 mWD_BTN_Aide_7 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_7(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_17 mWD_BTN_Aide_17 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_17(this);

	public GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne11 mWD_ZM_1_Ligne11 = new GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne11(this);

	public GWDFFEN_Balise$GWDZM_1$GWDLIB_Libelle1 mWD_LIB_Libelle1 = new GWDFFEN_Balise$GWDZM_1$GWDLIB_Libelle1(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_18 mWD_BTN_Aide_18 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_18(this);

	public GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne12 mWD_ZM_1_Ligne12 = new GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne12(this);

	public GWDFFEN_Balise$GWDZM_1$GWDLIB_Positions mWD_LIB_Positions = new GWDFFEN_Balise$GWDZM_1$GWDLIB_Positions(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_19 mWD_BTN_Aide_19 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_19(this);

	public GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne13 mWD_ZM_1_Ligne13 = new GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne13(this);

	public GWDFFEN_Balise$GWDZM_1$GWDLIB_Modele mWD_LIB_Modele = new GWDFFEN_Balise$GWDZM_1$GWDLIB_Modele(this);

	public GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_15 mWD_BTN_Aide_15 = new GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_15(this);

	public GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne14 mWD_ZM_1_Ligne14 = new GWDFFEN_Balise$GWDZM_1$GWDZM_1_Ligne14(this);


	/**
	 * Constructeur.
	 */
	GWDFFEN_Balise$GWDZM_1(GWDFFEN_Balise balise)
	{
		// The field initialisers above run after super() and before balise is assigned, so no
		// child constructor can use balise; it is read later, from initialiserObjet and
		// selectionLigne.
		super();
		this.balise = balise;
	}

	/**
	 * Registers only the selection listener; initialiserObjet calls it before the lines are built.
	 */
	@Override
	public void activerEcoute()
	{
		
		// WinDev : Ecouteurs
		super.activerEcouteurSelection();
	}

	@Override
   public void initialiserObjet()
	{
		super.initialiserObjet();
		// Propriétés de la zone multiligne
		super.setFenetre(balise.getWDFenetreThis());
		super.setPresenceLibelle(false);
		super.setQuid(3013554376260863953L);
		super.setChecksum("1177370710");
		super.setNom("ZM_1");
		super.setType(97);
		super.setLibelle("Zone multiligne");
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setNavigable(true);
		super.setEtatInitial(0);
		super.setPositionInitiale(8, 8);
		// The zone is placed at 8,8 with an initial size of 304 by 746; a maximum of
		// Integer.MAX_VALUE in each direction leaves growth unbounded.
		super.setTailleInitiale(304, 746);
		super.setPlan(0);
		super.setTailleMin(0, 0);
		super.setTailleMax(2147483647, 2147483647);
		super.setVisibleInitial(false);
		super.setNumTab(1);
		super.setAltitude(2);
		super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0);
		super.setIndiceModeleLigneDynamique(0);
		super.setTauxParallaxe(0,0);
		super.setCouleurTexteAutomatique(-16777215);
		super.setStyleLibelle(2171169, creerPolice_GEN("Roboto", -8.0, 0), -1, 0, 8421504);
		super.setCouleurSeparateur(-1);
		super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 1, 1), 0, 0, 0, 0);
		super.setCadreInterne(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 9, 9, 1, 1));
		super.setStyleSelection(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 1, 1));
		// Listening is enabled before the sub-objects are added. terminerInitialisation comes
		// last, so the zone is finalised only once every line and its controls are in place.
		activerEcoute();
		// WinDev : Methodes generees
		initialiserSousObjets();
		// WinDev : Fin methodes generees
		
		super.terminerInitialisation();
	}

	@Override
   public void initialiserSousObjets()
	{
		super.initialiserSousObjets();
		
		// Each line is initialised before it is appended, and the append order gives the line
		// positions. Ligne7, Ligne8 and Ligne9, appended seventh to ninth, are the indices 7, 8
		// and 9 that selectionLigne tests, so reordering these calls changes which window opens.
		mWD_ZM_1_Ligne1.initialiserObjet();
		super.ajouterLigne(mWD_ZM_1_Ligne1);
	
		mWD_ZM_1_Ligne2.initialiserObjet();
		super.ajouterLigne(mWD_ZM_1_Ligne2);
	
		mWD_ZM_1_Ligne3.initialiserObjet();
		super.ajouterLigne(mWD_ZM_1_Ligne3);
	
		mWD_ZM_1_Ligne4.initialiserObjet();
		super.ajouterLigne(mWD_ZM_1_Ligne4);
	
		mWD_ZM_1_Ligne5.initialiserObjet();
		super.ajouterLigne(mWD_ZM_1_Ligne5);
	
		mWD_ZM_1_Ligne6.initialiserObjet();
		super.ajouterLigne(mWD_ZM_1_Ligne6);
	
		mWD_ZM_1_Ligne7.initialiserObjet();
		super.ajouterLigne(mWD_ZM_1_Ligne7);
	
		mWD_ZM_1_Ligne8.initialiserObjet();
		super.ajouterLigne(mWD_ZM_1_Ligne8);
	
		mWD_ZM_1_Ligne9.initialiserObjet();
		super.ajouterLigne(mWD_ZM_1_Ligne9);
	
		mWD_ZM_1_Ligne10.initialiserObjet();
		super.ajouterLigne(mWD_ZM_1_Ligne10);
	
		mWD_ZM_1_Ligne11.initialiserObjet();
		super.ajouterLigne(mWD_ZM_1_Ligne11);
	
		mWD_ZM_1_Ligne12.initialiserObjet();
		super.ajouterLigne(mWD_ZM_1_Ligne12);
	
		mWD_ZM_1_Ligne13.initialiserObjet();
		super.ajouterLigne(mWD_ZM_1_Ligne13);
	
		mWD_ZM_1_Ligne14.initialiserObjet();
		super.ajouterLigne(mWD_ZM_1_Ligne14);
	
	}

	// WinDev : Methodes liees a la zone multiligne
	@Override
	public void selectionLigne() {
		// Gestion automatique des erreurs non fatales
		super.selectionLigne();
		// Automatic non-fatal error handling, routed to the named global report procedure, is
		// switched on only after super.selectionLigne() returns, so it covers the window openings
		// below.
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1,
						"COL_ProcéduresGlobales.RapportErreur");
		try
		{
			// Lignes 7 et 8 : périmètres d'entrée ("in") et de sortie ("out") ; ligne 9 : itinéraires
			if (WDContexte.getMoiMeme().opEgal(7))
			{
				// Example: selecting index 7 opens the perimeters window with vWD_nIDBalise and
				// "in"; any index other than 7, 8 or 9 opens nothing.
				WindowFunctions.openWindow(GWDPSloomer.instance.mWD_FEN_Perimetres, new WDObjet[] { balise.vWD_nIDBalise, new WDChaineU("in") });
			}
			else if (WDContexte.getMoiMeme().opEgal(8))
			{
				// This opens the same window as index 7; only the second argument tells the two
				// calls apart.
				WindowFunctions.openWindow(GWDPSloomer.instance.mWD_FEN_Perimetres, new WDObjet[] { balise.vWD_nIDBalise, new WDChaineU("out") });
			}
			else if (WDContexte.getMoiMeme().opEgal(9))
			{
				// Unlike the perimeters calls, this passes only the id.
				WindowFunctions.openWindow(GWDPSloomer.instance.mWD_FEN_Itineraires, new WDObjet[] { balise.vWD_nIDBalise });
			}
		}
		catch (WDException _e)
		{
			// A WDException from any branch goes to the named global exception-report procedure
			// and is not rethrown to the caller.
			_e.executerProcedureWL("COL_ProcéduresGlobales.RapportException");
		}
	}

}
