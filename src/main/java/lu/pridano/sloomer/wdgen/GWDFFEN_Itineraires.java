/*
 * Shows one beacon's routes. declarerGlobale keeps the beacon id passed at opening, creerChamps
 * and initialiserObjet build and register ZR_1 and the action bar, and init fills the list. With
 * the network up, init asks the server for the beacon's routes and writes each one into the local
 * itineraires file. It then reads every local route with that beacon id into ZR_1, formatting the
 * address, distance, plages and an active marker for each row. A failed server answer closes the
 * window before anything is shown, and with no network the list comes from local records alone.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.CursorFunctions;
import fr.pcsoft.wdjava.support.HfFunctions;
import fr.pcsoft.wdjava.support.NetworkStatus;
import fr.pcsoft.wdjava.support.RepeatedZoneHelper;
import fr.pcsoft.wdjava.support.StringFunctions;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Window FEN_Itinéraires: the routes of one beacon (parameter nIDBalise) in ZR_1, synced from the
 * server into the local itineraires records, as FEN_Périmètres does for its geofences.
 * FEN_Itinéraire and FEN_Plages write back into the current row.
 */
public class GWDFFEN_Itineraires extends WDFenetre
{
	public GWDFFEN_Itineraires$GWDACTB_ActionBar mWD_ACTB_ActionBar;
	public GWDFFEN_Itineraires$GWDZR_1 mWD_ZR_1;

	/**
	 * Stays unallocated until declarerGlobale replaces it. ZR_1's selectionLigne reads it and
	 * passes it on to FEN_Itinéraire.
	 */
	public WDObjet vWD_nIDBalise = WDVarNonAllouee.ref;

	// Constructeur
	public GWDFFEN_Itineraires()
	{
		super();
	}

	protected void creerChamps()
	{
		// ZR_1 is built before the action bar, and both must exist before initialiserObjet, which
		// dereferences them.
		mWD_ZR_1 = new GWDFFEN_Itineraires$GWDZR_1(this);
		mWD_ACTB_ActionBar = new GWDFFEN_Itineraires$GWDACTB_ActionBar(this);
	}

	public void declarerGlobale(WDObjet [] p_WDParam)
	{
		super.declarerGlobale(p_WDParam);

		// Parameter 0 is the beacon id; a missing one is set to null and reported.
		int MaxParam = (p_WDParam!=null)?p_WDParam.length:0;
		// A null array counts as zero parameters, and any parameters after the first are ignored.
		if(MaxParam > 0) { vWD_nIDBalise = p_WDParam[0]; } else
		{
			vWD_nIDBalise = null;
			erreurPassageParametreFenetre(MaxParam,1);
		}
		// Registered under the name nIDBalise in both branches, including when it is null.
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
			WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1,"COL_ProcéduresGlobales.RapportErreur");
			try
			{
				// Holds the index of the row that addElements just added, which is used to write
				// that row's remaining attributes.
				WDObjet vL_Compteur = new WDEntier4();

				CursorFunctions.setWaitCursorState(new WDBooleen(true).getInt());

				// Mettre à jour les itinéraires de la balise depuis le serveur
				if(NetworkStatus.isNetworkAvailable().getBoolean())
				{
					// The request parameters form an associative array with the beacon id as the
					// value, keyed by the name returned from WDContexte.compact.
					WDObjet vL_Requete = new WDTableauAssociatif(new WDChaineU(""));
					vL_Requete.get(WDContexte.compact("0C31D61F3F6DE9CA46D98295938906F4")).setValeur(vWD_nIDBalise);
					WDObjet vL_RetourRequete = new WDTableauSimple(new int[]{0},16);
					// The result of fWD_query for the itineraires request is assigned into an
					// array that starts with zero elements.
					vL_RetourRequete.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query(new WDChaineU("itineraires"),vL_Requete));
					// Element 1 is the status, and any value other than OK aborts the window.
					if(vL_RetourRequete.get(1).opDiff("OK"))
					{
						CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
						GWDCPCOL_ProceduresGlobales.fWD_informer(new WDChaineU("Le service est momentanément indisponible, veuillez réessayer ultérieurement"));
						// Closing and returning here skips the fill, so ZR_1 stays hidden and no
						// local record is touched.
						WindowFunctions.closeWindow();
						return;
					}
					// [2] itinéraires, puis 7 valeurs chacun à partir de 7n-4 : id, nom, distance, encours, depart, arrivee, plages
					WDObjet vL_Position = new WDEntier4();
					WDObjet vL_Index = new WDEntier4(1);
					// Runs for n = 1 up to the count held in element 2; a count of 0 skips the
					// loop, so only existing local records are listed.
					while(vL_Index.opInfEgal(StringFunctions.toReal(vL_RetourRequete.get(2))))
					{
						// Route n's block starts at 7n-4. Route 1 uses elements 3 to 9 and route 2
						// uses 10 to 16, right after the status at 1 and the count at 2.
						vL_Position.setValeur(new WDEntier4(7).opMult(vL_Index).opMoins(4));
						// Looks the route up by id in the local file, and a hit loads it as the
						// current record.
						HfFunctions.readSeekFirst(HfFunctions.openFile("itineraires"), HfFunctions.openKey("id"),StringFunctions.toReal(vL_RetourRequete.get(vL_Position)));
						if(!HfFunctions.found().getBoolean())
						{
							// Clears the record buffer, so a route new to this device starts from
							// empty fields instead of the last record read.
							HfFunctions.reset();
						}
						// Every field is rewritten from the server answer, and the numeric ones go
						// through toReal first.
						HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("id").setValeur(StringFunctions.toReal(vL_RetourRequete.get(vL_Position)));
						// idbalise comes from the window parameter, not from the answer, so the
						// route is filed under the beacon shown here.
						HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("idbalise").setValeur(vWD_nIDBalise);
						HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("nom").setValeur(vL_RetourRequete.get(vL_Position.opPlus(1)));
						HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("distance").setValeur(StringFunctions.toReal(vL_RetourRequete.get(vL_Position.opPlus(2))));
						HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("encours").setValeur(StringFunctions.toReal(vL_RetourRequete.get(vL_Position.opPlus(3))));
						HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("depart").setValeur(vL_RetourRequete.get(vL_Position.opPlus(4)));
						HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("arrivee").setValeur(vL_RetourRequete.get(vL_Position.opPlus(5)));
						HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("plages").setValeur(StringFunctions.toReal(vL_RetourRequete.get(vL_Position.opPlus(6))));
						HfFunctions.saveRecord();
						vL_Index.opInc();
					}
				}

