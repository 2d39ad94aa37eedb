/*
 * Shows the perimeters of one beacon, given by the window parameters nIDBalise and sType, in the
 * repeated zone ZR_1. It first brings the local HFSQL tables "perimetres" and "perimetres_jours"
 * up to date from a server query when the network is up. init then browses "perimetres" with a
 * filter built from both parameters to fill the rows, and puts the row count in the title.
 * fWD_supprimer removes the current row's perimeter on the server first and only then locally, and
 * refreshes counters and titles from the "balises" record. declarerGlobale must have stored the
 * parameters before init or fWD_supprimer read them.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.NetworkStatus;
import fr.pcsoft.wdjava.support.MessageFunctions;
import fr.pcsoft.wdjava.support.RepeatedZoneHelper;
import fr.pcsoft.wdjava.support.StringFunctions;
import fr.pcsoft.wdjava.support.DialogFunctions;
import fr.pcsoft.wdjava.support.CursorFunctions;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.support.HfFunctions;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Window class; its four control fields are set only in creerChamps, so creerChamps has to run
 * before initialiserObjet, which calls initialiserObjet on each of them.
 */
public class GWDFFEN_Perimetres extends WDFenetre
{
	public GWDFFEN_Perimetres$GWDACTB_ActionBar mWD_ACTB_ActionBar;
	public GWDFFEN_Perimetres$GWDBTN_Accueil mWD_BTN_Accueil;
	public GWDFFEN_Perimetres$GWDBTN_Ajouter mWD_BTN_Ajouter;
	public GWDFFEN_Perimetres$GWDZR_1 mWD_ZR_1;

	/**
	 * Starts as the unallocated placeholder and becomes the first window parameter, or null when
	 * none is passed; it is sent in server requests, used as the "id" key in "balises" and the
	 * "idbalise" key in "perimetres", and appended to the listing filter.
	 */
	public WDObjet vWD_nIDBalise = WDVarNonAllouee.ref;
	/**
	 * Second window parameter, or null when fewer than two are passed; it is appended to the
	 * indirection names and to the listing filter.
	 */
	public WDObjet vWD_sType = WDVarNonAllouee.ref;

	protected void creerChamps()
	{
		mWD_ZR_1 = new GWDFFEN_Perimetres$GWDZR_1(this);
		mWD_BTN_Ajouter = new GWDFFEN_Perimetres$GWDBTN_Ajouter(this);
		mWD_BTN_Accueil = new GWDFFEN_Perimetres$GWDBTN_Accueil(this);
		mWD_ACTB_ActionBar = new GWDFFEN_Perimetres$GWDACTB_ActionBar(this);
	}

	/**
	 * Maps positional parameters onto the two globals; each missing one is set to null and
	 * reported through erreurPassageParametreFenetre(count received, position expected). Example:
	 * with one parameter, nIDBalise is set, sType becomes null and the call is (1, 2).
	 */
	public void declarerGlobale(WDObjet [] p_WDParam)
	{
		super.declarerGlobale(p_WDParam);

		// A null array counts as zero parameters, so both globals end up null and both errors are
		// reported.
		int MaxParam = (p_WDParam!=null)?p_WDParam.length:0;
		if(MaxParam > 0) { vWD_nIDBalise = p_WDParam[0]; } else
		{
			vWD_nIDBalise = null;
			erreurPassageParametreFenetre(MaxParam,1);
		}
		// Registers the value under its name as a window global so it can also be reached by name.
		super.ajouterVariableGlobale("nIDBalise", vWD_nIDBalise);
		if(1 < MaxParam) { vWD_sType = p_WDParam[1]; } else
		{
			vWD_sType = null;
			erreurPassageParametreFenetre(MaxParam,2);
		}
		super.ajouterVariableGlobale("sType", vWD_sType);
	}

	/**
	 * Empty hook, still called from initialiserObjet.
	 */
	public void activerEcoute()
	{
	}

