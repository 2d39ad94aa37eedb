/*
 * Defines the multiline zone of the perimeter window: it builds five line objects plus the labels
 * and images shown in them, sets its size, style and frames, and reacts when a line is selected.
 * Setup runs in a fixed order. First the parent window from the constructor is attached, then the
 * selection listener is enabled, then the lines are built and appended, and only then is
 * initialisation finished. On selection, the current value picks one of four actions; values 1, 3
 * and 4 are refused with a message when no network is available.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.NetworkStatus;
import fr.pcsoft.wdjava.support.MessageFunctions;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.zml.WDZoneMultiligne;

class GWDFFEN_Perimetre$GWDZM_1 extends WDZoneMultiligne {
	/**
	 * Each child control gets this zone as its owner during field initialisation, which runs
	 * before the constructor body assigns fenetrePerimetre.
	 */
	public GWDFFEN_Perimetre$GWDZM_1$GWDLIB_Nom mWD_LIB_Nom = new GWDFFEN_Perimetre$GWDZM_1$GWDLIB_Nom(this);
	public GWDFFEN_Perimetre$GWDZM_1$GWDIMG_Puce3 mWD_IMG_Puce3 = new GWDFFEN_Perimetre$GWDZM_1$GWDIMG_Puce3(this);
	public GWDFFEN_Perimetre$GWDZM_1$GWDZM_1_Ligne1 mWD_ZM_1_Ligne1 = new GWDFFEN_Perimetre$GWDZM_1$GWDZM_1_Ligne1(this);
	public GWDFFEN_Perimetre$GWDZM_1$GWDINT_Actif mWD_INT_Actif = new GWDFFEN_Perimetre$GWDZM_1$GWDINT_Actif(this);
	public GWDFFEN_Perimetre$GWDZM_1$GWDZM_1_Ligne2 mWD_ZM_1_Ligne2 = new GWDFFEN_Perimetre$GWDZM_1$GWDZM_1_Ligne2(this);
	public GWDFFEN_Perimetre$GWDZM_1$GWDLIB_Adresse mWD_LIB_Adresse = new GWDFFEN_Perimetre$GWDZM_1$GWDLIB_Adresse(this);
	public GWDFFEN_Perimetre$GWDZM_1$GWDIMG_Puce mWD_IMG_Puce = new GWDFFEN_Perimetre$GWDZM_1$GWDIMG_Puce(this);
	public GWDFFEN_Perimetre$GWDZM_1$GWDZM_1_Ligne3 mWD_ZM_1_Ligne3 = new GWDFFEN_Perimetre$GWDZM_1$GWDZM_1_Ligne3(this);
	public GWDFFEN_Perimetre$GWDZM_1$GWDLIB_Distance mWD_LIB_Distance = new GWDFFEN_Perimetre$GWDZM_1$GWDLIB_Distance(this);
	public GWDFFEN_Perimetre$GWDZM_1$GWDIMG_Puce1 mWD_IMG_Puce1 = new GWDFFEN_Perimetre$GWDZM_1$GWDIMG_Puce1(this);
	public GWDFFEN_Perimetre$GWDZM_1$GWDZM_1_Ligne4 mWD_ZM_1_Ligne4 = new GWDFFEN_Perimetre$GWDZM_1$GWDZM_1_Ligne4(this);
	public GWDFFEN_Perimetre$GWDZM_1$GWDLIB_Plages mWD_LIB_Plages = new GWDFFEN_Perimetre$GWDZM_1$GWDLIB_Plages(this);
	public GWDFFEN_Perimetre$GWDZM_1$GWDIMG_Puce2 mWD_IMG_Puce2 = new GWDFFEN_Perimetre$GWDZM_1$GWDIMG_Puce2(this);
	public GWDFFEN_Perimetre$GWDZM_1$GWDZM_1_Ligne5 mWD_ZM_1_Ligne5 = new GWDFFEN_Perimetre$GWDZM_1$GWDZM_1_Ligne5(this);
	/**
	 * Parent window, set once by the constructor; initialiserObjet and selectionLigne reach the
	 * window's state and procedures through it.
	 */
	final GWDFFEN_Perimetre fenetrePerimetre;

	/**
	 * Constructeur avec la fenêtre parent.
	 *
	 * @param param_ptrfen_wdparent fenêtre parente de cet objet.
	 */
	GWDFFEN_Perimetre$GWDZM_1(GWDFFEN_Perimetre param_ptrfen_wdparent) {
		super();
		fenetrePerimetre = param_ptrfen_wdparent;
	}

	@Override
	public void activerEcoute() {

		// Enables the selection listener so that selectionLigne runs when a line is picked.
		super.activerEcouteurSelection();
	}

	@Override
	public void initialiserObjet() {

		super.initialiserObjet();

		// Relies on fenetrePerimetre from the constructor; if the parent were null, this call
		// would throw a NullPointerException.
		super.setFenetre(fenetrePerimetre.getWDFenetreThis());
		super.setPresenceLibelle(false);
		super.setQuid(3013616522081013905L);
		super.setChecksum("");
		super.setNom("");
		super.setType(97);
		super.setLibelle("Zone multiligne");
		super.setMenuContextuelSysteme();

		super.setNote("", "");

		super.setNavigable(true);

		super.setEtatInitial(0);

		super.setPositionInitiale(8, 8);
		super.setTailleInitiale(304, 264);
		super.setPlan(2);
		super.setTailleMin(0, 0);
		// Both maximum dimensions are the largest int value, so no practical upper size bound
		// applies.
		super.setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);

		super.setVisibleInitial(true);

		super.setNumTab(2);
		super.setAltitude(1);
		super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);

		super.setIndiceModeleLigneDynamique(0);
		super.setTauxParallaxe(0, 0);

		super.setCouleurTexteAutomatique(-16777215);
		super.setStyleLibelle(2171169, creerPolice_GEN("Roboto", -8.0, 0), -1, 0, 8421504);
		super.setCouleurSeparateur(-1);

		super.setCadreExterieur(
				WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 1, 1), 0,
				0, 0, 0);
		super.setCadreInterne(
				WDCadreFactory
						.creerCadre_GEN(
								"C:\\Mes Projets Mobile\\Sloomer\\Gabarits\\WM\\210 Material Design Blue\\Material Design Blue_Bg_Sheet@dpi160.png?_3NP_10_10_10_10",
								new int[] {}, new int[] {}, -1, 0, 1));
		super.setStyleSelection(
				WDCadreFactory
						.creerCadre_GEN(
								"C:\\Mes Projets Mobile\\Sloomer\\Gabarits\\WM\\210 Material Design Blue\\Material Design Blue_Bg_Sheet_Select@dpi160.png?_3NP_10_10_10_10",
								new int[] {}, new int[] {}, -1, 0, 1));

		activerEcoute();
		initialiserSousObjets();
		super.terminerInitialisation();
	}

	@Override
	public void initialiserSousObjets() {

		super.initialiserSousObjets();

		// Each line is initialised before it is appended, and the append order fixes the line
		// order from Ligne1 to Ligne5.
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
	}

	/**
	 * Déclenchement sur sélection d'une ligne<br>
	 * d'une zone de texte multiligne.
	 *
	 */
	@Override
	public void selectionLigne() {

		super.selectionLigne();

		// Traitement associé
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_ProcéduresGlobales.RapportErreur");
		try {
			// Only values 1, 3 and 4 depend on connectivity; when the network is down a message is
			// shown and no branch below runs, while value 5 proceeds regardless.
			if (opDans(new WDObjet[] { new WDEntier4(1), new WDEntier4(3),
					new WDEntier4(4) })
					&& !NetworkStatus.isNetworkAvailable().getBoolean())
				MessageFunctions.show(WDContexte.compact(""));
			else {
				// The current object's value selects the action; 2 or any value outside 1, 3, 4
				// and 5 matches no branch and does nothing.
				if (WDContexte.getMoiMeme().opEgal(1)) {
					fenetrePerimetre.fWD_changerNom();
				} else if (WDContexte.getMoiMeme().opEgal(3)) {
					WDContexte
							.getMaFenetre()
							.setProp(EWDPropriete.PROP_PLAN, 4);
				} else if (WDContexte.getMoiMeme().opEgal(4)) {
					// The stored distance is copied into SEL_1 before the window switches to plan
					// 3, so the control already holds it when that plan appears.
					fenetrePerimetre.mWD_SEL_1.setValeur(fenetrePerimetre.vWD_gnDistance);
					WDContexte
							.getMaFenetre()
							.setProp(EWDPropriete.PROP_PLAN, 3);
				} else if (WDContexte.getMoiMeme().opEgal(5)) {
					// FEN_Plages(nIDEnreg, nIDBalise, sType, sOrigine): the ranges of this geofence
					WindowFunctions.openWindow(GWDPSloomer.instance.mWD_FEN_Plages, new WDObjet[] { fenetrePerimetre.vWD_nIDAlerte, fenetrePerimetre.vWD_nIDBalise, fenetrePerimetre.vWD_sType, new WDChaineU("A") });
				}
			}
		} catch (WDException _e) {
			// Exceptions raised in the handler are passed to the global exception-report procedure
			// rather than propagated to the caller.
			_e.executerProcedureWL("COL_ProcéduresGlobales.RapportException");
		}

	}

}
