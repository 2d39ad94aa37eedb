/*
 * Shows a user's beacons on a Google Maps page inside the HTML control, then keeps them up to date
 * by polling a server. init sends an opening request and stops if the answer is not "OK". It then
 * reads the user's beacon records into gtaBal, keyed by beacon id, and builds JavaScript for
 * icons, markers and circles. That script is put into the gsHTML template, and init starts Live on
 * a named thread. Each Live round parses the server's fields into gtaBal and calls Marquer, LibGSM
 * (only when exactly one beacon is loaded) and Cercler. Closing the window sends the same request
 * as init, but with "0" where init sends "1".
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.ObjectFormatter;
import fr.pcsoft.wdjava.support.ProcessFunctions;
import fr.pcsoft.wdjava.support.MessageFunctions;
import fr.pcsoft.wdjava.support.InvokeFunction;
import fr.pcsoft.wdjava.support.StringFunctions;
import fr.pcsoft.wdjava.support.CollectionElementFunctions;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.support.HfFunctions;
import fr.pcsoft.wdjava.support.MiscFunctions;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;
import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.ui.champs.WDGroupe;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Live extends WDFenetre
{
	/**
	 * Round counter for Live: set to 0 when Live starts and incremented once per 400 ms round; the
	 * thresholds 75 and 78 in Live are tested against it.
	 */
	public WDObjet vWD_gnTours = WDVarNonAllouee.ref;
	/**
	 * Number of beacon records loaded by init; when it equals 1, Live also updates the LIB_GSM
	 * label.
	 */
	public WDObjet vWD_gnNbBalises = WDVarNonAllouee.ref;
	/**
	 * Beacon table keyed by beacon id as read from the "balises" file; init fills each entry and
	 * Live looks entries up by the id the server sends at field offset +4.
	 */
	public WDObjet vWD_gtaBal = WDVarNonAllouee.ref;
	/**
	 * Page template with three placeholders: %1 takes the icon objects before the map exists, %2
	 * the markers after the bounds object is created, %3 the circles, then the map is fitted to
	 * the bounds.
	 */
	public WDObjet vWD_gsHTML = WDVarNonAllouee.ref;

	public WDGroupe mWD_GR_Aide;
	public GWDHTM_1 mWD_HTM_1;
	public GWDLIB_GSM mWD_LIB_GSM;
	public GWDBTN_Accueil mWD_BTN_Accueil;
	public GWDLIB_Activation mWD_LIB_Activation;
	public GWDLIB_Continuer mWD_LIB_Continuer;
	public GWDBTN_Non mWD_BTN_Non;
	public GWDBTN_Oui mWD_BTN_Oui;
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		// Only creates the controls; initialiserObjet then initializes and registers them, so this
		// must run first or those fields are still null there.
		mWD_GR_Aide = new WDGroupe();
		mWD_HTM_1 = new GWDHTM_1(this);
		mWD_LIB_GSM = new GWDLIB_GSM(this);
		mWD_BTN_Accueil = new GWDBTN_Accueil(this);
		mWD_LIB_Activation = new GWDLIB_Activation(this);
		mWD_LIB_Continuer = new GWDLIB_Continuer(this);
		mWD_BTN_Non = new GWDBTN_Non(this);
		mWD_BTN_Oui = new GWDBTN_Oui(this);
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar(this);
	}

	@Override
	public void declarerGlobale(WDObjet[] tableauParametre)
	{
		// Registers each global under its script name after the base declaration, so named
		// procedures can reach them.
		super.declarerGlobale(tableauParametre);
		this.vWD_gnTours = new WDEntier4();
		super.ajouterVariableGlobale("gnTours", this.vWD_gnTours);
		this.vWD_gnNbBalises = new WDEntier4();
		super.ajouterVariableGlobale("gnNbBalises", this.vWD_gnNbBalises);
		// Associative array with a string key; entries are later overwritten with GWDCSTBalise
		// values in init.
		this.vWD_gtaBal = new WDTableauAssociatif(new WDChaineU(""), new GWDFFEN_Live1());
		super.ajouterVariableGlobale("gtaBal", this.vWD_gtaBal);
		this.vWD_gsHTML = new WDChaineU();
		this.vWD_gsHTML.setValeur("<!DOCTYPE html>\r\n<html>\r\n<head>\r\n<meta name=\"viewport\" content=\"initial-scale=1.0\">\r\n<style>\r\n"+"#divmap {\r\n"+"height: 100%;\r\n"+"width: 100%;\r\n"+"}\r\n"+"html, body {\r\n"+"height: 100%;\r\n"+"margin: 0;\r\n"+"padding: 0;\r\n"+"}\r\n"+"</style>\r\n"+"</head>\r\n"+"<body>\r\n"+"<div id=\"divmap\"></div>\r\n"+"<script>\r\n\r\n"+"function initMap(){\r\n\r\n"+"%1\r\n\r\n"+"map = new google.maps.Map(document.getElementById('divmap'),{\r\n"+"zoom: 12,\r\n"+"streetViewControl: false,\r\n"+"rotateControl: false,\r\n"+"fullscreenControl: false,\r\n"+"center: {lat: 49.5194765, lng: 5.9682015}\r\n});\r\n\r\n"+"bounds = new google.maps.LatLngBounds();\r\n\r\n"+"%2\r\n"+"%3\r\n\r\n"+"map.fitBounds(bounds);\r\n\r\n}\r\n\r\n</script>\r\n"+"<script async defer\r\n"+"src=\"https://maps.googleapis.com/maps/api/js?key=YOUR_GOOGLE_MAPS_API_KEY&callback=initMap\">\r\n"+"</script>\r\n"+"</body>\r\n"+"</html>");
		super.ajouterVariableGlobale("gsHTML", this.vWD_gsHTML);
	}

	public void fWD_cercler()
	{
		initExecProcLocale("Cercler");
		try
		{
			IWDParcours parcours=null;
			try
			{
			// Walks every entry of gtaBal and runs one JavaScript snippet per beacon in the HTML
			// control; the traversal is closed in the finally block even if a script call throws.
			WDObjet variableParcours = WDParcoursFactory.creerVariableParcours(vWD_gtaBal);
			parcours = WDParcoursFactory.pourTout(vWD_gtaBal,variableParcours,null,null,null,0,2);
			while(parcours.testParcours())
			{
				// A nonzero distance means the circle is shown: the distance is placed inside the
				// call that the ")" closes, then every %1 is replaced by the beacon id so the
				// circle is centred on its marker and attached to the map.
				if(parcours.getVariableParcours().checkType(GWDCSTBalise.class).mWD_nDistance.opDiff(0))
				{
					MiscFunctions.executeJavaScript(mWD_HTM_1,StringFunctions.replaceFromList(new WDChaineU(WDContexte.compact("84EA651B3DCD651628A4BFFE1EBBF5107381EF91832B2B501F51A905A55E7E60")).opPlus(parcours.getVariableParcours().checkType(GWDCSTBalise.class).mWD_nDistance).opPlus(");cercle_%1.setCenter(marker_%1.getPosition());cercle_%1.setMap(map);"),parcours.getVariableParcours().checkType(GWDCSTBalise.class).mWD_nID).getString());
				}
				else
				{
					// With distance 0 the snippet uses the same prefix init uses to name the
					// beacon's circle variable, followed by the id, so it addresses the circle
					// created in init.
					MiscFunctions.executeJavaScript(mWD_HTM_1,new WDChaineU(WDContexte.compact("99E4ED02DD94CDCA02A6AD331B6C0C11")).opPlus(parcours.getVariableParcours().checkType(GWDCSTBalise.class).mWD_nID).opPlus(WDContexte.compact("A20F57D58A2239A2A4AF83D5880269F8")).getString());
				}
			}
			}
			finally
			{
				if( parcours != null)
					parcours.finParcours();
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	public void fWD_libGSM(WDObjet nDistance, WDObjet nTours, WDObjet bGsm, WDObjet nPareils)
	{
		initExecProcLocale("LibGSM");
		try
		{
			// Cases are checked in priority order, so a true bGsm wins even when the other
			// arguments are empty or zero (Live passes "" as distance in that case).
			if(bGsm.getBoolean())
			{
				mWD_LIB_GSM.setValeur(WDContexte.compact("6842D20772FBDDB920E786E21113F8B2"));
				mWD_LIB_GSM.setProp(EWDPropriete.PROP_VISIBLE, true);
			}
			else if(nTours.opSup(8))
			{
				mWD_LIB_GSM.setValeur(WDContexte.compact("2C6744B44D89206E56EE44A5DD05F21F"));
				mWD_LIB_GSM.setProp(EWDPropriete.PROP_VISIBLE, true);
			}
			else if(nDistance.opEgal(0))
			{
				// Distance 0 with a positive count shows the count formatted with the same mask
				// and suffix Live writes into the description; a count of 0 hides the label.
				if(nPareils.opSup(0))
				{
					mWD_LIB_GSM.setValeur(ObjectFormatter.formatValue(nPareils,WDContexte.compact("7A260F9524BA3728B7409412AF6EA747")).opPlus(WDContexte.compact("25E90FA8DE32EC7127BFB17A3B528576")));
					mWD_LIB_GSM.setProp(EWDPropriete.PROP_VISIBLE, true);
				}
				else
					mWD_LIB_GSM.setProp(EWDPropriete.PROP_VISIBLE, false);
			}
			else
			{
				// Any nonzero distance is shown formatted with the "ds" mask between a fixed
				// prefix and suffix; the same pieces are used for the description's second line in
				// Live.
				mWD_LIB_GSM.setValeur(new WDChaineU(WDContexte.compact("3281F99F7DF1F82C95A5FE11745D5188")).opPlus(ObjectFormatter.formatValue(nDistance,"ds")).opPlus(WDContexte.compact("345660B8453FE4E19E2F43C99A5A3656")));
				mWD_LIB_GSM.setProp(EWDPropriete.PROP_VISIBLE, true);
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	public void fWD_live()
	{
		initExecProcLocale("Live");
		try
		{
			WDVarNonAllouee vWD_sErr = WDVarNonAllouee.ref;
			WDVarNonAllouee vWD_lsLives = WDVarNonAllouee.ref;
			WDObjet vWD_nCount = new WDEntier4();
			WDObjet vWD_laLine = new WDTableauSimple(new int[]{0},16);
			// Stays empty for the whole run; every round queries with it as is.
			WDObjet parametres = new WDTableauAssociatif(new WDChaineU(""));
			// Reset on each start, so the 76 querying rounds are counted from the moment the
			// thread begins.
			vWD_gnTours.setValeur(0);
			// Each round queries the server, then waits 400 ms; the loop never exits on its own
			while(true)
			{
				// Rounds 0 to 75 query the server, which is 76 rounds or about 30 s at 400 ms
				// each. Rounds 76 to 78 only check the plan, and WindowFunctions.closeWindow() is first called in round
				// 79.
				if(vWD_gnTours.opSup(75))
				{
					// Only calls CartePlan with 3 when the window's plan is not already 4; init
					// leaves the window in plan 2.
					if((WDContexte.getMaFenetre().getProp(EWDPropriete.PROP_PLAN)).opDiff(4))
						InvokeFunction.callWithArgs(new WDChaineU("COL_ProcéduresGlobales.CartePlan"),new WDObjet[]{new WDEntier4(3)});
					if(vWD_gnTours.opSup(78))
						WindowFunctions.closeWindow();
				}
				else
				{
					vWD_laLine.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query(new WDChaineU(WDContexte.compact("519A25F6E0069F4A495EB506587D1801")),parametres));

					// Field 1 is the status and field 2 the entry count; any other status falls
					// through to LibGSM with bGsm true.
					if(vWD_laLine.get(1).opEgal("OK"))
					{
						// A count of 0 skips the entry loop, but Cercler still runs for every
						// beacon.
						WDObjet nbLignes = new WDEntier4(StringFunctions.toReal(vWD_laLine.get(2)));
						WDObjet nLigne = new WDEntier4(1);
						// Each entry takes 7 fields, the first one at index 7 * n - 4
						while(nLigne.opInfEgal(nbLignes))
						{
							// Example: entry 2 starts at 7 * 2 - 4 = 10, so its id is at 14,
							// distance at 13, the numeric value at 15 and the moment at 16.
							vWD_nCount.setValeur(new WDEntier4(7).opMult(nLigne).opMoins(4));
							// An "X" in the first field marks an entry without position: unless
							// the next field is "A", the beacon is marked "R" and the label shows
							// the bGsm text.
							if(vWD_laLine.get(vWD_nCount).opEgal("X"))
							{
								if(vWD_laLine.get(vWD_nCount.opPlus(1)).opDiff("A"))
								{
									InvokeFunction.callWithArgs(new WDChaineU("COL_ProcéduresGlobales.Marquer"),new WDObjet[]{vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))),new WDChaineU("R")});
									if(vWD_gnNbBalises.opEgal(1))
										InvokeFunction.callWithArgs(new WDChaineU("FEN_Live.LibGSM"),new WDObjet[]{new WDChaineU(""),new WDEntier4(0),new WDBooleen(true),new WDEntier4(0)});
								}
							}
							else
							{
								// Counts how many rounds the same moment string came back: equal
								// adds one, a new value resets the count to 0 and stores that
								// value. Example: after a change, seven identical rounds raise it
								// to 7.
								if(vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))).checkType(GWDCSTBalise.class).mWD_sMoment.opEgal(vWD_laLine.get(vWD_nCount.opPlus(6))))
									vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))).checkType(GWDCSTBalise.class).mWD_nPareils.opInc();
								else
								{
									vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))).checkType(GWDCSTBalise.class).mWD_nPareils.setValeur(0);
									vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))).checkType(GWDCSTBalise.class).mWD_sMoment.setValeur(vWD_laLine.get(vWD_nCount.opPlus(6)));
								}
								// Distance, latitude (first field) and longitude (second field)
								// are stored as reals on the beacon record, overwriting the
								// previous round.
								vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))).checkType(GWDCSTBalise.class).mWD_nDistance.setValeur(StringFunctions.toReal(vWD_laLine.get(vWD_nCount.opPlus(3))));
								vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))).checkType(GWDCSTBalise.class).mWD_posPosition.setProp(EWDPropriete.PROP_LATITUDE, StringFunctions.toReal(vWD_laLine.get(vWD_nCount)));
								vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))).checkType(GWDCSTBalise.class).mWD_posPosition.setProp(EWDPropriete.PROP_LONGITUDE, StringFunctions.toReal(vWD_laLine.get(vWD_nCount.opPlus(1))));
								// Above 6 repeats, so from the seventh identical moment on, the
								// beacon is marked "R"; otherwise "V". These letters match the
								// icon keys built in init.
								if(vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))).checkType(GWDCSTBalise.class).mWD_nPareils.opSup(6))
									InvokeFunction.callWithArgs(new WDChaineU("COL_ProcéduresGlobales.Marquer"),new WDObjet[]{vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))),new WDChaineU("R")});
								else
									InvokeFunction.callWithArgs(new WDChaineU("COL_ProcéduresGlobales.Marquer"),new WDObjet[]{vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))),new WDChaineU("V")});
								// Arguments are distance, repeat count, false and the field at
								// offset +5, matching LibGSM's nDistance, nTours, bGsm and
								// nPareils in that order.
								if(vWD_gnNbBalises.opEgal(1))
									InvokeFunction.callWithArgs(new WDChaineU("FEN_Live.LibGSM"),new WDObjet[]{vWD_laLine.get(vWD_nCount.opPlus(3)),vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))).checkType(GWDCSTBalise.class).mWD_nPareils,new WDBooleen(false),StringFunctions.toReal(vWD_laLine.get(vWD_nCount.opPlus(5)))});
								// Keeps only the first CRLF-delimited line of the description and
								// rebuilds the second. Distance 0 uses the formatted offset +5
								// value; otherwise it uses the distance with the same prefix, mask
								// and suffix as LibGSM.
								if(StringFunctions.toReal(vWD_laLine.get(vWD_nCount.opPlus(3))).opEgal(0))
									vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))).checkType(GWDCSTBalise.class).mWD_sDescription.setValeur(StringFunctions.extract(vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))).checkType(GWDCSTBalise.class).mWD_sDescription,1,new WDChaineU("\r\n")).opPlus("\r\n").opPlus(ObjectFormatter.formatValue(StringFunctions.toReal(vWD_laLine.get(vWD_nCount.opPlus(5))),WDContexte.compact("7A260F9524BA3728B7409412AF6EA747"))).opPlus(WDContexte.compact("25E90FA8DE32EC7127BFB17A3B528576")));
								else
									vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))).checkType(GWDCSTBalise.class).mWD_sDescription.setValeur(StringFunctions.extract(vWD_gtaBal.get(vWD_laLine.get(vWD_nCount.opPlus(4))).checkType(GWDCSTBalise.class).mWD_sDescription,1,new WDChaineU("\r\n")).opPlus("\r\n").opPlus(WDContexte.compact("3281F99F7DF1F82C95A5FE11745D5188")).opPlus(ObjectFormatter.formatValue(StringFunctions.toReal(vWD_laLine.get(vWD_nCount.opPlus(3))),"ds")).opPlus(WDContexte.compact("345660B8453FE4E19E2F43C99A5A3656")));
							}
							nLigne.opInc();
						}
						// Runs once per successful round, after all entries are applied, so
						// circles reflect the new distances.
						InvokeFunction.call(new WDChaineU("FEN_Live.Cercler"));
					}
					else
						InvokeFunction.callWithArgs(new WDChaineU("FEN_Live.LibGSM"),new WDObjet[]{new WDEntier4(0),new WDEntier4(0),new WDBooleen(true),new WDEntier4(0)});
				}
				vWD_gnTours.opInc();
				// Pausing here sets the round length used by the thresholds above: 76 querying
				// rounds at 400 ms is about 30 s.
				ProcessFunctions.sleep(new WDEntier4(400));
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	@Override
	public void fermetureFenetre()
	{
		// The base close runs first, then a request is sent with the IMEI and "0" under the same
		// keys init uses with "1"; the third argument false is passed only here.
		super.fermetureFenetre();
		WDVarNonAllouee vWD_sErr = WDVarNonAllouee.ref;
		WDObjet parametres = new WDTableauAssociatif(new WDChaineU(""));
		parametres.get(WDContexte.compact("3E83F6BCF4E5A692F41E935B6B1EE252")).setValeur(GWDCPCOL_ProceduresGlobales.fWD_iMEI());
		parametres.get(WDContexte.compact("519A25F6E0069F4A495EB506587D1801")).setValeur("0");
		GWDCPCOL_ProceduresGlobales.fWD_query(new WDChaineU(WDContexte.compact("DC04C992ADD8AF1ADCB07D56A920E905")),parametres,new WDBooleen(false));
	}

	@Override
	public int getModeActionBar()
	{
		return 1;
	}

	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}

	@Override
	public String getNomGabarit()
	{
		return "210 MATERIAL DESIGN BLUE#WM";
	}

	@Override
	public void init()
	{
		super.init();
		WDVarNonAllouee vWD_sErr = WDVarNonAllouee.ref;
		WDObjet vWD_sPoi = new WDChaineU();
		WDObjet vWD_sMarker = new WDChaineU();
		WDObjet vWD_sCircle = new WDChaineU();
		WDObjet vWD_sK300 = new WDChaineU();
		WDVarNonAllouee vWD_sK300LE = WDVarNonAllouee.ref;
		WDVarNonAllouee vWD_sAbstract = WDVarNonAllouee.ref;
		// The help group is shown or hidden from the application-wide flag before anything else
		// runs.
		mWD_GR_Aide.setProp(EWDPropriete.PROP_VISIBLE, GWDPSloomer.instance.vWD_gbAide);
		WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, WDContexte.compact("C39513BFC6B965B063A55756A2345929"));
		// Starts in plan 2; Live later calls CartePlan when the plan is not 4.
		WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, 2);
		MessageFunctions.showWithStyle(WDContexte.compact("FF00C580362D1431C9E07365C9F36408D749468A77D8F9932B633BECD97A891D88B03E6A9F71BDFAA2CAE11EBD2A1346"),1,1,1);
		GWDCSTBalise vWD_sBalise = null;
		vWD_sBalise = new GWDCSTBalise();
		WDObjet parametres = new WDTableauAssociatif(new WDChaineU(""));
		// Parameters are the device IMEI and "1"; the reply's first field decides below whether
		// the map is built at all.
		parametres.get(WDContexte.compact("3E83F6BCF4E5A692F41E935B6B1EE252")).setValeur(GWDCPCOL_ProceduresGlobales.fWD_iMEI());
		parametres.get(WDContexte.compact("519A25F6E0069F4A495EB506587D1801")).setValeur("1");
		WDObjet vWD_aLine = new WDTableauSimple(new int[]{0},16);
		vWD_aLine.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query(new WDChaineU(WDContexte.compact("DC04C992ADD8AF1ADCB07D56A920E905")),parametres));
		// Field 1 must be "OK". Otherwise the user is informed and the window closes, without a page or a thread.
		if(vWD_aLine.get(1).opDiff("OK"))
		{
			GWDCPCOL_ProceduresGlobales.fWD_informer(new WDChaineU("Le service est momentanément indisponible, veuillez réessayer ultérieurement"));
			WindowFunctions.closeWindow();
			return;
		}
		CollectionElementFunctions.clear(parametres);
		TableDescriptor fichier = HfFunctions.openFile("balises");
		ColumnDescriptor rubrique = HfFunctions.openKey("iduser");
		// Positions on the first record whose iduser key equals the current user; the loop
		// continues with readNext while found() stays true.
		HfFunctions.readSeekFirst(fichier,rubrique,GWDPSloomer.instance.vWD_gnUser);
		// Builds the map script from every beacon of the current user
		while(HfFunctions.found().getBoolean())
		{
			this.vWD_gnNbBalises.opInc();
			// Adds one icon object per beacon with G, V and R variants whose URLs carry beacon id,
			// user and IMEI; markers start on the "G" icon.
			vWD_sPoi.setValeur(vWD_sPoi.opPlus(StringFunctions.replaceAll(new WDChaineU("pois_%1 = {\r\n"+"G: {icon: \"https://maps-server.example/poi.php?idb=%1&idu=%2&ida=%3&p=G\"},\r\n"+"V: {icon: \"https://maps-server.example/poi.php?idb=%1&idu=%2&ida=%3&p=V\"},\r\n"+"R: {icon: \"https://maps-server.example/poi.php?idb=%1&idu=%2&ida=%3&p=R\"}\r\n};"),new String[]{HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id").getString(),GWDPSloomer.instance.vWD_gnUser.getString(),GWDCPCOL_ProceduresGlobales.fWD_iMEI().getString()})));
			// Extends the bounds 0.012 degrees around each beacon on both axes, e.g. latitude 49.5
			// adds 49.488 and 49.512, so fitBounds never zooms tighter than that box.
			vWD_sMarker.setValeur(vWD_sMarker.opPlus(StringFunctions.replaceAll(new WDChaineU("marker_%1 = new google.maps.Marker({position: {lat: %2, lng: %3}, icon: pois_%1[\"G\"].icon, map: map});\r\nbounds.extend({lat: %4, lng: %5});\r\nbounds.extend({lat: %6, lng: %7});"),new String[]{HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id").getString(),HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("latitude").getString(),HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("longitude").getString(),HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("latitude").opMoins(0.012).getString(),HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("longitude").opMoins(0.012).getString(),HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("latitude").opPlus(0.012).getString(),HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("longitude").opPlus(0.012).getString()})));
			// Declares one circle variable per beacon, built from the same prefix Cercler uses,
			// and leaves it off the map until Cercler attaches it.
			vWD_sCircle.setValeur(vWD_sCircle.opPlus(new WDChaineU(WDContexte.compact("99E4ED02DD94CDCA02A6AD331B6C0C11")).opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id")).opPlus(" = new google.maps.Circle({strokeColor:'#FF0000', strokeOpacity:0.5, strokeWeight:2, fillColor:'#FF0000', fillOpacity:0.20});")));
			// Stores the shared GWDCSTBalise object under the beacon id, then sets that entry's id
			// and starting position from the current record.
			this.vWD_gtaBal.get(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id")).setValeur(vWD_sBalise);
			this.vWD_gtaBal.get(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id")).checkType(GWDCSTBalise.class).mWD_nID.setValeur(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id"));
			this.vWD_gtaBal.get(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id")).checkType(GWDCSTBalise.class).mWD_posPosition.setProp(EWDPropriete.PROP_LATITUDE, HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("latitude"));
			this.vWD_gtaBal.get(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id")).checkType(GWDCSTBalise.class).mWD_posPosition.setProp(EWDPropriete.PROP_LONGITUDE, HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("longitude"));
			HfFunctions.readNext();
		}
		// Each built string fills its placeholder in order: icons for %1, markers for %2, circles
		// for %3.
		mWD_HTM_1.setValeur(StringFunctions.replaceAll(vWD_gsHTML,new String[]{vWD_sPoi.getString(),vWD_sMarker.getString(),vWD_sCircle.getString()}));
		// Starts Live on the named thread only when getThreadIndex returns -1, so reopening the
		// window while the thread is still running does not start a second polling loop.
		if(ProcessFunctions.getThreadIndex(WDContexte.compact("A82DC63F7EC96BF4BCA9012010F3CD57")).opEgal(-1))
			ProcessFunctions.execute(WDContexte.compact("A82DC63F7EC96BF4BCA9012010F3CD57"),0,new WDChaineU("FEN_Live.Live"));
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(3063637012602376133l);
		super.setChecksum("-1146100369");
		super.setNom("FEN_Live");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("","");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 416);
		// Placeholder title shown until init sets the real one.
		super.setTitre("Chargement ...");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		// Each control is initialized before it is added under its name; the action bar is
		// registered on its own, and terminerInitialisation comes last once all controls are
		// registered.
		activerEcoute();
		this.mWD_GR_Aide.init("GR_Aide");
		ajouter("GR_Aide",this.mWD_GR_Aide);
		this.mWD_HTM_1.initialiserObjet();
		super.ajouter("HTM_1",this.mWD_HTM_1);
		this.mWD_LIB_GSM.initialiserObjet();
		super.ajouter("LIB_GSM",this.mWD_LIB_GSM);
		this.mWD_BTN_Accueil.initialiserObjet();
		super.ajouter("BTN_Accueil",this.mWD_BTN_Accueil);
		this.mWD_LIB_Activation.initialiserObjet();
		super.ajouter("LIB_Activation",this.mWD_LIB_Activation);
		this.mWD_LIB_Continuer.initialiserObjet();
		super.ajouter("LIB_Continuer",this.mWD_LIB_Continuer);
		this.mWD_BTN_Non.initialiserObjet();
		super.ajouter("BTN_Non",this.mWD_BTN_Non);
		this.mWD_BTN_Oui.initialiserObjet();
		super.ajouter("BTN_Oui",this.mWD_BTN_Oui);
		this.mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(this.mWD_ACTB_ActionBar);
		super.terminerInitialisation();
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}

	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	@Override
	public boolean isMaximisee()
	{
		return true;
	}

	@Override
	public boolean isThemeDark()
	{
		return false;
	}
}