	/**
	 * Deletes the perimeter on the current row of ZR_1, using that row's ATT_ID and ATT_Nom;
	 * nothing changes locally unless the user confirms and the server answers "OK".
	 */
	public void fWD_supprimer()
	{
		initExecProcLocale("Supprimer");
		try
		{
			WDObjet vL_Requete = WDVarNonAllouee.ref;
			WDObjet vL_RetourRequette = WDVarNonAllouee.ref;
			// Sets the title of the confirmation dialog opened just below.
			WindowFunctions.setNextTitle(WDContexte.compact("E84231F8F5A6EAA102060727B55BB917"));

			// Demander la confirmation de suppression
			if(DialogFunctions.showChoiceDialog(new WDEntier4(0),new String[]{new WDChaineU(WDContexte.compact("216DFE6DC7D5A8FA59CA6C1559746F3591DB53D4FFC71E9FC51CB4DB832BC688")).opPlus(mWD_ZR_1.mWD_ATT_Nom).opPlus(WDContexte.compact("0F652285BCCCCE4B4B47E4B37BE999D6")).getString()}).opDiff(1))
			{
				// Any choice other than the first button (1) leaves before touching the server or
				// the tables.
				return;
			}

			// Wait cursor on; it is switched off again before the failure return and before the
			// final message.
			CursorFunctions.setWaitCursorState(new WDBooleen(true).getInt());
			// Request with two entries: the current row's perimeter ID and the beacon ID.
			vL_Requete = new WDTableauAssociatif(new WDChaineU(""));
			vL_Requete.get(WDContexte.compact("B9C78EAD3596D3878F4FAD03B8AA7C6B")).setValeur(mWD_ZR_1.mWD_ATT_ID);
			vL_Requete.get(WDContexte.compact("7C5916C1DBDD58D0EF2BFCC286B3EEA5")).setValeur(vWD_nIDBalise);
			// Receives the query result; element 1 carries the status.
			vL_RetourRequette = new WDTableauSimple(new int[]{0},16);
			vL_RetourRequette.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query(new WDChaineU(WDContexte.compact("6B9A1B311504A95BB199887D25AF2B74")),vL_Requete));
			// Any status other than "OK" stops before any local change, so local data is only
			// changed once the server has done its part.
			if(vL_RetourRequette.get(1).opDiff("OK"))
			{
				CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
				GWDCPCOL_ProceduresGlobales.fWD_informer(new WDChaineU("Le service est momentanément indisponible, veuillez réessayer ultérieurement"));
				return;
			}
			// Positions "balises" on the beacon's record so its counter can be lowered and its
			// alert fields read further down.
			HfFunctions.readSeekFirst(HfFunctions.openFile("balises"), HfFunctions.openKey("id"),vWD_nIDBalise);

			if(HfFunctions.found().getBoolean())
			{
				// Décrémenter le nombre de balises ids dans le groupe
				WDIndirection.get(new WDChaineU(WDContexte.compact("4797660A1FEEC324266A53031E6DE4689171AF8E362AE4115B4122187B4D59FE")).opPlus(vWD_sType).getString(),(6)).opDec();
				// Writes back the "balises" record read above; it sits inside the found test, so
				// nothing is written when the beacon is absent locally.
				HfFunctions.modifyRecord();
			}	
			// effacer le périmètre sélectionné
			HfFunctions.readSeekFirst(HfFunctions.openFile("perimetres"), HfFunctions.openKey("id"),mWD_ZR_1.mWD_ATT_ID);

			// The perimeter record is deleted only when its ID exists locally; otherwise the step
			// is skipped.
			if(HfFunctions.found().getBoolean())
			{
				HfFunctions.deleteRecord();
			}	
			// Purger les jour et heures des périmètres de la balises
			HfFunctions.readSeekFirst(HfFunctions.openFile("perimetres_jours"), HfFunctions.openKey("idperimetre"),mWD_ZR_1.mWD_ATT_ID);

			// Removes every day and hour record with this perimeter as "idperimetre": each pass
			// deletes the current record, and the loop ends when found() turns false after
			// readNext.
			while(HfFunctions.found().getBoolean())
			{
				HfFunctions.deleteRecord();				
				HfFunctions.readNext();				
			}	
			// Purger la ligne actuelle
			RepeatedZoneHelper.deleteRow(mWD_ZR_1);

			// Changer le nombre d'alerte
			WDIndirection.get(new WDChaineU(WDContexte.compact("7FA87506ED10A90BE7096D1A7174A44FB8B908A76B7523112A99D33E7E8733E9")).opPlus(vWD_sType).getString(),(4)).setValeur(StringFunctions.extract(WDIndirection.get(new WDChaineU(WDContexte.compact("7FA87506ED10A90BE7096D1A7174A44FB8B908A76B7523112A99D33E7E8733E9")).opPlus(vWD_sType).getString(),(4)),1,new WDChaineU(WDContexte.compact("86A13483542E0E4C78EEE75E4AFE6E93"))).opPlus(WDContexte.compact("86A13483542E0E4C78EEE75E4AFE6E93")).opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("alertes_in").opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("alertes_out"))));

			// Changer le nombre d'alerte et le titre
			GWDPSloomer.instance.openBalises().mWD_ZR_1.mWD_ATT_Alertes.setValeur(new WDChaineU(WDContexte.compact("6829C57C70743671F048C07546D17A23C200CD3341C1494ABE3A40251A52E70D")).opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("alertes_in").opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("alertes_out"))));

			// changer le Titre
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE,HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("alertes_in").opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("alertes_out")).opPlus(WDContexte.compact("3D8745691CC7A6D3D8FE8A840AE97956")));

			//-- Si supérieur à 1 mettre au pluriel
			if(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("alertes_in").opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("alertes_out")).opSup(1))
			{
				// The title set just above is alertes_in plus alertes_out from the current
				// "balises" buffer, followed by an encoded suffix; a sum of 1 + 2 = 3 is above 1,
				// so "s" is appended, while 0 or 1 leaves the title unchanged.
				WDContexte.getMaFenetre().opIncProp(EWDPropriete.PROP_TITRE,new WDChaineU("s"));
			}

			// Cursor off before the closing message so the message is not shown under the wait
			// cursor.
			CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
			MessageFunctions.show(WDContexte.compact("ABC5E4D3F14C2D68F756FD1712DD03E0066B7CD3630DA4EF1C04A7FE533FF882009735ABE373BB6F7B293B589A7BA551"));
		}
		finally
		{
			// Pairs with initExecProcLocale and runs on every exit, including the two early
			// returns.
			finExecProcLocale();
		}
	} // Fin de fWD_supprimer

	/**
	 * Loads the window: syncs from the server when online, then fills ZR_1 from the local table,
	 * so offline use still lists what was stored earlier.
	 */
	public void init()
	{
		try
		{
			super.init();
			// Routes non-fatal errors to a global reporting procedure; WDExceptions thrown in the
			// block below go to another one through the catch.
			WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1,"COL_ProcéduresGlobales.RapportErreur");
			try
			{
				WDObjet vL_Requete = WDVarNonAllouee.ref;
				WDObjet vL_RetourRequette = WDVarNonAllouee.ref;
				// Index of the last row added to ZR_1, used to style that row.
				WDObjet vL_Compteur = new WDEntier4();
				// Start position of the current perimeter's fields in the flat server result.
				WDObjet vL_PositionCompteru = new WDEntier4();


				CursorFunctions.setWaitCursorState(new WDBooleen(true).getInt());

				// Mettre à jours données depuis le serveur Wlangage;
				if(NetworkStatus.isNetworkAvailable().getBoolean())
				{
					// Request carries the beacon ID and the type; it is only built when the
					// network is available.
					vL_Requete = new WDTableauAssociatif(new WDChaineU(""));
					vL_Requete.get(WDContexte.compact("0C31D61F3F6DE9CA46D98295938906F4")).setValeur(vWD_nIDBalise);
					vL_Requete.get(WDContexte.compact("4A97C74616E5DFFFE9F36C7097BEE714")).setValeur(vWD_sType);
					vL_RetourRequette = new WDTableauSimple(new int[]{0},16);

					// Element 1 of the result is the status and element 2 the number of
					// perimeters; perimeter data follows from element 3.
					vL_RetourRequette.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query(new WDChaineU(WDContexte.compact("0C38194CC2C1EF5436ABAC405EE88A1F")),vL_Requete));
					if(vL_RetourRequette.get(1).opDiff("OK"))
					{
						CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
						GWDCPCOL_ProceduresGlobales.fWD_informer(new WDChaineU("Le service est momentanément indisponible, veuillez réessayer ultérieurement"));
						// On a failed query the window closes before anything is listed.
						WindowFunctions.closeWindow();
						return;
					}
					// Existe pas donc fin
					if(vL_RetourRequette.get(2).opEgal("0"))
					{
						// Effacer les données dans HFsql
						HfFunctions.readSeekFirst(HfFunctions.openFile("balises"), HfFunctions.openKey("id"),vWD_nIDBalise);

						// An answer of "0" from the server means the beacon has no perimeters; its
						// counter in the named item is set to 0 and saved when the beacon exists
						// locally.
						if(HfFunctions.found().getBoolean())
						{
							// Décrémenter le nombre de balises ids dans le groupe
							WDIndirection.get(new WDChaineU(WDContexte.compact("4797660A1FEEC324266A53031E6DE4689171AF8E362AE4115B4122187B4D59FE")).opPlus(vWD_sType).getString(),(6)).setValeur(0);

							HfFunctions.modifyRecord();
						}	
						// effacer les périmètres de la balise
						IWDParcours parcoursPerimetres_;
						parcoursPerimetres_ = null;
						try 
						{
							// Browses every "perimetres" record whose "idbalise" equals the beacon
							// ID and deletes each one.
							parcoursPerimetres_ = WDParcoursFichier.pourTout(HfFunctions.openFile("perimetres"), HfFunctions.openKey("idbalise"), vWD_nIDBalise, 1, true);
							while(parcoursPerimetres_.testParcours())
							{
								HfFunctions.deleteRecord(HfFunctions.openFile("perimetres"));
							}
						}						
						finally
						{
							// Ends the browse even if a delete throws.
							if(parcoursPerimetres_!=null)
								parcoursPerimetres_.finParcours();
						}
						CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
						// The title gets a fixed encoded text; the return below skips the listing
						// and the step that makes ZR_1 visible.
						WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE,WDContexte.compact("1194E49A88C5D32C0EA37B21C1878A1F102CF3BDB764D8F560D9C5883CCEEFC3"));
						return;
					}

					// Number of perimeters, converted from the text in element 2.
					WDObjet vL_NombreLigne = new WDEntier4(StringFunctions.toReal(vL_RetourRequette.get(2)));

					// One-based index of the perimeter being read.
					WDObjet vL_IndexPerimetre = new WDEntier4(1);
					while(vL_IndexPerimetre.opInfEgal(vL_NombreLigne))
					{
						// Each perimeter takes 10 consecutive elements after the status and count,
						// so its first field is at 10 × index − 7: index 1 gives 3..12, index 2
						// gives 13..22.
						vL_PositionCompteru.setValeur(new WDEntier4(10).opMult(vL_IndexPerimetre).opMoins(7));
						// Rechercher le périmètre avec l'index actuel
						HfFunctions.readSeekFirst(HfFunctions.openFile("perimetres"), HfFunctions.openKey("id"),StringFunctions.toReal(vL_RetourRequette.get(vL_PositionCompteru)));
						// Missing IDs get a cleared buffer, so saveRecord below adds a record;
						// found IDs are overwritten, making this an insert-or-update.
						if(!HfFunctions.found().getBoolean())
						{
							HfFunctions.reset();
						}
						// The ID is written explicitly so new local records keep the server's ID;
						// offsets +1 to +8 follow as idbalise, nom, adresse, latitude, longitude,
						// distance, activee and type.
						HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("id").setValeur(StringFunctions.toReal(vL_RetourRequette.get(vL_PositionCompteru)));
						HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("idbalise").setValeur(StringFunctions.toReal(vL_RetourRequette.get(vL_PositionCompteru.opPlus(1))));
						HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("nom").setValeur(vL_RetourRequette.get(vL_PositionCompteru.opPlus(2)));
						HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("adresse").setValeur(vL_RetourRequette.get(vL_PositionCompteru.opPlus(3)));
						HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("latitude").setValeur(StringFunctions.toReal(vL_RetourRequette.get(vL_PositionCompteru.opPlus(4))));
						HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("longitude").setValeur(StringFunctions.toReal(vL_RetourRequette.get(vL_PositionCompteru.opPlus(5))));
						HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("distance").setValeur(StringFunctions.toReal(vL_RetourRequette.get(vL_PositionCompteru.opPlus(6))));
						HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("activee").setValeur(StringFunctions.toReal(vL_RetourRequette.get(vL_PositionCompteru.opPlus(7))));
						HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("type").setValeur(vL_RetourRequette.get(vL_PositionCompteru.opPlus(8)));
						// marquer comme périmètre permanent
						if(vL_RetourRequette.get(vL_PositionCompteru.opPlus(9)).opEgal("X"))
						{
							// An "X" at offset +9 marks a permanent perimeter, stored with 0 time
							// slots.
							HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("plages").setValeur(0);
						}
						else
						{
							// Otherwise the slot count is the number of "|" separators plus one:
							// "a|b|c" gives 2 + 1 = 3.
							HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("plages").setValeur(StringFunctions.countOccurrences(vL_RetourRequette.get(vL_PositionCompteru.opPlus(9)),new WDChaineU("|")).opPlus(1));
						}
						// Saves the "perimetres" buffer filled above as a new record or over the
						// one found.
						HfFunctions.saveRecord();


						//--Supprimer les jours et horaires des périmètres
						if(vL_RetourRequette.get(vL_PositionCompteru.opPlus(9)).opEgal("X"))
						{
							// Marquer les jours et heures de ce périmètre comme supprimées
							IWDParcours parcoursPerimetres_Jours_;
							parcoursPerimetres_Jours_ = null;
							try 
							{
								// For a permanent perimeter, every day and hour record linked to
								// its ID is deleted.
								parcoursPerimetres_Jours_ = WDParcoursFichier.pourTout(HfFunctions.openFile("perimetres_jours"), HfFunctions.openKey("idperimetre"), HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("id"), 1, true);
								while(parcoursPerimetres_Jours_.testParcours())
								{
									HfFunctions.deleteRecord(HfFunctions.openFile("perimetres_jours"));
								}
							}						
							finally
							{
								// Ends the browse even if a delete throws.
								if(parcoursPerimetres_Jours_!=null)
									parcoursPerimetres_Jours_.finParcours();
							}
						}
						else
						{
							// Enregistrer les jours et heures de ce périmètre
							IWDParcours parcoursVL_RetourRequette;
							parcoursVL_RetourRequette = null;
							try 
							{
								// Walks the pieces of the offset +9 field split on "|"; each piece
								// holds "_"-separated parts: 1 ID, 2 days, 3 hours, 4 name, 5
								// active flag. Example: "5_a_b_c_1" upserts record 5 with days
								// "a", hours "b", name "c", active 1.
								parcoursVL_RetourRequette = WDParcoursSousChaine.pourTout(new WDChaineU(),null , null, vL_RetourRequette.get(vL_PositionCompteru.opPlus(9)), "|",2);
								while(parcoursVL_RetourRequette.testParcours())
								{
									HfFunctions.readSeekFirst(HfFunctions.openFile("perimetres_jours"), HfFunctions.openKey("id"),StringFunctions.toReal(StringFunctions.extract(parcoursVL_RetourRequette.getVariableParcours(),1,new WDChaineU("_"))));
									// Same insert-or-update as for perimeters: an ID not found
									// gets a cleared buffer.
									if(!HfFunctions.found().getBoolean())
									{
										HfFunctions.reset();
									}
									HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("id").setValeur(StringFunctions.toReal(StringFunctions.extract(parcoursVL_RetourRequette.getVariableParcours(),1,new WDChaineU("_"))));
									// Links the slot to the perimeter ID still in the "perimetres"
									// buffer, which was just saved.
									HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("idperimetre").setValeur(HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("id"));
									HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("jours").setValeur(StringFunctions.extract(parcoursVL_RetourRequette.getVariableParcours(),2,new WDChaineU("_")));
									HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("heures").setValeur(StringFunctions.extract(parcoursVL_RetourRequette.getVariableParcours(),3,new WDChaineU("_")));
									HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("nom").setValeur(StringFunctions.extract(parcoursVL_RetourRequette.getVariableParcours(),4,new WDChaineU("_")));
									HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("activee").setValeur(StringFunctions.toReal(StringFunctions.extract(parcoursVL_RetourRequette.getVariableParcours(),5,new WDChaineU("_"))));
									HfFunctions.saveRecord();
								}
							}						
							finally
							{
								if(parcoursVL_RetourRequette!=null)
									parcoursVL_RetourRequette.finParcours();
							}
						}
						// Next perimeter; the loop ends after index reaches the server count.
						vL_IndexPerimetre.opInc();
					}
				}//Fin mise à jour des données depuis le serveur

				// Remplir le tableau de la balise sélectionnée
				IWDParcours parcoursPerimetres;
				parcoursPerimetres = null;
				try 
				{
					// No key is given; the records are filtered by a condition made of encoded
					// text joined to sType and nIDBalise, so both synced and offline data are
					// listed.
					parcoursPerimetres = WDParcoursFichier.pourTout(HfFunctions.openFile("perimetres"), null, new WDChaineU(WDContexte.compact("2339B2E05CF256F9B76027FFB766C1A0")).opPlus(vWD_sType).opPlus(WDContexte.compact("6524AA6D02EFDDD7E79B85DD1D22DF2F9171AF8E362AE4115B4122187B4D59FE")).opPlus(vWD_nIDBalise).getString(), true);
					while(parcoursPerimetres.testParcours())
					{
						// addElements returns the new row's index, kept in vL_Compteur; the
						// distance is shown between two encoded strings and also passed raw as the
						// last value, with two columns left empty.
						vL_Compteur.setValeur(RepeatedZoneHelper.addElements(mWD_ZR_1,new WDObjet[]{HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("id"),HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("nom"),HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("adresse") ,new WDChaineU(WDContexte.compact("3FA6C6779877525B50E9F49D5A89CC80")).opPlus(HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("distance")).opPlus(WDContexte.compact("345660B8453FE4E19E2F43C99A5A3656")),HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("plages"),new WDChaineU(""),new WDChaineU(""),HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("distance")}));

						// Mettre à jour le champs plage
						if(HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("plages").opSup(1))
						{
							// More than one slot takes this suffix; 0 (permanent) or 1 slot takes
							// the other one.
							mWD_ZR_1.mWD_ATT_Plages.get(vL_Compteur).setValeur(mWD_ZR_1.mWD_ATT_Plages.get(vL_Compteur).opPlus(WDContexte.compact("6A220C773EF79685CB92151BC5AFEA599171AF8E362AE4115B4122187B4D59FE")));
						}
						else{
							mWD_ZR_1.mWD_ATT_Plages.get(vL_Compteur).setValeur(mWD_ZR_1.mWD_ATT_Plages.get(vL_Compteur).opPlus(WDContexte.compact("1247083EC737CE1AF299B2EF20DA7CC2")));
						}

						// Point vert pour activé et rouge si non
						if(HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("activee").getBoolean())
						{
							// Active perimeters get this text and colour value 32768; inactive
							// ones get another text and 128.
							mWD_ZR_1.mWD_ATT_Actif.get(vL_Compteur).setValeur(WDContexte.compact("10FB581A8966977E87227D8C1394A3C8E5D09BDD2554A698DAA4E575BC61FCC6"));
							mWD_ZR_1.mWD_ATT_Couleur.get(vL_Compteur).setValeur(32768);
						}
						else
						{
							mWD_ZR_1.mWD_ATT_Actif.get(vL_Compteur).setValeur(WDContexte.compact("B38AB7BCD8791FD9394520422A65A46E3728CCA8BDFF93FE0BE56FF701C8C126"));
							mWD_ZR_1.mWD_ATT_Couleur.get(vL_Compteur).setValeur(128);
						}				
					}
				}						
				finally
				{
					// Releases the browse even if filling a row throws.
					if(parcoursPerimetres!=null)
						parcoursPerimetres.finParcours();
				}

				// Nombre de périmètres affichés
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE,RepeatedZoneHelper.getRowCount(mWD_ZR_1).opPlus(WDContexte.compact("3D8745691CC7A6D3D8FE8A840AE97956")));

				//-- Si supérieur à 1 mettre au pluriel
				if(RepeatedZoneHelper.getRowCount(mWD_ZR_1).opSup(1))
				{
					// A row count of 2 or more appends "s" to the count-based title; 0 or 1 leaves
					// it unchanged.
					WDContexte.getMaFenetre().opIncProp(EWDPropriete.PROP_TITRE,new WDChaineU("s"));
				}

				// Afficher le contenu de ZoneRepetee
				mWD_ZR_1.setProp(EWDPropriete.PROP_VISIBLE,true);

				// Cursor off only on a normal finish; an exception goes straight to the catch.
				CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
			}
			catch(WDException exception)
			{
				// Hands the exception to a global procedure named as text.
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
		// Sets the window's fixed properties, then initialises and registers each control;
		// terminerInitialisation comes last, after every control has been added.
		super.setQuid(3013616573625483184L);
		super.setChecksum("-1169940473");
		super.setNom("FEN_Périmètres");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setCouleur(0x0);
		super.setCouleurFond(0xffffff);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320,416);
		// Placeholder title, replaced by init with the perimeter count or a fixed text.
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

		mWD_BTN_Ajouter.initialiserObjet();
		super.ajouter("BTN_Ajouter", mWD_BTN_Ajouter);

		mWD_BTN_Accueil.initialiserObjet();
		super.ajouter("BTN_Accueil", mWD_BTN_Accueil);

		mWD_ACTB_ActionBar.initialiserObjet();
		// The action bar is registered through its own call instead of ajouter.
		super.ajouterActionBar(mWD_ACTB_ActionBar);

		super.terminerInitialisation();
	}

	/**
	 * This and the getters below return fixed display settings: maximised, light theme, a fixed
	 * template name, a title bar and no auto scrollbar.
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