				// Remplir la zone avec les itinéraires de la balise
				IWDParcours parcoursItineraires;
				parcoursItineraires = null;
				try
				{
					// Walks the itineraires records whose idbalise key equals the beacon id,
					// including the ones just saved above.
					parcoursItineraires = WDParcoursFichier.pourTout(HfFunctions.openFile("itineraires"), HfFunctions.openKey("idbalise"), vWD_nIDBalise, 1, true);
					// Each pass adds one row. The third, sixth and seventh values start empty and
					// are filled below for the row index that addElements returns.
					while(parcoursItineraires.testParcours())
					{
						// Colonnes : id, nom, adresse, distance, plages, actif, couleur, distance en nombre
						vL_Compteur.setValeur(RepeatedZoneHelper.addElements(mWD_ZR_1,new WDObjet[]{HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("id"),HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("nom"),new WDChaineU(""),new WDChaineU(WDContexte.compact("3FA6C6779877525B50E9F49D5A89CC80")).opPlus(HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("distance")).opPlus(WDContexte.compact("345660B8453FE4E19E2F43C99A5A3656")),new WDChaineU(WDContexte.compact("95E61EAB77400384FA65798751BF355B540153538E404BA553A46911CC86FF01")).opPlus(HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("plages")),new WDChaineU(""),new WDChaineU(""),HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("distance")}));

						// Départ et arrivée comme FEN_Itinéraire les affiche
						if(HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("depart").opDans(new WDObjet[] { new WDChaineU(""), new WDChaineU("?")}))
						{
							// Used when depart is empty or ?, so no half-filled departure line is
							// shown.
							mWD_ZR_1.mWD_ATT_Adresse.get(vL_Compteur).setValeur(WDContexte.compact("05EBA245677EC45F2314D81760DF15CF58B63CDD3CB7E7942950C63C30C06B8F"));
						}
						else
						{
							// Two lines, each with its own prefix: depart, then CR LF, then
							// arrivee.
							mWD_ZR_1.mWD_ATT_Adresse.get(vL_Compteur).setValeur(new WDChaineU(WDContexte.compact("AE1275C368377914A48084B3E1D0ED79")).opPlus(HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("depart")).opPlus("\r\n").opPlus(WDContexte.compact("3B782F2DE9C74299C3828F265ABE7E2D")).opPlus(HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("arrivee")));
						}

						// Point vert pour actif et rouge si non, comme FEN_Itinéraire.Activation
						if(HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("encours").getBoolean())
						{
							mWD_ZR_1.mWD_ATT_Actif.get(vL_Compteur).setValeur(WDContexte.compact("70DCA1A717317471DA2C7AF0023202BFE5D09BDD2554A698DAA4E575BC61FCC6"));
							mWD_ZR_1.mWD_ATT_Couleur.get(vL_Compteur).setValeur(32768);
						}
						else
						{
							mWD_ZR_1.mWD_ATT_Actif.get(vL_Compteur).setValeur(WDContexte.compact("ED3D3DA0C580DEA69FD0C60356DDFC7D3728CCA8BDFF93FE0BE56FF701C8C126"));
							mWD_ZR_1.mWD_ATT_Couleur.get(vL_Compteur).setValeur(128);
						}
					}
				}
				finally
				{
					if(parcoursItineraires!=null)
						parcoursItineraires.finParcours();
				}

				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE,"Itinéraires");

				// Afficher le contenu de ZoneRepetee
				mWD_ZR_1.setProp(EWDPropriete.PROP_VISIBLE,true);
				CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
			}
			catch(WDException exception)
			{
				// Reports through the named procedure; ZR_1 stays hidden if the failure came
				// before it was made visible.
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
		super.setNom("FEN_Itinéraires");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setCouleur(0x0);
		super.setCouleurFond(0xffffff);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320,416);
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
		activerEcoute();

		mWD_ZR_1.initialiserObjet();
		super.ajouter("ZR_1", mWD_ZR_1);

		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);

		super.terminerInitialisation();
	}

	/**
	 * These display getters read no state and return the same constant on every call.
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
