/*
 * Loads one beacon into the zone's labels. declarerGlobale takes the beacon id from the first
 * window parameter. init then seeks that id in the balises file by its id key and copies the found
 * record's fields into the labels, and the beacon name also becomes the window title. If no record
 * matches, the user is told and the window closes before the zone is shown. creerChamps must run
 * before initialiserObjet, which dereferences the zone and action bar it creates.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.HfFunctions;
import fr.pcsoft.wdjava.support.StringFunctions;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Window FEN_Balise: the detail of one beacon (parameter nIDBalise) in ZM_1, read from the local
 * balises record. Rows 7, 8 and 9 open its entry geofences, exit geofences and routes.
 */
public class GWDFFEN_Balise extends WDFenetre
{
	/**
	 * Null until creerChamps runs; initialiserObjet and init both rely on it being set.
	 */
	public GWDFFEN_Balise$GWDACTB_ActionBar mWD_ACTB_ActionBar;
	public GWDFFEN_Balise$GWDZM_1 mWD_ZM_1;

	/**
	 * Starts as the unallocated marker; declarerGlobale replaces it, and init uses it as the key
	 * for the balises seek.
	 */
	public WDObjet vWD_nIDBalise = WDVarNonAllouee.ref;

	// Constructeur
	public GWDFFEN_Balise()
	{
		super();
	}

	protected void creerChamps()
	{
		mWD_ZM_1 = new GWDFFEN_Balise$GWDZM_1(this);
		mWD_ACTB_ActionBar = new GWDFFEN_Balise$GWDACTB_ActionBar(this);
	}

	public void declarerGlobale(WDObjet [] p_WDParam)
	{
		super.declarerGlobale(p_WDParam);

		// Parameter 0 is the beacon id; a missing one is set to null and reported.
		int MaxParam = (p_WDParam!=null)?p_WDParam.length:0;
		if(MaxParam > 0) { vWD_nIDBalise = p_WDParam[0]; } else
		{
			vWD_nIDBalise = null;
			// With p_WDParam null or empty, MaxParam is 0, so this reports 0 received against 1
			// expected. Only index 0 is ever read, so any extra parameters are ignored.
			erreurPassageParametreFenetre(MaxParam,1);
		}
		// Registered after the branch, so the name nIDBalise exists even when its value is null.
		super.ajouterVariableGlobale("nIDBalise", vWD_nIDBalise);
	}

	public void activerEcoute()
	{
	}

