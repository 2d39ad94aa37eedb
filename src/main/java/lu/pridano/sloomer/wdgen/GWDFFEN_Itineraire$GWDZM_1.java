/*
 * Builds the five-row detail zone on plane 1 of FEN_Itinéraire and sends each row selection to the
 * window's matching action. Field initializers create each label and row, and initialiserObjet
 * adds the rows in order. Each row then initializes the one control it holds. selectionLigne reads
 * the selected row number and, depending on the row, calls into fenetreItineraire, switches the
 * plane or opens another window.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.ui.champs.zml.WDZoneMultiligne;

/**
 * Multiline zone ZM_1 of FEN_Itinéraire (plane 1): the route's name, state, addresses, distance and
 * ranges. A row opens what it shows.
 */
class GWDFFEN_Itineraire$GWDZM_1 extends WDZoneMultiligne
{
	final GWDFFEN_Itineraire fenetreItineraire;

	/**
	 * Field initializers run before the constructor body, so these children are built while
	 * fenetreItineraire is still null. They read it only later, in their own initialiserObjet.
	 */
	public GWDFFEN_Itineraire$GWDZM_1$GWDLIB_Nom mWD_LIB_Nom = new GWDFFEN_Itineraire$GWDZM_1$GWDLIB_Nom(this);
	public GWDFFEN_Itineraire$GWDZM_1$GWDZM_1_Ligne1 mWD_ZM_1_Ligne1 = new GWDFFEN_Itineraire$GWDZM_1$GWDZM_1_Ligne1(this);
	public GWDFFEN_Itineraire$GWDZM_1$GWDINT_Actif mWD_INT_Actif = new GWDFFEN_Itineraire$GWDZM_1$GWDINT_Actif(this);
	public GWDFFEN_Itineraire$GWDZM_1$GWDZM_1_Ligne2 mWD_ZM_1_Ligne2 = new GWDFFEN_Itineraire$GWDZM_1$GWDZM_1_Ligne2(this);
	public GWDFFEN_Itineraire$GWDZM_1$GWDLIB_Adresse mWD_LIB_Adresse = new GWDFFEN_Itineraire$GWDZM_1$GWDLIB_Adresse(this);
	public GWDFFEN_Itineraire$GWDZM_1$GWDZM_1_Ligne3 mWD_ZM_1_Ligne3 = new GWDFFEN_Itineraire$GWDZM_1$GWDZM_1_Ligne3(this);
	public GWDFFEN_Itineraire$GWDZM_1$GWDLIB_Distance mWD_LIB_Distance = new GWDFFEN_Itineraire$GWDZM_1$GWDLIB_Distance(this);
	public GWDFFEN_Itineraire$GWDZM_1$GWDZM_1_Ligne4 mWD_ZM_1_Ligne4 = new GWDFFEN_Itineraire$GWDZM_1$GWDZM_1_Ligne4(this);
	public GWDFFEN_Itineraire$GWDZM_1$GWDLIB_Plages mWD_LIB_Plages = new GWDFFEN_Itineraire$GWDZM_1$GWDLIB_Plages(this);
	public GWDFFEN_Itineraire$GWDZM_1$GWDZM_1_Ligne5 mWD_ZM_1_Ligne5 = new GWDFFEN_Itineraire$GWDZM_1$GWDZM_1_Ligne5(this);

	GWDFFEN_Itineraire$GWDZM_1(GWDFFEN_Itineraire fenetre)
	{
		super();
		fenetreItineraire = fenetre;
	}

	@Override
	public void activerEcoute()
	{
		super.activerEcouteurSelection();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreItineraire.getWDFenetreThis());
		super.setNom("ZM_1");
		super.setType(97);
		super.setLibelle("Zone multiligne");
		super.setPositionInitiale(8, 8);
		super.setTailleInitiale(304, 280);
		super.setPlan(1);
		// Shown by FEN_Itinéraire.init once its rows are filled
		super.setVisibleInitial(false);
		activerEcoute();
		initialiserSousObjets();
		super.terminerInitialisation();
	}

	@Override
	public void initialiserSousObjets()
	{
		super.initialiserSousObjets();
		// The order of the ajouterLigne calls fixes the row numbers that selectionLigne tests: 1
		// is the name, 2 the switch, 3 the address, 4 the distance and 5 the ranges. Reordering
		// these calls changes which action each row triggers.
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

	@Override
	public void selectionLigne()
	{
		super.selectionLigne();
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			// getMoiMeme is the zone itself, and its value is compared with row numbers. Row 2 has
			// no case, so selecting the switch row does nothing here.
			if (WDContexte.getMoiMeme().opEgal(1))
			{
				fenetreItineraire.fWD_changerNom();
			}
			else if (WDContexte.getMoiMeme().opEgal(3))
			{
				// The route on the map (plane 3)
				fenetreItineraire.fWD_addSteps();
			}
			else if (WDContexte.getMoiMeme().opEgal(4))
			{
				// The selector is set before plane 2 is shown so that it opens on the current
				// distance; for example, it shows 150 when vWD_gnDistance is 150. On plane 2, OK
				// then calls fWD_modifierDistance, and the action bar leads back to plane 1.
				fenetreItineraire.mWD_SEL_1.setValeur(fenetreItineraire.vWD_gnDistance);
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, 2);
			}
			else if (WDContexte.getMoiMeme().opEgal(5))
			{
				// FEN_Plages(nIDEnreg, nIDBalise, sType, sOrigine): the ranges of this route, which has no geofence type
				WindowFunctions.openWindow(GWDPSloomer.instance.mWD_FEN_Plages, new WDObjet[] { fenetreItineraire.vWD_nIDItineraire, fenetreItineraire.vWD_nIDBalise, new WDChaineU(""), new WDChaineU("I") });
			}
		}
		catch (WDException e)
		{
			e.executerProcedureWL("COL_Proc\u00e9duresGlobales.RapportException");
		}
	}
}
