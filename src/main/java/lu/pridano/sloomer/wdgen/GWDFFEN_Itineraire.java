/*
 * Runs the itinerary screen. It takes an itinerary id, a distance and a beacon id as window
 * parameters. When the network is up, it syncs the itinerary's days and steps from a remote query
 * into the local itineraires, iti_jours and iti_steps files, then fills the summary labels and
 * loads the stored steps into gtabPos. gtabPos is the shared state: init and fWD_deplacement
 * append positions to it, fWD_addSteps and fWD_addStep draw markers and routes from it on CARTE_1,
 * and fWD_saveIti uploads it and rewrites the local steps. The toggle, rename and distance
 * handlers each send one change through fWD_query and continue only when the first result element
 * is "OK". They then copy the change into the local row, this window's labels and the list window
 * returned by openItineraires().
 */
package lu.pridano.sloomer.wdgen;

/**
 * <p>
 * CLASSE VISUELLE faisant partie du projet GWD :
 * </p>
 * <ul>
 * <li>PSloomer</li>
 * </ul>
 */
public class GWDFFEN_Itineraire 
	extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre
{
// Eléments graphiques
public GWDFFEN_Itineraire$GWDLIB_SansNom2 mWD_LIB_SansNom2;
/**
 * Each control field is created by creerChamps and later initialised and registered by
 * initialiserObjet, so both methods must stay in step when a control is added or removed.
 */
public GWDFFEN_Itineraire$GWDZM_1 mWD_ZM_1;
public GWDFFEN_Itineraire$GWDSEL_1 mWD_SEL_1;
public GWDFFEN_Itineraire$GWDBTN_Valider_distance mWD_BTN_Valider_distance;
public GWDFFEN_Itineraire$GWDCARTE_1 mWD_CARTE_1;
public GWDFFEN_Itineraire$GWDBTN_StartStop mWD_BTN_StartStop;
public GWDFFEN_Itineraire$GWDBTN_Accueil mWD_BTN_Accueil;
public GWDFFEN_Itineraire$GWDACTB_ActionBar mWD_ACTB_ActionBar;

/**
 * Window parameter 1, the itinerary id. It is the search key for every itineraires lookup, the
 * iditi value for iti_steps and iti_jours, and it is sent to the server by every remote query in
 * this window.
 */
public fr.pcsoft.wdjava.core.WDObjet vWD_nIDItineraire = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
/**
 * Window parameter 2, the distance as passed in; it is read only once, to seed gnDistance.
 */
public fr.pcsoft.wdjava.core.WDObjet vWD_nDistance = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
/**
 * Window parameter 3, the beacon id, sent alongside the itinerary id by init and fWD_saveIti.
 */
public fr.pcsoft.wdjava.core.WDObjet vWD_nIDBalise = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
/**
 * Last distance the server accepted; fWD_modifierDistance writes SEL_1 back from it when a change
 * is rejected and updates it after a change succeeds.
 */
public fr.pcsoft.wdjava.core.WDObjet vWD_gnDistance = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
/**
 * Ordered list of positions, 1-based as the index arithmetic in fWD_addStep and fWD_addSteps
 * assumes; starts empty and grows only by appending.
 */
public fr.pcsoft.wdjava.core.WDObjet vWD_gtabPos = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;



@Override
public void activerEcoute()
{
}

@Override
protected void creerChamps()
{
	// Every control must exist before initialiserObjet runs, because that method calls
	// initialiserObjet on each field without a null check.
	mWD_ZM_1 = new GWDFFEN_Itineraire$GWDZM_1(this);
	mWD_LIB_SansNom2 = new GWDFFEN_Itineraire$GWDLIB_SansNom2(this);
	mWD_SEL_1 = new GWDFFEN_Itineraire$GWDSEL_1(this);
	mWD_BTN_Valider_distance = new GWDFFEN_Itineraire$GWDBTN_Valider_distance(this);
	mWD_CARTE_1 = new GWDFFEN_Itineraire$GWDCARTE_1(this);
	mWD_BTN_StartStop = new GWDFFEN_Itineraire$GWDBTN_StartStop(this);
	mWD_BTN_Accueil = new GWDFFEN_Itineraire$GWDBTN_Accueil(this);
	mWD_ACTB_ActionBar = new GWDFFEN_Itineraire$GWDACTB_ActionBar(this);
}

@Override
public void declarerGlobale( fr.pcsoft.wdjava.core.WDObjet[] _tParams )
{
	// The three parameters are read by position. Each one that is missing is set to null and
	// reported through erreurPassageParametreFenetre with the expected count, so calling with one
	// argument reports for the second and the third.
	super.declarerGlobale( _tParams );
	int nNbParams = (_tParams!=null ? _tParams.length : 0);
	if ( nNbParams > 0 )
		vWD_nIDItineraire = _tParams[0];
	else
	{
		vWD_nIDItineraire = null;
		erreurPassageParametreFenetre( nNbParams, 1 );
	}
	// Each value is registered by name so the window's procedures can reach it as a global.
	super.ajouterVariableGlobale( "nIDItin\u00e9raire", vWD_nIDItineraire );
	if ( 1 < nNbParams )
		vWD_nDistance = _tParams[1];
	else
	{
		vWD_nDistance = null;
		erreurPassageParametreFenetre( nNbParams, 2 );
	}
	super.ajouterVariableGlobale( "nDistance", vWD_nDistance );
	if ( 2 < nNbParams )
		vWD_nIDBalise = _tParams[2];
	else
	{
		vWD_nIDBalise = null;
		erreurPassageParametreFenetre( nNbParams, 3 );
	}
	super.ajouterVariableGlobale( "nIDBalise", vWD_nIDBalise );
	// gnDistance is a separate integer variable initialised from nDistance, so later updates to
	// gnDistance leave nDistance unchanged.
	vWD_gnDistance = new fr.pcsoft.wdjava.core.types.WDEntier4( );
	vWD_gnDistance.setValeur(vWD_nDistance);
	super.ajouterVariableGlobale( "gnDistance", vWD_gnDistance );
	// The array starts with zero elements; its element type is supplied by GWDFFEN_Itineraire$1.
	vWD_gtabPos = new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple( new int[] {0}, new GWDFFEN_Itineraire$1(this) );
	super.ajouterVariableGlobale( "gtabPos", vWD_gtabPos );
}

@Override
public boolean isAvecAscenseurAuto( )
{
	// Fixed window traits read by the base window class; none of them depends on state.
	return false;
}

@Override
public boolean isMaximisee( )
{
	return true;
}

@Override
public boolean isThemeDark( )
{
	return false;
}

@Override
public boolean isMasquageAutomatiqueActionBar( )
{
	return false;
}

@Override
public boolean isAvecChampCarteV2( )
{
	return true;
}

@Override
public boolean isAvecBarreDeTitre( )
{
	return true;
}

@Override
public int getModeBarreSysteme( )
{
	return 1;
}

@Override
public int getModeActionBar( )
{
	return 1;
}

@Override
public String getNomGabarit( )
{
	return "210 MATERIAL DESIGN BLUE#WM";
}

/**
 * Sends the active toggle's new state to the server. When the server accepts it, stores the state
 * in the local row and restyles both the toggle and the list window's entry.
 */
public void fWD_activation( )
{
	fr.pcsoft.wdjava.core.WDObjet vWD_sResult = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	fr.pcsoft.wdjava.core.WDObjet vWD_stParam = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	initExecProcLocale("Activation");
	try {
		// The labelled do-while runs once and serves only as an exit point: break void_1 skips all
		// the local updates when the server refuses.
		void_1 : 
			do {
				// The wait cursor is switched off again before the status test, so both outcomes
				// leave it off.
				fr.pcsoft.wdjava.support.CursorFunctions.setWaitCursorState(new fr.pcsoft.wdjava.core.types.WDBooleen(true).getInt());
				{ // Debut contexte...
					vWD_stParam = new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif( new fr.pcsoft.wdjava.core.types.WDChaineU("") );
					// The same key is used by every query in this window to carry the itinerary
					// id; the second key carries the toggle's current value.
					vWD_stParam.get(fr.pcsoft.wdjava.core.context.WDContexte.compact("56DA56FE076A7258220155CD87EAD66F")).setValeur(vWD_nIDItineraire);
					vWD_stParam.get(fr.pcsoft.wdjava.core.context.WDContexte.compact("F1651878325478438B6BD4CDC5663222")).setValeur(mWD_ZM_1.mWD_INT_Actif);
					vWD_sResult = new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple( new int[] {0}, 16 );
					vWD_sResult.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.context.WDContexte.compact("0B45C8143E42B09D41C5F0AE7FD5D7E7")), vWD_stParam));
				} // Fin contexte...
				fr.pcsoft.wdjava.support.CursorFunctions.setWaitCursorState(new fr.pcsoft.wdjava.core.types.WDBooleen(false).getInt());
				// Element 1 of the query result is the status; anything other than "OK" aborts
				// with the generic unavailable-service message.
				if ( vWD_sResult.get(1).opDiff("OK") == true ) {
					GWDCPCOL_ProceduresGlobales.fWD_informer(new fr.pcsoft.wdjava.core.types.WDChaineU("Le service est momentan\u00e9ment indisponible, veuillez r\u00e9essayer ult\u00e9rieurement")) ;
					break void_1;
				}
				fr.pcsoft.wdjava.support.HfFunctions.readSeekFirst(fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires"), fr.pcsoft.wdjava.support.HfFunctions.openKey("id"), vWD_nIDItineraire) ;
					// The local row is modified only if it exists. The toggle and the list window
					// are still restyled when it does not.
					if ( fr.pcsoft.wdjava.support.HfFunctions.found().getBoolean() ) {
						fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("encours").setValeur(mWD_ZM_1.mWD_INT_Actif);
						fr.pcsoft.wdjava.support.HfFunctions.modifyRecord() ;
					}
					// The label and colour pair set here match the pair init applies for the same
					// encours value. The list window's ATT_Actif and ATT_Couleur attributes
					// receive matching values.
					if ( mWD_ZM_1.mWD_INT_Actif.getBoolean() == true ) {
						mWD_ZM_1.mWD_INT_Actif.get(1).setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_LIBELLE, fr.pcsoft.wdjava.core.context.WDContexte.compact("E68E48001BE8E9E76A98F338235EF8DF")) ;
						mWD_ZM_1.mWD_INT_Actif.get(1).setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, 32768) ;
						GWDPSloomer.instance.openItineraires().mWD_ZR_1.mWD_ATT_Actif.setValeur(fr.pcsoft.wdjava.core.context.WDContexte.compact("70DCA1A717317471DA2C7AF0023202BFE5D09BDD2554A698DAA4E575BC61FCC6")) ;
						GWDPSloomer.instance.openItineraires().mWD_ZR_1.mWD_ATT_Couleur.setValeur(32768) ;
					}
					else {
						mWD_ZM_1.mWD_INT_Actif.get(1).setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_LIBELLE, fr.pcsoft.wdjava.core.context.WDContexte.compact("3A8AFE8F9A83214ABDF1C2B11650F2FA")) ;
						mWD_ZM_1.mWD_INT_Actif.get(1).setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, 128) ;
						GWDPSloomer.instance.openItineraires().mWD_ZR_1.mWD_ATT_Actif.setValeur(fr.pcsoft.wdjava.core.context.WDContexte.compact("ED3D3DA0C580DEA69FD0C60356DDFC7D3728CCA8BDFF93FE0BE56FF701C8C126")) ;
						GWDPSloomer.instance.openItineraires().mWD_ZR_1.mWD_ATT_Couleur.setValeur(128) ;
					}
					fr.pcsoft.wdjava.support.MessageFunctions.show(fr.pcsoft.wdjava.core.context.WDContexte.compact("44C7F8D99012CDAFF387FB83B3666BA825AAE5D930726C8F2D0B957FEC73965C")) ;
				break;
			} while (true);
	} finally {
		finExecProcLocale();
	}
}