	public void init()
	{
		try
		{
			super.init();
			// From here on, non-fatal errors go to RapportErreur, while a WDException thrown in
			// the inner try reaches RapportException through the catch below.
			WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1,"COL_ProcéduresGlobales.RapportErreur");
			try
			{
				// Every later openFile("balises") field read in this method takes its value from
				// the record this seek positions on.
				HfFunctions.readSeekFirst(HfFunctions.openFile("balises"), HfFunctions.openKey("id"),vWD_nIDBalise);
				// On a miss, none of the labels is filled and the zone is never made visible.
				if(!HfFunctions.found().getBoolean())
				{
					GWDCPCOL_ProceduresGlobales.fWD_informer(new WDChaineU("Le service est momentanément indisponible, veuillez réessayer ultérieurement"));
					WindowFunctions.closeWindow();
					// Returning here skips all field filling and the final visibility change; the
					// empty finally adds nothing.
					return;
				}

				// Photo, nom, batterie, dernière position et fréquence de la balise
				mWD_ZM_1.mWD_IMG_1.setValeur(GWDCPCOL_ProceduresGlobales.fWD_afficherImage(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("nomimage"),HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("batterie"),new WDBooleen(false)));
				// The name is set first because the next line copies this label into the window
				// title, replacing the initial "Chargement ...".
				mWD_ZM_1.mWD_LIB_Nom.setValeur(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("nom"));
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE,mWD_ZM_1.mWD_LIB_Nom);
				// The stored batterie field followed by " %".
				mWD_ZM_1.mWD_LIB_Batterie.setValeur(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("batterie").opPlus(" %"));
				mWD_ZM_1.mWD_LIB_PositionDate.setValeur(GWDCPCOL_ProceduresGlobales.fWD_signal(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("signalposition")));
				mWD_ZM_1.mWD_LIB_PositionAdresse.setValeur(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("adresse"));
				// LIB_Localisation is the label of row 6; the frequence is shown through
				// fWD_heures, not raw.
				mWD_ZM_1.mWD_LIB_Localisation.setValeur(GWDCPCOL_ProceduresGlobales.fWD_heures(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("frequence")));

				// Libellé, séparateur puis nombre : la forme que FEN_Périmètres.Supprimer relit
				mWD_ZM_1.mWD_LIB_Alertes_In.setValeur(StringFunctions.extract(mWD_ZM_1.mWD_LIB_Alertes_In,1,new WDChaineU(WDContexte.compact("86A13483542E0E4C78EEE75E4AFE6E93"))).opPlus(WDContexte.compact("86A13483542E0E4C78EEE75E4AFE6E93")).opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("alertes_in")));
				// extract with index 1 keeps only the text before the first separator. The same
				// separator is then appended, followed by the field. Calling init again therefore
				// replaces the previous count instead of stacking a second one. A label with no
				// separator is kept whole, and the separator and value are added after it. The
				// same rule applies to the lines for entry alerts, routes and model.
				mWD_ZM_1.mWD_LIB_Alertes_Out.setValeur(StringFunctions.extract(mWD_ZM_1.mWD_LIB_Alertes_Out,1,new WDChaineU(WDContexte.compact("86A13483542E0E4C78EEE75E4AFE6E93"))).opPlus(WDContexte.compact("86A13483542E0E4C78EEE75E4AFE6E93")).opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("alertes_out")));
				mWD_ZM_1.mWD_LIB_Itineraires.setValeur(StringFunctions.extract(mWD_ZM_1.mWD_LIB_Itineraires,1,new WDChaineU(WDContexte.compact("86A13483542E0E4C78EEE75E4AFE6E93"))).opPlus(WDContexte.compact("86A13483542E0E4C78EEE75E4AFE6E93")).opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("itineraires")));
				mWD_ZM_1.mWD_LIB_Modele.setValeur(StringFunctions.extract(mWD_ZM_1.mWD_LIB_Modele,1,new WDChaineU(WDContexte.compact("86A13483542E0E4C78EEE75E4AFE6E93"))).opPlus(WDContexte.compact("86A13483542E0E4C78EEE75E4AFE6E93")).opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("modele")));

				// Reached only after every label is set, so the zone is never shown half-filled or
				// empty.
				mWD_ZM_1.setProp(EWDPropriete.PROP_VISIBLE,true);
			}
			catch(WDException exception)
			{
				// Any WDException from the seek or the field reads is reported here, and the
				// window stays open with the zone hidden.
				exception.executerProcedureWL("COL_ProcéduresGlobales.RapportException");
			}
		}
		finally
		{
		}
	}

	 // fin de init

	public void initialiserObjet()
	{
		super.setNom("FEN_Balise");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setCouleur(0x0);
		super.setCouleurFond(0xffffff);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320,416);
		// A placeholder title that init replaces with the beacon name once the record is found.
		super.setTitre("Chargement ...");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 1, 0, 1);
		super.setCouleurTexteAutomatique(0xf4000000);
		super.setCouleurBarreSysteme(0xff000001);
		// activerEcoute is empty in this window, so this call registers nothing.
		activerEcoute();

		// Window properties come first, then the children are initialized and attached, and
		// terminerInitialisation runs last. Both children must already exist from creerChamps.
		mWD_ZM_1.initialiserObjet();
		super.ajouter("ZM_1", mWD_ZM_1);

		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);

		super.terminerInitialisation();
	}

	/**
	 * These overrides return fixed answers: the window is maximised, uses no dark theme, keeps its
	 * action bar shown, has a title bar and no automatic scrollbar.
	 */
	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	public int getModeActionBar()
	{
		return 1;
	}

	public String getNomGabarit()
	{
		return "210 MATERIAL DESIGN BLUE#WM";
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public int getModeBarreSysteme()
	{
		return 1;
	}

}
