/*
 * Shows and creates the ranges of one perimeter or iti record: sOrigine "A" selects the
 * perimetres_jours file and the perimeter windows, and any other value selects iti_jours and the
 * iti windows. creerChamps builds the controls and initialiserObjet then sets them up and
 * registers them, so creerChamps has to run first. declarerGlobale stores the four window
 * parameters as globals, and init uses them to fill ZR_1 with the matching records and to set the
 * title from the row count. fWD_creerPlage asks for a name, creates the range through fWD_query
 * and, on success, copies it into the local file, the zone and the labels on the perimeter or iti
 * windows.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.InvokeFunction;
import fr.pcsoft.wdjava.support.RepeatedZoneHelper;
import fr.pcsoft.wdjava.support.StringFunctions;
import fr.pcsoft.wdjava.support.DialogFunctions;
import fr.pcsoft.wdjava.support.CursorFunctions;
import fr.pcsoft.wdjava.support.HfFunctions;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.champs.WDGroupe;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

@SuppressWarnings("all")
public class GWDFFEN_Plages extends WDFenetre
{
	public GWDFFEN_Plages$GWDACTB_ActionBar mWD_ACTB_ActionBar;
	public GWDFFEN_Plages$GWDBTN_Accueil mWD_BTN_Accueil;
	public GWDFFEN_Plages$GWDBTN_Ajouter mWD_BTN_Ajouter;
	public GWDFFEN_Plages$GWDBTN_Heures mWD_BTN_Heures;
	public GWDFFEN_Plages$GWDBTN_Jours mWD_BTN_Jours;
	public GWDFFEN_Plages$GWDBTN_Valider_distance mWD_BTN_Valider_distance;
	public WDGroupe mWD_GR_1;
	public GWDFFEN_Plages$GWDINT_Actif mWD_INT_Actif;
	public GWDFFEN_Plages$GWDINT_Jours mWD_INT_Jours;
	public GWDFFEN_Plages$GWDLIB_Heures mWD_LIB_Heures;
	public GWDFFEN_Plages$GWDLIB_Jours mWD_LIB_Jours;
	public GWDFFEN_Plages$GWDSAI_A1 mWD_SAI_A1;
	public GWDFFEN_Plages$GWDSAI_A2 mWD_SAI_A2;
	public GWDFFEN_Plages$GWDSAI_A3 mWD_SAI_A3;
	public GWDFFEN_Plages$GWDSAI_A4 mWD_SAI_A4;
	public GWDFFEN_Plages$GWDSAI_De1 mWD_SAI_De1;
	public GWDFFEN_Plages$GWDSAI_De2 mWD_SAI_De2;
	public GWDFFEN_Plages$GWDSAI_De3 mWD_SAI_De3;
	public GWDFFEN_Plages$GWDSAI_De4 mWD_SAI_De4;
	public GWDFFEN_Plages$GWDSAI_Nom mWD_SAI_Nom;
	/**
	 * Repeated zone with one row per range: id, name and day text, plus the per-row attributes
	 * ATT_Actif and ATT_Couleur that init fills.
	 */
	public GWDFFEN_Plages$GWDZR_1 mWD_ZR_1;
	
	/***
	 * vWD_nIDEnreg est une globale
	 */
	public WDObjet vWD_nIDEnreg=WDVarNonAllouee.ref;
	
	/***
	 * vWD_nIDBalise est une globale
	 */
	public WDObjet vWD_nIDBalise=WDVarNonAllouee.ref;
	
	/***
	 * vWD_sType est une globale
	 */
	public WDObjet vWD_sType=WDVarNonAllouee.ref;
	
	/***
	 * vWD_sOrigine est une globale
	 */
	public WDObjet vWD_sOrigine=WDVarNonAllouee.ref;
	
	/***
	 * vWD_gnIDPlage est une globale
	 */
	public WDObjet vWD_gnIDPlage=WDVarNonAllouee.ref;
	
	// Constructeur
	public GWDFFEN_Plages()
	{
		super();
	}
	
	/**
	 * initialiserObjet calls this before it adds the controls; it has no body here.
	 */
	@Override
	public void activerEcoute()
	{
		// Rien
	}
	
	@Override
	protected void creerChamps()
	{
		// Every control has to exist before initialiserObjet, which calls initialiserObjet on each
		// field. Each control gets this window so it can reach it.
		mWD_GR_1 = new WDGroupe();
		mWD_BTN_Ajouter = new GWDFFEN_Plages$GWDBTN_Ajouter(this);
		mWD_SAI_Nom = new GWDFFEN_Plages$GWDSAI_Nom(this);
		mWD_INT_Jours = new GWDFFEN_Plages$GWDINT_Jours(this);
		mWD_BTN_Valider_distance = new GWDFFEN_Plages$GWDBTN_Valider_distance(this);
		mWD_INT_Actif = new GWDFFEN_Plages$GWDINT_Actif(this);
		mWD_SAI_De1 = new GWDFFEN_Plages$GWDSAI_De1(this);
		mWD_SAI_De2 = new GWDFFEN_Plages$GWDSAI_De2(this);
		mWD_SAI_A1 = new GWDFFEN_Plages$GWDSAI_A1(this);
		mWD_SAI_A2 = new GWDFFEN_Plages$GWDSAI_A2(this);
		mWD_SAI_De3 = new GWDFFEN_Plages$GWDSAI_De3(this);
		mWD_SAI_A3 = new GWDFFEN_Plages$GWDSAI_A3(this);
		mWD_SAI_A4 = new GWDFFEN_Plages$GWDSAI_A4(this);
		mWD_SAI_De4 = new GWDFFEN_Plages$GWDSAI_De4(this);
		mWD_ZR_1 = new GWDFFEN_Plages$GWDZR_1(this);
		mWD_BTN_Heures = new GWDFFEN_Plages$GWDBTN_Heures(this);
		mWD_BTN_Jours = new GWDFFEN_Plages$GWDBTN_Jours(this);
		mWD_BTN_Accueil = new GWDFFEN_Plages$GWDBTN_Accueil(this);
		mWD_LIB_Heures = new GWDFFEN_Plages$GWDLIB_Heures(this);
		mWD_LIB_Jours = new GWDFFEN_Plages$GWDLIB_Jours(this);
		mWD_ACTB_ActionBar = new GWDFFEN_Plages$GWDACTB_ActionBar(this);
	}
	
	@Override
	public void declarerGlobale(WDObjet[] parametres)
	{
		super.declarerGlobale(parametres);
		// A null array counts as zero parameters. Each missing position sets its global to null
		// and passes the count and the 1-based position to erreurPassageParametreFenetre. For
		// example, with two parameters nIDEnreg and nIDBalise are set, while sType and sOrigine
		// become null and are reported as positions 3 and 4.
		int nbParams = (parametres!=null) ? parametres.length : 0;
		if(nbParams>0)
		{
			vWD_nIDEnreg = parametres[0];
		}
		else
		{
			vWD_nIDEnreg = null;
			erreurPassageParametreFenetre(nbParams,1);
		}
		// Each global is registered by name only after it is assigned, so the registered value is
		// either the parameter or null.
		super.ajouterVariableGlobale("nIDEnreg",vWD_nIDEnreg);
		if(1<nbParams)
		{
			vWD_nIDBalise = parametres[1];
		}
		else
		{
			vWD_nIDBalise = null;
			erreurPassageParametreFenetre(nbParams,2);
		}
		super.ajouterVariableGlobale("nIDBalise",vWD_nIDBalise);
		if(2<nbParams)
		{
			vWD_sType = parametres[2];
		}
		else
		{
			vWD_sType = null;
			erreurPassageParametreFenetre(nbParams,3);
		}
		super.ajouterVariableGlobale("sType",vWD_sType);
		if(3<nbParams)
		{
			vWD_sOrigine = parametres[3];
		}
		else
		{
			vWD_sOrigine = null;
			erreurPassageParametreFenetre(nbParams,4);
		}
		super.ajouterVariableGlobale("sOrigine",vWD_sOrigine);
		vWD_gnIDPlage = new WDEntier4();
		super.ajouterVariableGlobale("gnIDPlage",vWD_gnIDPlage);
	}
	
	/***
	 * Saisit le nom d'une nouvelle plage, la crée via le service puis l'ajoute à la zone répétée
	 */
	public void fWD_creerPlage()
	{
		// Paired with finExecProcLocale in the finally block, so the local procedure context is
		// closed on every exit, including exceptions.
		initExecProcLocale("CréerPlage");
		try
		{
			WDChaineU vWD_sNom=new WDChaineU();
			WDObjet vWD_lResultat=new WDEntier4();
			WDObjet vWD_deb=new WDEntier4();
			WDObjet vWD_sLibelle=new WDChaineU();
			// deb is the value taken from LIB_Plages on the perimeter window (origin "A") or on the
			// iti window, plus one. It picks the label suffix below.
			vWD_deb.setValeur(StringFunctions.toReal(StringFunctions.extract(vWD_sOrigine.opEgal("A") ? GWDPSloomer.instance.openPerimetre().mWD_ZM_1.mWD_LIB_Plages : GWDPSloomer.instance.openItineraire().mWD_ZM_1.mWD_LIB_Plages, 1, new WDChaineU(" "))).opPlus(1));
			// The dialog fills vWD_sNom. Only answer 1 goes on; any other answer returns without
			// touching a file, the zone or any label.
			if(DialogFunctions.showDialog(WDContexte.compact("8A02F0A0EF43A429D827195824312B6155437431DD93CD3711C368C77F6401FDFA35CBB33A42FA2C46EC65793F6D8A0C"),vWD_sNom).opEgal(1))
			{
				WDVarNonAllouee nonAlloueeParams=WDVarNonAllouee.ref;
				// The keys are compact strings; the values are the entered name, "c" and nIDEnreg.
				WDObjet vWD_tabParams=new WDTableauAssociatif(new WDChaineU(""));
				vWD_tabParams.get(WDContexte.compact("BD94B0BA050E66D5025CC55C20E161D1")).setValeur(vWD_sNom);
				vWD_tabParams.get(WDContexte.compact("7E1F975970A4071AAC6BCACF11DBE43B")).setValeur("c");
				vWD_tabParams.get(WDContexte.compact("F429FAF15E8CA2C119A8D717EF970168")).setValeur(vWD_nIDEnreg);
				WDVarNonAllouee nonAlloueeRes=WDVarNonAllouee.ref;
				// Result of fWD_query: element 1 holds the status and element 2 the id that the
				// service returns.
				WDObjet vWD_res=new WDTableauSimple(new int[]{0},16);
				vWD_res.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query(new WDChaineU(WDContexte.compact("7B8C203DC04FFF123FE2E64E78DC2095")),vWD_tabParams));
				// Local writes happen only when the status is "OK"; any other status just informs
				// the user and changes nothing.
				if(vWD_res.get(1).opEgal("OK"))
				{
					// Positions on the balises record whose id is nIDBalise. Only when it is found
					// is the field named by the indirection incremented before modifyRecord.
					HfFunctions.readSeekFirst(HfFunctions.openFile("balises"),HfFunctions.openKey("id"),vWD_nIDBalise);
					if( HfFunctions.found().getBoolean() )
					{
						WDIndirection.get(new WDChaineU(WDContexte.compact("4797660A1FEEC324266A53031E6DE4689171AF8E362AE4115B4122187B4D59FE")).opPlus(vWD_sType).getString(),6).opInc();
						HfFunctions.modifyRecord();
					}
					// The range goes to perimetres_jours (origin "A") or to iti_jours
					String sFichier = vWD_sOrigine.opEgal("A") ? "perimetres_jours" : "iti_jours";
					// Starts from a cleared record buffer, so fields not set below do not keep
					// values from an earlier read of this file.
					HfFunctions.reset(HfFunctions.openFile(sFichier));
					// The local id is element 2 of the service result converted to a number, so
					// the local record carries the id that the service gave.
					HfFunctions.openFile(sFichier).getRubriqueSansCasseNiAccent("id").setValeur(StringFunctions.toReal(vWD_res.get(2)));
					HfFunctions.openFile(sFichier).getRubriqueSansCasseNiAccent(vWD_sOrigine.opEgal("A") ? "idperimetre" : "iditi").setValeur(vWD_nIDEnreg);
					HfFunctions.openFile(sFichier).getRubriqueSansCasseNiAccent("nom").setValeur(vWD_sNom);
					HfFunctions.addRecord();
					// addElements returns the index of the new row, which is kept in lResultat so
					// the row can be selected below. The row id is read back from the field that
					// was just filled.
					vWD_lResultat.setValeur(RepeatedZoneHelper.addElements(mWD_ZR_1,new WDObjet[]{HfFunctions.openFile(sFichier).getRubriqueSansCasseNiAccent("id"),vWD_sNom,new WDChaineU(WDContexte.compact("C27463BA6630720C9FF80CED89A5BDD0B6C236FA424553E935D0BEEA7ADF5976"))}));
					// A deb above 1 takes the first suffix and any other value the second. For
					// example, a label starting with "2" gives deb 3 and the first suffix; a label
					// starting with "0" gives deb 1 and the second.
					if(vWD_deb.opSup(1))
					{
						vWD_sLibelle.setValeur(vWD_deb.opPlus(WDContexte.compact("6A220C773EF79685CB92151BC5AFEA599171AF8E362AE4115B4122187B4D59FE")));
					}
					else
					{
						vWD_sLibelle.setValeur(vWD_deb.opPlus(WDContexte.compact("1247083EC737CE1AF299B2EF20DA7CC2")));
					}
					// Both the list row and the window label of the perimeter (origin "A") or of the
					// iti get the same text, so the two stay in step.
					if(vWD_sOrigine.opEgal("A"))
					{
						GWDPSloomer.instance.openPerimetres().mWD_ZR_1.mWD_ATT_Plages.setValeur(vWD_sLibelle);
						GWDPSloomer.instance.openPerimetre().mWD_ZM_1.mWD_LIB_Plages.setValeur(vWD_sLibelle);
					}
					else
					{
						GWDPSloomer.instance.openItineraires().mWD_ZR_1.mWD_ATT_Plages.setValeur(vWD_sLibelle);
						GWDPSloomer.instance.openItineraire().mWD_ZM_1.mWD_LIB_Plages.setValeur(vWD_sLibelle);
					}
					// The new row is selected first, so the zone code invoked next runs with that
					// row selected.
					RepeatedZoneHelper.selectRows(mWD_ZR_1, new int[]{vWD_lResultat.getInt()});
					InvokeFunction.invokePCode(mWD_ZR_1, 33);
				}
				else
				{
					GWDCPCOL_ProceduresGlobales.fWD_informer(new WDChaineU("Le service est momentanément indisponible, veuillez réessayer ultérieurement"));
				}
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}
	
	@Override
	public int getModeActionBar()
	{
		return(1);
	}
	
	@Override
	public int getModeBarreSysteme()
	{
		return(1);
	}
	
	@Override
	public String getNomGabarit()
	{
		return("210 MATERIAL DESIGN BLUE#WM");
	}
	
	@Override
	public void init()
	{
		super.init();
		// Non-fatal errors in this method go to RapportErreur; a WDException is caught at the end
		// and passed to RapportException.
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1,"COL_ProcéduresGlobales.RapportErreur");
		try
		{
			WDObjet vWD_nIndice=new WDEntier4();
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, 1);
			// The wait cursor is switched off again on each early return and at the normal end.
			CursorFunctions.setWaitCursorState(new WDBooleen(true).getInt());
			// The two branches are the same apart from the file, its key name and the field prefix
			// that sOrigine selects.
			if(vWD_sOrigine.opEgal("A"))
			{
				// Positions on the first record whose idperimetre equals nIDEnreg; the loop below
				// reads the following records while found() stays true.
				HfFunctions.readSeekFirst(HfFunctions.openFile("perimetres_jours"),HfFunctions.openKey("idperimetre"),vWD_nIDEnreg);
				// With no matching record the title is set to a fixed text and the zone stays
				// empty; the row-count title and the final plan reset are skipped.
				if(!HfFunctions.found().getBoolean())
				{
					WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, WDContexte.compact("B0A063A693C7B2D84A3142D70613C78E77A33D9FE74C9E7549FA3302F833E120"));
					CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
					return;
				}
				while(HfFunctions.found().getBoolean())
				{
					// Each row gets the id, the name and the jours field turned into text by
					// fWD_lesJours. The returned index addresses that row's attributes.
					vWD_nIndice.setValeur(RepeatedZoneHelper.addElements(mWD_ZR_1,new WDObjet[]{HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("id"),HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("nom"),GWDCPCOL_ProceduresGlobales.fWD_lesJours(HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("jours"))}));
					// An active record gets one status text and colour 32768; an inactive one gets
					// another text and colour 128.
					if(HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("activee").getBoolean())
					{
						mWD_ZR_1.mWD_ATT_Actif.get(vWD_nIndice).setValeur(WDContexte.compact("616C95090056441BF4A66048CA954552"));
						mWD_ZR_1.mWD_ATT_Couleur.get(vWD_nIndice).setValeur(32768);
					}
					else
					{
						mWD_ZR_1.mWD_ATT_Actif.get(vWD_nIndice).setValeur(WDContexte.compact("D0773CA10B2C63570FE6220111289A5B0D6DF6291FE1314B9A4EBDFECA1C43B0"));
						mWD_ZR_1.mWD_ATT_Couleur.get(vWD_nIndice).setValeur(128);
					}
					// Without readNext, found() would stay true on the same record and the loop
					// would never end.
					HfFunctions.readNext();
				}
			}
			else
			{
				// Same as the perimeter branch, on iti_jours searched by iditi.
				HfFunctions.readSeekFirst(HfFunctions.openFile("iti_jours"),HfFunctions.openKey("iditi"),vWD_nIDEnreg);
				if(!HfFunctions.found().getBoolean())
				{
					WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, WDContexte.compact("B0A063A693C7B2D84A3142D70613C78E77A33D9FE74C9E7549FA3302F833E120"));
					CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
					return;
				}
				while(HfFunctions.found().getBoolean())
				{
					vWD_nIndice.setValeur(RepeatedZoneHelper.addElements(mWD_ZR_1,new WDObjet[]{HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("id"),HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("nom"),GWDCPCOL_ProceduresGlobales.fWD_lesJours(HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("jours"))}));
					if(HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("activee").getBoolean())
					{
						mWD_ZR_1.mWD_ATT_Actif.get(vWD_nIndice).setValeur(WDContexte.compact("616C95090056441BF4A66048CA954552"));
						mWD_ZR_1.mWD_ATT_Couleur.get(vWD_nIndice).setValeur(32768);
					}
					else
					{
						mWD_ZR_1.mWD_ATT_Actif.get(vWD_nIndice).setValeur(WDContexte.compact("D0773CA10B2C63570FE6220111289A5B0D6DF6291FE1314B9A4EBDFECA1C43B0"));
						mWD_ZR_1.mWD_ATT_Couleur.get(vWD_nIndice).setValeur(128);
					}
					HfFunctions.readNext();
				}
			}
			// Exactly one row gives a fixed title. Otherwise the title is the count followed by
			// the same compact suffix that fWD_creerPlage uses when deb is above 1; for example, 3
			// rows give "3" plus that suffix.
			if(RepeatedZoneHelper.getRowCount(mWD_ZR_1).opEgal(1))
			{
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, WDContexte.compact("8945AEA01B51ED702779E93A39672454"));
			}
			else
			{
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, RepeatedZoneHelper.getRowCount(mWD_ZR_1).opPlus(WDContexte.compact("6A220C773EF79685CB92151BC5AFEA599171AF8E362AE4115B4122187B4D59FE")));
			}
			// Plan 1 is set again after the rows are added, as it was at the start.
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, 1);
			CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
		}
		catch(WDException ex)
		{
			ex.executerProcedureWL("COL_ProcéduresGlobales.RapportException");
		}
	}
	
	@Override
	public void initialiserObjet()
	{
		// Sets the window properties, then initializes each control and registers it under its
		// name in creation order. The action bar goes through ajouterActionBar instead of ajouter.
		super.setQuid(2922922796336528772L);
		super.setChecksum("777807961");
		super.setNom("FEN_Plages");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("","");
		super.setCouleur(0x00000000);
		super.setCouleurFond(0x00FFFFFF);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,416);
		// Shown until init replaces it with a title based on the rows it read.
		super.setTitre("Chargement ...");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		super.setCouleurTexteAutomatique(0xF4000000);
		super.setCouleurBarreSysteme(0xFF000001);
		activerEcoute();
		mWD_GR_1.init("GR_1");
		super.ajouter("GR_1",mWD_GR_1);
		mWD_BTN_Ajouter.initialiserObjet();
		super.ajouter("BTN_Ajouter",mWD_BTN_Ajouter);
		mWD_SAI_Nom.initialiserObjet();
		super.ajouter("SAI_Nom",mWD_SAI_Nom);
		mWD_INT_Jours.initialiserObjet();
		super.ajouter("INT_Jours",mWD_INT_Jours);
		mWD_BTN_Valider_distance.initialiserObjet();
		super.ajouter("BTN_Valider_distance",mWD_BTN_Valider_distance);
		mWD_INT_Actif.initialiserObjet();
		super.ajouter("INT_Actif",mWD_INT_Actif);
		mWD_SAI_De1.initialiserObjet();
		super.ajouter("SAI_De1",mWD_SAI_De1);
		mWD_SAI_De2.initialiserObjet();
		super.ajouter("SAI_De2",mWD_SAI_De2);
		mWD_SAI_A1.initialiserObjet();
		super.ajouter("SAI_A1",mWD_SAI_A1);
		mWD_SAI_A2.initialiserObjet();
		super.ajouter("SAI_A2",mWD_SAI_A2);
		mWD_SAI_De3.initialiserObjet();
		super.ajouter("SAI_De3",mWD_SAI_De3);
		mWD_SAI_A3.initialiserObjet();
		super.ajouter("SAI_A3",mWD_SAI_A3);
		mWD_SAI_A4.initialiserObjet();
		super.ajouter("SAI_A4",mWD_SAI_A4);
		mWD_SAI_De4.initialiserObjet();
		super.ajouter("SAI_De4",mWD_SAI_De4);
		mWD_ZR_1.initialiserObjet();
		super.ajouter("ZR_1",mWD_ZR_1);
		mWD_BTN_Heures.initialiserObjet();
		super.ajouter("BTN_Heures",mWD_BTN_Heures);
		mWD_BTN_Jours.initialiserObjet();
		super.ajouter("BTN_Jours",mWD_BTN_Jours);
		mWD_BTN_Accueil.initialiserObjet();
		super.ajouter("BTN_Accueil",mWD_BTN_Accueil);
		mWD_LIB_Heures.initialiserObjet();
		super.ajouter("LIB_Heures",mWD_LIB_Heures);
		mWD_LIB_Jours.initialiserObjet();
		super.ajouter("LIB_Jours",mWD_LIB_Jours);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		// Runs last, after every control and the action bar are registered.
		super.terminerInitialisation();
	}
	
	@Override
	public boolean isAvecAscenseurAuto()
	{
		return(false);
	}
	
	@Override
	public boolean isAvecBarreDeTitre()
	{
		return(true);
	}
	
	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return(false);
	}
	
	@Override
	public boolean isMaximisee()
	{
		return(true);
	}
	
	@Override
	public boolean isThemeDark()
	{
		return(false);
	}
}