/**
 * Draws one newly recorded step. The caller must already have stored position at index i of
 * gtabPos, because for i greater than 1 the route segment starts from element i-1.
 */
public void fWD_addStep( fr.pcsoft.wdjava.core.WDObjet position, fr.pcsoft.wdjava.core.WDObjet i )
{
	fr.pcsoft.wdjava.core.WDObjet vWD_objBalise = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	initExecProcLocale("AddStep");
	try {
		{ // Debut contexte...
			vWD_objBalise = new fr.pcsoft.wdjava.core.poo.WDInstance( new fr.pcsoft.wdjava.geo.map.WDMarqueur() );
			vWD_objBalise.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_POSITION, position);
			// Index 1 gets the start image and every later index the ordinary step image. Unlike
			// fWD_addSteps, no end image is used here, since the newest point is not known to be
			// the last.
			if ( i.opEgal(1) )
				vWD_objBalise.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_IMAGE, fr.pcsoft.wdjava.core.context.WDContexte.compact("24155173FD690BCF8AE8FCB81A8A8E64"));
			else
				vWD_objBalise.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_IMAGE, fr.pcsoft.wdjava.core.context.WDContexte.compact("F75ED3BBB604EFC2C9EE179215A19C0C"));
			vWD_objBalise.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_ALIGNEMENT, 2);
			fr.pcsoft.wdjava.support.MapFunctions.addMarker(mWD_CARTE_1, vWD_objBalise) ;
			// The map is re-centred on each new marker, so it follows the latest recorded
			// position.
			fr.pcsoft.wdjava.support.MapFunctions.positionMap(mWD_CARTE_1, vWD_objBalise.getProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_POSITION)) ;
			// Example: for i = 3, a route is drawn from gtabPos[2] to the new position; for i = 1
			// there is no earlier point, so only the marker is added.
			if ( i.opSup(1) ) {
				fr.pcsoft.wdjava.support.MapFunctions.addRoute(mWD_CARTE_1, new fr.pcsoft.wdjava.core.types.collection.WDSerie(new fr.pcsoft.wdjava.core.WDObjet[] { vWD_gtabPos.get((i.opMoins(1))),  position}), 1) ;
			}
		} // Fin contexte...
	} finally {
		finExecProcLocale();
	}
}

/**
 * Redraws the whole itinerary from gtabPos: markers first, then one route per consecutive pair.
 * With no positions, it shows a fallback location instead.
 */
public void fWD_addSteps( )
{
	fr.pcsoft.wdjava.core.WDObjet vWD_objBalise = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	fr.pcsoft.wdjava.core.WDObjet vWD_nI = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	initExecProcLocale("AddSteps");
	try {
		{ // Debut contexte...
			vWD_nI = new fr.pcsoft.wdjava.core.types.WDEntier4( );
			// Everything is cleared first so a redraw never stacks duplicate markers or routes on
			// the map.
			fr.pcsoft.wdjava.support.MapFunctions.clearAll(mWD_CARTE_1) ;
			// Empty list: zoom 12, switch to plane 3 and centre the map on the application-level
			// position GWDPSloomer.vWD_geoFSI.
			if ( fr.pcsoft.wdjava.support.CollectionFunctions.getCount(vWD_gtabPos).opEgal(0) )
			{
				mWD_CARTE_1.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_ZOOM, 12) ;
				fr.pcsoft.wdjava.core.context.WDContexte.getMaFenetre().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_PLAN, 3) ;
				mWD_CARTE_1.setValeur(GWDPSloomer.vWD_geoFSI) ;
			}
			else
			{
				mWD_CARTE_1.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_ZOOM, 18) ;
				// One marker instance is reused for every step; only its name, image and position
				// change before each addMarker call.
				vWD_objBalise = new fr.pcsoft.wdjava.core.poo.WDInstance( new fr.pcsoft.wdjava.geo.map.WDMarqueur() );
				vWD_objBalise.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_ALIGNEMENT, 2);
				vWD_nI.setValeur(fr.pcsoft.wdjava.support.CollectionFunctions.getCount(vWD_gtabPos));
				fr.pcsoft.wdjava.core.types.WDEntier4 vWD_nJ_b = new fr.pcsoft.wdjava.core.types.WDEntier4(fr.pcsoft.wdjava.support.CollectionFunctions.getCount(vWD_gtabPos));
				fr.pcsoft.wdjava.core.types.WDEntier4 vWD_nJ = new fr.pcsoft.wdjava.core.types.WDEntier4(1);
				for( ; vWD_nJ.opInfEgal(vWD_nJ_b); vWD_nJ.opInc() ) {
					vWD_objBalise.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_NOM, vWD_nJ) ;
					// The j == 1 test comes before the last-index test, so with a single position
					// that point gets the start image, not the end image. With 3 positions, images
					// go start, step, end.
					if ( vWD_nJ.opEgal(1) )
						vWD_objBalise.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_IMAGE, fr.pcsoft.wdjava.core.context.WDContexte.compact("24155173FD690BCF8AE8FCB81A8A8E64"));
					else if ( vWD_nJ.opEgal(vWD_nI) )
						vWD_objBalise.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_IMAGE, fr.pcsoft.wdjava.core.context.WDContexte.compact("D4E19933BF19D7DF7A30416557F69C36"));
					else
						vWD_objBalise.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_IMAGE, fr.pcsoft.wdjava.core.context.WDContexte.compact("F75ED3BBB604EFC2C9EE179215A19C0C"));
					vWD_objBalise.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_POSITION, vWD_gtabPos.get((vWD_nJ)));
					fr.pcsoft.wdjava.support.MapFunctions.addMarker(mWD_CARTE_1, vWD_objBalise) ;
				}
				// The loop runs count - 1 times, linking element L to L+1. For 3 positions it
				// draws routes 1→2 and 2→3; for 1 position it draws none.
				fr.pcsoft.wdjava.core.types.WDEntier8 vWD_nL_b = new fr.pcsoft.wdjava.core.types.WDEntier8(fr.pcsoft.wdjava.support.CollectionFunctions.getCount(vWD_gtabPos).opMoins(1));
				fr.pcsoft.wdjava.core.types.WDEntier8 vWD_nL = new fr.pcsoft.wdjava.core.types.WDEntier8(1);
				for( ; vWD_nL.opInfEgal(vWD_nL_b); vWD_nL.opInc() ) {
					fr.pcsoft.wdjava.support.MapFunctions.addRoute(mWD_CARTE_1, new fr.pcsoft.wdjava.core.types.collection.WDSerie(new fr.pcsoft.wdjava.core.WDObjet[] { vWD_gtabPos.get(vWD_nL), vWD_gtabPos.get((vWD_nL.opPlus(1)))}), 1) ;
				}
				// Plane 3 holds the map; the map is centred on the first position, not the last.
				fr.pcsoft.wdjava.core.context.WDContexte.getMaFenetre().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_PLAN, 3) ;
				mWD_CARTE_1.setValeur(vWD_gtabPos.get(1));
			}
		} // Fin contexte...
	} finally {
		finExecProcLocale();
	}
}

/**
 * Asks the user for a new name in a dialog. When the server accepts the name, updates the local
 * row, the name label, the list window entry and the window title.
 */
public void fWD_changerNom( )
{
	fr.pcsoft.wdjava.core.types.WDChaineU vWD_sNom = new fr.pcsoft.wdjava.core.types.WDChaineU();
	fr.pcsoft.wdjava.core.WDObjet vWD_sResult = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	initExecProcLocale("ChangerNom");
	try {
		// Only a dialog result of 1 continues; any other answer leaves everything unchanged. sNom
		// receives the text the user typed.
		if ( fr.pcsoft.wdjava.support.DialogFunctions.showDialog(fr.pcsoft.wdjava.core.context.WDContexte.compact("A08B1579153D4DC34EC387F55757FB45"), vWD_sNom).opEgal(1) )
		{
			fr.pcsoft.wdjava.support.CursorFunctions.setWaitCursorState(new fr.pcsoft.wdjava.core.types.WDBooleen(true).getInt());
			{ // Debut contexte...
				fr.pcsoft.wdjava.core.WDObjet vWD_stParam = new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif( new fr.pcsoft.wdjava.core.types.WDChaineU("") );
				vWD_stParam.get(fr.pcsoft.wdjava.core.context.WDContexte.compact("BD94B0BA050E66D5025CC55C20E161D1")).setValeur(vWD_sNom);
				// Besides the name and id, the request carries a fixed "m" value under its own
				// key.
				vWD_stParam.get(fr.pcsoft.wdjava.core.context.WDContexte.compact("7E1F975970A4071AAC6BCACF11DBE43B")).setValeur("m");
				vWD_stParam.get(fr.pcsoft.wdjava.core.context.WDContexte.compact("56DA56FE076A7258220155CD87EAD66F")).setValeur(vWD_nIDItineraire);
				vWD_sResult = new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple( new int[] {0}, 16 );
				vWD_sResult.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.context.WDContexte.compact("7C42057AAE2A6A916E62F2B02AB9E999")), vWD_stParam));
			} // Fin contexte...
			fr.pcsoft.wdjava.support.CursorFunctions.setWaitCursorState(new fr.pcsoft.wdjava.core.types.WDBooleen(false).getInt());
			// Unlike the other handlers, this one tests for "OK" directly and puts the failure
			// message in the else branch; the wait cursor is already off for both paths.
			if ( vWD_sResult.get(1).opEgal("OK") == true ) {
				fr.pcsoft.wdjava.support.HfFunctions.readSeekFirst(fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires"), fr.pcsoft.wdjava.support.HfFunctions.openKey("id"), vWD_nIDItineraire) ;
				if ( fr.pcsoft.wdjava.support.HfFunctions.found().getBoolean() ) {
					fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("nom").setValeur(vWD_sNom);
					fr.pcsoft.wdjava.support.HfFunctions.modifyRecord() ;
				}
				// Local labels and the title are updated even when no local itineraires row was
				// found.
				mWD_ZM_1.mWD_LIB_Nom.setValeur(vWD_sNom);
				GWDPSloomer.instance.openItineraires().mWD_ZR_1.mWD_ATT_Nom.setValeur(vWD_sNom);
				fr.pcsoft.wdjava.core.context.WDContexte.getMaFenetre().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_TITRE, vWD_sNom) ;
				fr.pcsoft.wdjava.support.MessageFunctions.show(fr.pcsoft.wdjava.core.context.WDContexte.compact("58FCBA6D32D9CEC9E26D8A08D8A426F554F49F2FF404E88E1088321DA5013A7B")) ;
			}
			else {
				GWDCPCOL_ProceduresGlobales.fWD_informer(new fr.pcsoft.wdjava.core.types.WDChaineU("Le service est momentan\u00e9ment indisponible, veuillez r\u00e9essayer ult\u00e9rieurement")) ;
			}
		}
	} finally {
		finExecProcLocale();
	}
}

/**
 * Records a newly reported position. Appends it to gtabPos, then invokes a procedure by name,
 * passing the position and the index it received.
 */
public void fWD_deplacement( fr.pcsoft.wdjava.core.WDObjet position )
{
	fr.pcsoft.wdjava.core.WDObjet vWD_position = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	fr.pcsoft.wdjava.core.WDObjet vWD_i = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	initExecProcLocale("D\u00e9placement");
	try {
		vWD_i = new fr.pcsoft.wdjava.core.types.WDEntier4( );
		{ // Debut contexte...
			// The incoming parameter is converted to a geo-position before use.
			vWD_position = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametreClasse(position, 1, false, fr.pcsoft.wdjava.geo.WDGeoPosition.class, 111);
			// add returns the index of the appended element, which becomes the step number passed
			// on. For example, with 4 positions already stored, i becomes 5.
			vWD_i.setValeur(fr.pcsoft.wdjava.support.CollectionElementFunctions.add(vWD_gtabPos, vWD_position));
			// The procedure is chosen at run time by a name string, so the call target does not
			// appear in the Java code.
			fr.pcsoft.wdjava.support.InvokeFunction.callWithArgs(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.context.WDContexte.compact("42975182897FDF41794D49DB275DDC74")), new fr.pcsoft.wdjava.core.WDObjet[] {vWD_position,vWD_i}) ;
		} // Fin contexte...
	} finally {
		finExecProcLocale();
	}
}

/**
 * Submits the distance chosen in SEL_1 to the server and, on success, stores it locally and shows
 * it in this window and the list window.
 */
public void fWD_modifierDistance( )
{
	fr.pcsoft.wdjava.core.WDObjet vWD_sResult = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	fr.pcsoft.wdjava.core.WDObjet vWD_stParam = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	initExecProcLocale("ModifierDistance");
	try {
		{ // Debut contexte...
			fr.pcsoft.wdjava.support.CursorFunctions.setWaitCursorState(new fr.pcsoft.wdjava.core.types.WDBooleen(true).getInt());
			{ // Debut contexte...
				vWD_stParam = new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif( new fr.pcsoft.wdjava.core.types.WDChaineU("") );
				vWD_stParam.get(fr.pcsoft.wdjava.core.context.WDContexte.compact("90228008ACBDCCA78358A89EE38D05E8")).setValeur(mWD_SEL_1);
				vWD_stParam.get(fr.pcsoft.wdjava.core.context.WDContexte.compact("56DA56FE076A7258220155CD87EAD66F")).setValeur(vWD_nIDItineraire);
				vWD_sResult = new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple( new int[] {0}, 16 );
				vWD_sResult.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.context.WDContexte.compact("4F803746724CE5F0FDE08426F3D0C258")), vWD_stParam));
			} // Fin contexte...
			// On failure the selector is rolled back to gnDistance, the last accepted value. The
			// window also returns to plane 1, so the user sees the distance they still have.
			if ( vWD_sResult.get(1).opDiff("OK") == true ) {
				fr.pcsoft.wdjava.support.CursorFunctions.setWaitCursorState(new fr.pcsoft.wdjava.core.types.WDBooleen(false).getInt());
				GWDCPCOL_ProceduresGlobales.fWD_informer(new fr.pcsoft.wdjava.core.types.WDChaineU("Le service est momentan\u00e9ment indisponible, veuillez r\u00e9essayer ult\u00e9rieurement")) ;
				fr.pcsoft.wdjava.core.context.WDContexte.getMaFenetre().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_PLAN, 1) ;
				mWD_SEL_1.setValeur(vWD_gnDistance);
				fr.pcsoft.wdjava.support.WindowFunctions.setNextTitle("");
				return;
			}
			// gnDistance is updated only after the server accepts, keeping it the rollback value
			// for the next attempt.
			vWD_gnDistance.setValeur(mWD_SEL_1);
			fr.pcsoft.wdjava.support.HfFunctions.readSeekFirst(fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires"), fr.pcsoft.wdjava.support.HfFunctions.openKey("id"), vWD_nIDItineraire) ;
			if ( fr.pcsoft.wdjava.support.HfFunctions.found().getBoolean() ) {
				fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("distance").setValeur(mWD_SEL_1);
				fr.pcsoft.wdjava.support.HfFunctions.modifyRecord() ;
			}
			// The distance text is a fixed prefix, the number and a fixed suffix. init builds this
			// label from the stored distance with the same two pieces. The list window also gets
			// the raw number in ATT_DistNum.
			mWD_ZM_1.mWD_LIB_Distance.setValeur(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.context.WDContexte.compact("3FA6C6779877525B50E9F49D5A89CC80")).opPlus(mWD_SEL_1).opPlus(fr.pcsoft.wdjava.core.context.WDContexte.compact("345660B8453FE4E19E2F43C99A5A3656")));
			GWDPSloomer.instance.openItineraires().mWD_ZR_1.mWD_ATT_Distance.setValeur(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.context.WDContexte.compact("3FA6C6779877525B50E9F49D5A89CC80")).opPlus(mWD_SEL_1).opPlus(fr.pcsoft.wdjava.core.context.WDContexte.compact("345660B8453FE4E19E2F43C99A5A3656"))) ;
			GWDPSloomer.instance.openItineraires().mWD_ZR_1.mWD_ATT_DistNum.setValeur(mWD_SEL_1) ;
			fr.pcsoft.wdjava.core.context.WDContexte.getMaFenetre().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_PLAN, 1) ;
			fr.pcsoft.wdjava.support.CursorFunctions.setWaitCursorState(new fr.pcsoft.wdjava.core.types.WDBooleen(false).getInt());
			fr.pcsoft.wdjava.support.MessageFunctions.show(fr.pcsoft.wdjava.core.context.WDContexte.compact("687E37ACBAADF829274CDB8238C3482B374566BDEBBEE4922CFA609AE4A41AF10D6DF6291FE1314B9A4EBDFECA1C43B0")) ;
		} // Fin contexte...
	} finally {
		finExecProcLocale();
	}
}

/**
 * Uploads every position in gtabPos to the server. It then replaces this itinerary's local steps
 * with records numbered from the id the server returns, and stores the server-supplied start and
 * end addresses.
 */
public void fWD_saveIti( )
{
	fr.pcsoft.wdjava.core.WDObjet vWD_sResult = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	fr.pcsoft.wdjava.core.WDObjet vWD_stParam = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	fr.pcsoft.wdjava.core.WDObjet vWD_nNbSteps = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	fr.pcsoft.wdjava.core.WDObjet vWD_nType = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	fr.pcsoft.wdjava.core.WDObjet vWD_nId = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	initExecProcLocale("SaveIti");
	try {
		{ // Debut contexte...
			vWD_nNbSteps = new fr.pcsoft.wdjava.core.types.WDEntier4( );
			// Fewer than 2 positions cannot form a start and an end, so the method returns before
			// any request is made.
			if ( fr.pcsoft.wdjava.support.CollectionFunctions.getCount(vWD_gtabPos).opInf(2) ) {
				GWDCPCOL_ProceduresGlobales.fWD_informer(new fr.pcsoft.wdjava.core.types.WDChaineU("Moins de 2 positions r\u00e9cup\u00e9r\u00e9es, enregistrement impossible")) ;
				return;
			}
			fr.pcsoft.wdjava.support.CursorFunctions.setWaitCursorState(new fr.pcsoft.wdjava.core.types.WDBooleen(true).getInt());
			{ // Debut contexte...
				vWD_stParam = new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif( new fr.pcsoft.wdjava.core.types.WDChaineU("") );
				vWD_stParam.get(fr.pcsoft.wdjava.core.context.WDContexte.compact("0C31D61F3F6DE9CA46D98295938906F4")).setValeur(vWD_nIDBalise);
				vWD_stParam.get(fr.pcsoft.wdjava.core.context.WDContexte.compact("56DA56FE076A7258220155CD87EAD66F")).setValeur(vWD_nIDItineraire);
				fr.pcsoft.wdjava.core.parcours.IWDParcours abort_scopeID_1 = null;
				try {
					fr.pcsoft.wdjava.core.WDObjet vWD_v = fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.creerVariableParcours(vWD_gtabPos);
					// Walks gtabPos in order. For each position it appends "||", the latitude, "|"
					// and the longitude to one string parameter, so the points reach the server in
					// the order they were recorded.
					abort_scopeID_1 = fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.pourTout(vWD_gtabPos, vWD_v, null, null, null, 0, 2);
					while( abort_scopeID_1.testParcours() == true ){
						vWD_stParam.get(fr.pcsoft.wdjava.core.context.WDContexte.compact("50569784DFCBD8338B478E386D656E8E")).setValeur(vWD_stParam.get(fr.pcsoft.wdjava.core.context.WDContexte.compact("50569784DFCBD8338B478E386D656E8E")).opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle("||").opPlus(abort_scopeID_1.getVariableParcours().getProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_LATITUDE).opPlus("|").opPlus(abort_scopeID_1.getVariableParcours().getProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_LONGITUDE)))));
					}
				}
				finally {
					if ( abort_scopeID_1 != null ) {
						abort_scopeID_1.finParcours();
					}
				}
				// Result layout used below: element 1 status, element 2 first step id, elements 3
				// and 4 the start and end addresses.
				vWD_sResult = new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple( new int[] {0}, 16 );
				vWD_sResult.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.context.WDContexte.compact("964FB23493927647D75C435C20EFBC02")), vWD_stParam));
			} // Fin contexte...
			fr.pcsoft.wdjava.support.CursorFunctions.setWaitCursorState(new fr.pcsoft.wdjava.core.types.WDBooleen(false).getInt());
			if ( vWD_sResult.get(1).opDiff("OK") == true ) {
				GWDCPCOL_ProceduresGlobales.fWD_informer(new fr.pcsoft.wdjava.core.types.WDChaineU("Le service est momentan\u00e9ment indisponible, veuillez r\u00e9essayer ult\u00e9rieurement")) ;
				fr.pcsoft.wdjava.core.context.WDContexte.getMaFenetre().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_PLAN, 1) ;
				return;
			}
			// The req_suppstep query runs with the itinerary id before the new step records are
			// added.
			fr.pcsoft.wdjava.support.HfFunctions.executeQuery(fr.pcsoft.wdjava.support.HfFunctions.openQuery("req_suppstep"), new fr.pcsoft.wdjava.core.types.WDEntier4(0), new fr.pcsoft.wdjava.core.WDObjet[] {vWD_nIDItineraire}) ;
			vWD_nNbSteps.setValeur(fr.pcsoft.wdjava.support.CollectionFunctions.getCount(vWD_gtabPos));
			vWD_nType = new fr.pcsoft.wdjava.core.types.WDEntier4( ) ;
			vWD_nType.setValeur(1);
			vWD_nId = new fr.pcsoft.wdjava.core.types.WDEntier4( ) ;
			// The first step id comes from the server as text, converted to a number and stored as
			// a 4-byte integer. For example, "40" gives ids 40, 41 and 42 for three positions.
			vWD_nId.setValeur(fr.pcsoft.wdjava.support.StringFunctions.toReal(vWD_sResult.get(2)));
			fr.pcsoft.wdjava.support.HfFunctions.reset(fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps")) ;
			// iditi is assigned once, before the loop; inside the loop only id, coordinates and
			// type are written.
			fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps").getRubriqueSansCasseNiAccent("iditi").setValeur(vWD_nIDItineraire);
			fr.pcsoft.wdjava.core.parcours.IWDParcours abort_scopeID_2 = null;
			try {
				fr.pcsoft.wdjava.core.WDObjet vWD_v = fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.creerVariableParcours(vWD_gtabPos);
				abort_scopeID_2 = fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.pourTout(vWD_gtabPos, vWD_v, null, null, null, 0, 2);
				while( abort_scopeID_2.testParcours() == true ){
					fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps").getRubriqueSansCasseNiAccent("id").setValeur(vWD_nId);
					fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps").getRubriqueSansCasseNiAccent("latitude").setValeur(abort_scopeID_2.getVariableParcours().getProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_LATITUDE));
					fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps").getRubriqueSansCasseNiAccent("longitude").setValeur(abort_scopeID_2.getVariableParcours().getProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_LONGITUDE));
					// First step is the departure ("D"), last one the arrival ("A")
					if ( vWD_nType.opEgal(1) )
						fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps").getRubriqueSansCasseNiAccent("type").setValeur("D");
					else if ( vWD_nType.opEgal(vWD_nNbSteps) )
						fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps").getRubriqueSansCasseNiAccent("type").setValeur("A");
					else
						fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps").getRubriqueSansCasseNiAccent("type").setValeur("");
					// Both counters advance once per position, so nType stays the 1-based position
					// number. With 3 positions the types become "D", "" and "A"; the 2-position
					// minimum ensures "D" and "A" always land on different records.
					fr.pcsoft.wdjava.support.HfFunctions.addRecord() ;
					vWD_nId.opInc();
					vWD_nType.opInc();
				}
			}
			finally {
				if ( abort_scopeID_2 != null ) {
					abort_scopeID_2.finParcours();
				}
			}
			fr.pcsoft.wdjava.support.HfFunctions.readSeekFirst(fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires"), fr.pcsoft.wdjava.support.HfFunctions.openKey("id"), vWD_nIDItineraire) ;
			if ( fr.pcsoft.wdjava.support.HfFunctions.found().getBoolean() ) {
				// The server's addresses are written to the local row only if the row exists, but
				// both windows' address labels are updated either way.
				fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("depart").setValeur(vWD_sResult.get(3));
				fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("arrivee").setValeur(vWD_sResult.get(4));
				fr.pcsoft.wdjava.support.HfFunctions.modifyRecord() ;
			}
			mWD_ZM_1.mWD_LIB_Adresse.setValeur(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.context.WDContexte.compact("AE1275C368377914A48084B3E1D0ED79")).opPlus(vWD_sResult.get(3)).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.core.context.WDContexte.compact("3B782F2DE9C74299C3828F265ABE7E2D")).opPlus(vWD_sResult.get(4)));
			GWDPSloomer.instance.openItineraires().mWD_ZR_1.mWD_ATT_Adresse.setValeur(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.context.WDContexte.compact("AE1275C368377914A48084B3E1D0ED79")).opPlus(vWD_sResult.get(3)).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.core.context.WDContexte.compact("3B782F2DE9C74299C3828F265ABE7E2D")).opPlus(vWD_sResult.get(4))) ;
			fr.pcsoft.wdjava.support.MessageFunctions.show(fr.pcsoft.wdjava.core.context.WDContexte.compact("8B6EDC9857A89DF04185430CF0403136E94BA896E7A2C9B380C6230E9D28D5D01A79979F4885A57438CC590A46F90CF0")) ;
		} // Fin contexte...
	} finally {
		finExecProcLocale();
	}
}

@Override
public void fermetureFenetre( )
{
	super.fermetureFenetre( );
	// GPS state is reset after the base window finishes closing.
	fr.pcsoft.wdjava.support.GpsFunctions.reset();
}

/**
 * Loads the window. If the network is available, it first pulls the days and steps from the server
 * into the local files. Then, online or not, it reads the local itineraires row to fill the labels
 * and collects that itinerary's iti_steps into gtabPos.
 */
@Override
public void init( )
{
	fr.pcsoft.wdjava.core.WDObjet vWD_sResult = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	fr.pcsoft.wdjava.core.WDObjet vWD_stParam = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	fr.pcsoft.wdjava.core.WDObjet vWD_tab1 = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	fr.pcsoft.wdjava.core.WDObjet vWD_geoPosBal = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	super.init();
	// Non-fatal errors in this method are routed to the named global error-report procedure;
	// thrown WDExceptions are caught at the end and passed to the exception-report procedure.
	fr.pcsoft.wdjava.core.context.WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
	try {
		fr.pcsoft.wdjava.support.CursorFunctions.setWaitCursorState(new fr.pcsoft.wdjava.core.types.WDBooleen(true).getInt());
		{ // Debut contexte...
			vWD_tab1 = new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple( new int[] {0}, 16 );
			vWD_geoPosBal = new fr.pcsoft.wdjava.core.poo.WDInstance( new fr.pcsoft.wdjava.geo.WDGeoPosition() );
			// Without a network the server sync is skipped entirely, and the window shows whatever
			// the local files already hold.
			if ( fr.pcsoft.wdjava.support.NetworkStatus.isNetworkAvailable().getBoolean() ) {
				vWD_stParam = new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif( new fr.pcsoft.wdjava.core.types.WDChaineU("") );
				vWD_stParam.get(fr.pcsoft.wdjava.core.context.WDContexte.compact("0C31D61F3F6DE9CA46D98295938906F4")).setValeur(vWD_nIDBalise);
				vWD_stParam.get(fr.pcsoft.wdjava.core.context.WDContexte.compact("56DA56FE076A7258220155CD87EAD66F")).setValeur(vWD_nIDItineraire);
				vWD_sResult = new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple( new int[] {0}, 16 );
				vWD_sResult.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.context.WDContexte.compact("56D98FFB087C6500BB755D9CF42293CE")), vWD_stParam));
				// A rejected request closes the window before any local data is touched.
				if ( vWD_sResult.get(1).opDiff("OK") == true ) {
					fr.pcsoft.wdjava.support.CursorFunctions.setWaitCursorState(new fr.pcsoft.wdjava.core.types.WDBooleen(false).getInt());
					GWDCPCOL_ProceduresGlobales.fWD_informer(new fr.pcsoft.wdjava.core.types.WDChaineU("Le service est momentan\u00e9ment indisponible, veuillez r\u00e9essayer ult\u00e9rieurement")) ;
					fr.pcsoft.wdjava.support.WindowFunctions.closeWindow();
					return;
				}
				// Element 2 holds the day entries, or "X" when there are none. Entries are
				// separated by "|" and fields by "_", in the order id, name, days, hours, enabled.
				if ( vWD_sResult.get(2).opDiff("X") == true ) {
					fr.pcsoft.wdjava.core.parcours.IWDParcours abort_scopeID_3 = null;
					try {
						abort_scopeID_3 = fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine.pourTout(new fr.pcsoft.wdjava.core.types.WDChaineU(), null, null, vWD_sResult.get(2), "|", 2);
						while( abort_scopeID_3.testParcours() == true ){
							fr.pcsoft.wdjava.support.CollectionFunctions.splitToArray(abort_scopeID_3.getVariableParcours(), vWD_tab1, "_");
							// An existing record with that id is updated in place; otherwise the
							// record buffer is reset first so saveRecord writes a fresh record.
							fr.pcsoft.wdjava.support.HfFunctions.readSeekFirst(fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_jours"), fr.pcsoft.wdjava.support.HfFunctions.openKey("id"), fr.pcsoft.wdjava.support.StringFunctions.toReal(vWD_tab1.get(1))) ;
							if ( !fr.pcsoft.wdjava.support.HfFunctions.found().getBoolean() ) {
								fr.pcsoft.wdjava.support.HfFunctions.reset();
							}
							fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("id").setValeur(fr.pcsoft.wdjava.support.StringFunctions.toReal(vWD_tab1.get(1)));
							fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("iditi").setValeur(vWD_nIDItineraire);
							fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("nom").setValeur(vWD_tab1.get(2));
							fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("jours").setValeur(vWD_tab1.get(3));
							fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("heures").setValeur(vWD_tab1.get(4));
							fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("activee").setValeur(vWD_tab1.get(5));
							fr.pcsoft.wdjava.support.HfFunctions.saveRecord() ;
						}
					}
					finally {
						if ( abort_scopeID_3 != null ) {
							abort_scopeID_3.finParcours();
						}
					}
				}
				// req_suppstep runs here whether or not the server sent any steps.
				fr.pcsoft.wdjava.support.HfFunctions.executeQuery(fr.pcsoft.wdjava.support.HfFunctions.openQuery("req_suppstep"), new fr.pcsoft.wdjava.core.types.WDEntier4(0), new fr.pcsoft.wdjava.core.WDObjet[] {vWD_nIDItineraire}) ;
				// Element 3 holds the step entries, each made of id, latitude and longitude. For
				// example, "7_49.6_6.1|8_49.7_6.2" saves two steps with ids 7 and 8 under this
				// itinerary.
				if ( vWD_sResult.get(3).opDiff("X") == true ) {
					fr.pcsoft.wdjava.core.parcours.IWDParcours abort_scopeID_4 = null;
					try {
						abort_scopeID_4 = fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine.pourTout(new fr.pcsoft.wdjava.core.types.WDChaineU(), null, null, vWD_sResult.get(3), "|", 2);
						while( abort_scopeID_4.testParcours() == true ){
							fr.pcsoft.wdjava.support.CollectionFunctions.splitToArray(abort_scopeID_4.getVariableParcours(), vWD_tab1, "_");
							fr.pcsoft.wdjava.support.HfFunctions.readSeekFirst(fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps"), fr.pcsoft.wdjava.support.HfFunctions.openKey("id"), fr.pcsoft.wdjava.support.StringFunctions.toReal(vWD_tab1.get(1))) ;
							if ( !fr.pcsoft.wdjava.support.HfFunctions.found().getBoolean() ) {
								fr.pcsoft.wdjava.support.HfFunctions.reset();
							}
							fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps").getRubriqueSansCasseNiAccent("id").setValeur(fr.pcsoft.wdjava.support.StringFunctions.toReal(vWD_tab1.get(1)));
							fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps").getRubriqueSansCasseNiAccent("iditi").setValeur(vWD_nIDItineraire);
							fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps").getRubriqueSansCasseNiAccent("latitude").setValeur(vWD_tab1.get(2));
							fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps").getRubriqueSansCasseNiAccent("longitude").setValeur(vWD_tab1.get(3));
							fr.pcsoft.wdjava.support.HfFunctions.saveRecord() ;
						}
					}
					finally {
						if ( abort_scopeID_4 != null ) {
							abort_scopeID_4.finParcours();
						}
					}
				}
			}
			fr.pcsoft.wdjava.support.HfFunctions.readSeekFirst(fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires"), fr.pcsoft.wdjava.support.HfFunctions.openKey("id"), vWD_nIDItineraire) ;
			// If the itinerary row is not found, the user is told the service is unavailable and the
			// window closes.
			if ( !fr.pcsoft.wdjava.support.HfFunctions.found().getBoolean() ) {
				fr.pcsoft.wdjava.support.CursorFunctions.setWaitCursorState(new fr.pcsoft.wdjava.core.types.WDBooleen(false).getInt());
				GWDCPCOL_ProceduresGlobales.fWD_informer(new fr.pcsoft.wdjava.core.types.WDChaineU("Le service est momentan\u00e9ment indisponible, veuillez r\u00e9essayer ult\u00e9rieurement")) ;
				fr.pcsoft.wdjava.support.WindowFunctions.closeWindow();
				return;
			}
			mWD_ZM_1.mWD_LIB_Nom.setValeur(fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("nom")) ;
			fr.pcsoft.wdjava.core.context.WDContexte.getMaFenetre().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_TITRE, mWD_ZM_1.mWD_LIB_Nom) ;
			// An empty or "?" start address shows a fixed placeholder text instead of the start
			// and end lines.
			if ( fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("depart").opDans(new fr.pcsoft.wdjava.core.WDObjet[] { new fr.pcsoft.wdjava.core.types.WDChaineU(""),  new fr.pcsoft.wdjava.core.types.WDChaineU("?")}) ) {
				mWD_ZM_1.mWD_LIB_Adresse.setValeur(fr.pcsoft.wdjava.core.context.WDContexte.compact("05EBA245677EC45F2314D81760DF15CF58B63CDD3CB7E7942950C63C30C06B8F")) ;
			}
			else {
				mWD_ZM_1.mWD_LIB_Adresse.setValeur(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.context.WDContexte.compact("AE1275C368377914A48084B3E1D0ED79")).opPlus(fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("depart")).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.core.context.WDContexte.compact("3B782F2DE9C74299C3828F265ABE7E2D")).opPlus(fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("arrivee"))) ;
			}
			mWD_ZM_1.mWD_LIB_Distance.setValeur(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.context.WDContexte.compact("3FA6C6779877525B50E9F49D5A89CC80")).opPlus(fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("distance")).opPlus(fr.pcsoft.wdjava.core.context.WDContexte.compact("345660B8453FE4E19E2F43C99A5A3656"))) ;
			mWD_ZM_1.mWD_LIB_Plages.setValeur(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.context.WDContexte.compact("95E61EAB77400384FA65798751BF355B540153538E404BA553A46911CC86FF01")).opPlus(fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("plages"))) ;
			// The toggle's value is set after its label and colour, so it reflects the stored
			// encours flag when the window opens.
			if ( fr.pcsoft.wdjava.support.HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("encours").getBoolean() ) {
				mWD_ZM_1.mWD_INT_Actif.get(1).setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_LIBELLE, fr.pcsoft.wdjava.core.context.WDContexte.compact("E68E48001BE8E9E76A98F338235EF8DF")) ;
				mWD_ZM_1.mWD_INT_Actif.get(1).setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, 32768) ;
				mWD_ZM_1.mWD_INT_Actif.setValeur(true);
			}
			else {
				mWD_ZM_1.mWD_INT_Actif.get(1).setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_LIBELLE, fr.pcsoft.wdjava.core.context.WDContexte.compact("3A8AFE8F9A83214ABDF1C2B11650F2FA")) ;
				mWD_ZM_1.mWD_INT_Actif.get(1).setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, 128) ;
				mWD_ZM_1.mWD_INT_Actif.setValeur(false);
			}
			fr.pcsoft.wdjava.core.parcours.IWDParcours abort_scopeID_5 = null;
			try {
				// Reads every iti_steps record whose iditi equals this itinerary, in the order of
				// the iditi key, and appends each as a position. gtabPos therefore starts from the
				// stored steps before any new positions arrive.
				abort_scopeID_5 = fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier.pourTout(fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps"), fr.pcsoft.wdjava.support.HfFunctions.openKey("iditi"), vWD_nIDItineraire, 1, true);
				while( abort_scopeID_5.testParcours() == true ){
					// One geo-position instance is refilled with each record's coordinates before
					// being added.
					vWD_geoPosBal.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_LATITUDE, fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps").getRubriqueSansCasseNiAccent("latitude"));
					vWD_geoPosBal.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_LONGITUDE, fr.pcsoft.wdjava.support.HfFunctions.openFile("iti_steps").getRubriqueSansCasseNiAccent("longitude"));
					fr.pcsoft.wdjava.support.CollectionElementFunctions.add(vWD_gtabPos, vWD_geoPosBal);
				}
			}
			finally {
				if ( abort_scopeID_5 != null ) {
					abort_scopeID_5.finParcours();
				}
			}
			// The window opens on plane 1 with ZM_1 made visible; only then is the wait cursor
			// cleared.
			fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_PLAN, 1) ;
			mWD_ZM_1.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VISIBLE, true) ;
			fr.pcsoft.wdjava.support.CursorFunctions.setWaitCursorState(new fr.pcsoft.wdjava.core.types.WDBooleen(false).getInt());
		} // Fin contexte...
	} catch (fr.pcsoft.wdjava.core.erreur.WDException e) {
		e.executerProcedureWL("COL_Proc\u00e9duresGlobales.RapportException");
	}
}

/**
 * Initialisation des informations de l'objet WDFenetre.
 */
@Override
public void initialiserObjet()
{
	super.setQuid(2929332412374891339l);
	super.setChecksum("898640803");
	super.setNom("FEN_Itin\u00e9raire");
	super.setType(1);
	super.setMenuContextuelSysteme() ;
	super.setNote("", "");
	super.setCouleur(0);
	super.setCouleurFond(16777215);
	super.setPositionInitiale(0, 0);
	// The initial size is 320 by 416. The minimum size of -1,-1 and the maximum of 20000 are
	// passed as given.
	super.setTailleInitiale(320, 416);
	// This title is shown while init loads; init replaces it with the itinerary's name once the
	// local row is found.
	super.setTitre("Chargement ...");
	super.setTailleMin(-1,-1);
	super.setTailleMax(20000,20000);
	super.setVisibleInitial(true);
	super.setPersistant(true);
	super.setGFI(true);
	super.setAnimationFenetre(0);
	super.setImageFond("", 1, 0, 1);
	super.setCouleurTexteAutomatique(-201326592);
	super.setCouleurBarreSysteme(-16777215);
	activerEcoute();
	mWD_ZM_1.initialiserObjet();
	super.ajouter("ZM_1", mWD_ZM_1);
	mWD_LIB_SansNom2.initialiserObjet();
	super.ajouter("LIB_SansNom2", mWD_LIB_SansNom2);
	mWD_SEL_1.initialiserObjet();
	super.ajouter("SEL_1", mWD_SEL_1);
	mWD_BTN_Valider_distance.initialiserObjet();
	super.ajouter("BTN_Valider_distance", mWD_BTN_Valider_distance);
	mWD_CARTE_1.initialiserObjet();
	super.ajouter("CARTE_1", mWD_CARTE_1);
	mWD_BTN_StartStop.initialiserObjet();
	super.ajouter("BTN_StartStop", mWD_BTN_StartStop);
	mWD_BTN_Accueil.initialiserObjet();
	super.ajouter("BTN_Accueil", mWD_BTN_Accueil);
	mWD_ACTB_ActionBar.initialiserObjet();
	super.ajouterActionBar(mWD_ACTB_ActionBar);
	super.terminerInitialisation();
}

}
