/*
 * Displays one perimeter record, read from the local "perimetres" file by the id passed as the
 * first parameter, and lets the user switch it on or off, rename it and change its distance. Each
 * change is first sent to GWDCPCOL_ProceduresGlobales.fWD_query as an associative array of values.
 * The local record is modified, and the matching row of the perimeters window updated, only when
 * element 1 of the returned table equals "OK". init needs declarerGlobale to have run first,
 * because it reads nIDAlerte, gnX and gnY from there. fWD_distancer and fWD_cercler share
 * gnDistance, gnX, gnY and grCent to redraw a circle on IMG_1 over the map, while
 * fWD_modifierDistance stores the selector value.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.MessageFunctions;
import fr.pcsoft.wdjava.support.MapFunctions;
import fr.pcsoft.wdjava.support.StringFunctions;
import fr.pcsoft.wdjava.support.ImageFunctions;
import fr.pcsoft.wdjava.support.DialogFunctions;
import fr.pcsoft.wdjava.support.CursorFunctions;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.support.HfFunctions;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Perimetre extends WDFenetre
{
	/**
	 * Builds every control object of the window, each bound to this window. Their properties are
	 * set later in initialiserObjet, which must see these fields non-null.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_ZM_1 = new GWDFFEN_Perimetre$GWDZM_1(this);
		mWD_LIB_SansNom1 = new GWDFFEN_Perimetre$GWDLIB_SansNom1(this);
		mWD_LIB_SansNom2 = new GWDFFEN_Perimetre$GWDLIB_SansNom2(this);
		mWD_SEL_1 = new GWDFFEN_Perimetre$GWDSEL_1(this);
		mWD_BTN_Saisir_une_adresse = new GWDFFEN_Perimetre$GWDBTN_Saisir_une_adresse(this);
		mWD_BTN_Recuperer_ma_position = new GWDFFEN_Perimetre$GWDBTN_Recuperer_ma_position(this);
		mWD_BTN_Pointer_sur_la_carte = new GWDFFEN_Perimetre$GWDBTN_Pointer_sur_la_carte(this);
		mWD_CARTE_1 = new GWDFFEN_Perimetre$GWDCARTE_1(this);
		mWD_IMG_1 = new GWDFFEN_Perimetre$GWDIMG_1(this);
		mWD_LIB_D = new GWDFFEN_Perimetre$GWDLIB_D(this);
		mWD_BTN_Moins = new GWDFFEN_Perimetre$GWDBTN_Moins(this);
		mWD_BTN_Plus = new GWDFFEN_Perimetre$GWDBTN_Plus(this);
		mWD_BTN_Valider_distance = new GWDFFEN_Perimetre$GWDBTN_Valider_distance(this);
		mWD_BTN_Valider_adresse = new GWDFFEN_Perimetre$GWDBTN_Valider_adresse(this);
		mWD_BTN_Accueil = new GWDFFEN_Perimetre$GWDBTN_Accueil(this);
		mWD_ACTB_ActionBar = new GWDFFEN_Perimetre$GWDACTB_ActionBar(this);
	}

	/**
	 * Binds the four positional window parameters, in order nIDAlerte, nDistance, nIDBalise and
	 * sType, then creates the working globals. A missing parameter is set to null and reported
	 * with its expected position. For example, with only two arguments, nIDBalise and sType become
	 * null and errors are raised for positions 3 and 4.
	 */
	@Override
	public void declarerGlobale(WDObjet [] parametres)
	{
		super.declarerGlobale(parametres);
		// A null array is treated like an empty one, so every parameter falls into its missing
		// branch.
		int vNbParametres = parametres != null ? parametres.length : 0;
		if(vNbParametres > 0)
		{
			vWD_nIDAlerte = parametres[0];
		}
		else
		{
			vWD_nIDAlerte = null;
			erreurPassageParametreFenetre(vNbParametres,1);
		}
		super.ajouterVariableGlobale("nIDAlerte", vWD_nIDAlerte);
		if(1 < vNbParametres)
		{
			vWD_nDistance = parametres[1];
		}
		else
		{
			vWD_nDistance = null;
			erreurPassageParametreFenetre(vNbParametres,2);
		}
		super.ajouterVariableGlobale("nDistance", vWD_nDistance);
		if(2 < vNbParametres)
		{
			vWD_nIDBalise = parametres[2];
		}
		else
		{
			vWD_nIDBalise = null;
			erreurPassageParametreFenetre(vNbParametres,3);
		}
		super.ajouterVariableGlobale("nIDBalise", vWD_nIDBalise);
		if(3 < vNbParametres)
		{
			vWD_sType = parametres[3];
		}
		else
		{
			vWD_sType = null;
			erreurPassageParametreFenetre(vNbParametres,4);
		}
		super.ajouterVariableGlobale("sType", vWD_sType);
		// gnDistance is a separate integer copy of the nDistance parameter. fWD_distancer and
		// fWD_modifierDistance change this copy, never the parameter.
		vWD_gnDistance = new WDEntier4();
		vWD_gnDistance.setValeur(vWD_nDistance);
		super.ajouterVariableGlobale("gnDistance", vWD_gnDistance);
		// gnX and gnY start empty here. init fills them from IMG_1's geometry before fWD_cercler
		// uses them as its drawing origin.
		vWD_gnX = new WDEntier4();
		super.ajouterVariableGlobale("gnX", vWD_gnX);
		vWD_gnY = new WDEntier4();
		super.ajouterVariableGlobale("gnY", vWD_gnY);
		// Scale factor that fWD_cercler multiplies by gnDistance/100 to get the latitude offset of
		// its test point.
		vWD_grCent = new WDReel();
		vWD_grCent.setValeur(0.00089932);
		super.ajouterVariableGlobale("grCent", vWD_grCent);
		// Holds the perimeter's own position, filled from the record's latitude and longitude
		// fields in init.
		vWD_gPosAlerte = new WDInstance(new WDGeoPosition());
		super.ajouterVariableGlobale("gPosAlerte", vWD_gPosAlerte);
	}

	/**
	 * Loads the perimeter record into the labels, the on/off switch and gPosAlerte while plane 1
	 * is shown, then switches to plane 2. Non-fatal errors go to the global RapportErreur
	 * procedure, and a WDException is passed to RapportException.
	 */
	@Override
	public void init()
	{
		super.init();
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_PLAN, 1);
			// Positions the current record of "perimetres" on key id = nIDAlerte. Every
			// getRubriqueSansCasseNiAccent call below reads fields from that record.
			HfFunctions.readSeekFirst(HfFunctions.openFile("perimetres"), HfFunctions.openKey("id"), vWD_nIDAlerte);
			// When no record has that id, the wait cursor is cleared, the user is told the service
			// is unavailable, and the window is asked to close.
			if(HfFunctions.found().getBoolean() == false)
			{
				CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
				GWDCPCOL_ProceduresGlobales.fWD_informer( new WDChaineU("Le service est momentan\u00e9ment indisponible, veuillez r\u00e9essayer ult\u00e9rieurement"));
				WindowFunctions.closeWindow();
			} // Fin Si
			mWD_ZM_1.mWD_LIB_Nom.setValeur((HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent( "nom")));
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, mWD_ZM_1.mWD_LIB_Nom);
			mWD_ZM_1.mWD_LIB_Adresse.setValeur((HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent( "adresse")));
			// The distance label is built by concatenating a fixed prefix, the record's distance
			// field and a fixed suffix. fWD_modifierDistance rebuilds it the same way from the
			// selector.
			mWD_ZM_1.mWD_LIB_Distance.setValeur( new WDChaineU( WDContexte.compact("3FA6C6779877525B50E9F49D5A89CC80")).opPlus((HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent( "distance"))).opPlus( WDContexte.compact("345660B8453FE4E19E2F43C99A5A3656")));
			mWD_ZM_1.mWD_LIB_Plages.setValeur( new WDChaineU( WDContexte.compact("95E61EAB77400384FA65798751BF355B540153538E404BA553A46911CC86FF01")).opPlus((HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent( "plages"))));
			// The "activee" field picks one of two label/color pairs for the first option of the
			// switch and sets its checked state. fWD_activation applies the same two pairs after a
			// successful change.
			if((HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent( "activee").getBoolean()) == true)
			{
				mWD_ZM_1.mWD_INT_Actif.get( 1).setProp(EWDPropriete.PROP_LIBELLE,WDContexte.compact("E68E48001BE8E9E76A98F338235EF8DF"));
				mWD_ZM_1.mWD_INT_Actif.get( 1).setProp(EWDPropriete.PROP_COULEUR,0x8000);
				mWD_ZM_1.mWD_INT_Actif.setValeur( true);
			}
			else
			{
				mWD_ZM_1.mWD_INT_Actif.get( 1).setProp(EWDPropriete.PROP_LIBELLE,WDContexte.compact("3A8AFE8F9A83214ABDF1C2B11650F2FA"));
				mWD_ZM_1.mWD_INT_Actif.get( 1).setProp(EWDPropriete.PROP_COULEUR,0x80);
				mWD_ZM_1.mWD_INT_Actif.setValeur( false);
			} // Fin Si
			vWD_gPosAlerte.setProp(EWDPropriete.PROP_LATITUDE, (HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent( "latitude")));
			vWD_gPosAlerte.setProp(EWDPropriete.PROP_LONGITUDE, (HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent( "longitude")));
			// gnX is (column + width) / 2 of IMG_1. For example, column 20 and width 280 give 150.
			// gnY is derived the same way from row and height.
			vWD_gnX.setValeur(mWD_IMG_1.getProp(EWDPropriete.PROP_COLONNE).opPlus(mWD_IMG_1.getProp(EWDPropriete.PROP_LARGEUR)).opDiv(2));
			vWD_gnY.setValeur(mWD_IMG_1.getProp(EWDPropriete.PROP_LIGNE).opPlus(mWD_IMG_1.getProp(EWDPropriete.PROP_HAUTEUR)).opDiv(2));
			WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_PLAN, 2);
			CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
		}
		catch(WDException e)
			{
			e.executerProcedureWL( "COL_Proc\u00e9duresGlobales.RapportException");
		}
	}

	@Override
	public void activerEcoute()
	{
	}

	/**
	 * Toggles the perimeter on or off after the switch has changed. The switch's new value is sent
	 * to the server, and the local record and the perimeters window are updated when the reply is
	 * "OK".
	 */
	public void fWD_activation()
	{
		initExecProcLocale("Activation");
		try
		{
			WDObjet vWD_Table = WDVarNonAllouee.ref;			
			WDVarNonAllouee vWD_Rapport = WDVarNonAllouee.ref;
			CursorFunctions.setWaitCursorState(new WDBooleen(true).getInt());
			// Activation needs at least one row in "perimetres_jours" for this perimeter. Without
			// one, the switch is flipped back to its previous value, a message is shown and
			// nothing is sent.
			HfFunctions.readSeekFirst(HfFunctions.openFile("perimetres_jours"), HfFunctions.openKey("idperimetre"), vWD_nIDAlerte);
			if( ! ((Boolean) HfFunctions.found().getBoolean()).booleanValue())
			{
				CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
				mWD_ZM_1.mWD_INT_Actif.setValeur( (!mWD_ZM_1.mWD_INT_Actif.getBoolean()));
				WindowFunctions.setNextTitle( WDContexte.compact("B8C02FE47C1DDAA7266A557F13D379F809285DDC8F8DF3E9B75DDFB5508D54EB"));
				DialogFunctions.showMessage("Pour activer ce p\u00e9rim\u00e8tre vous devez d\u00e9finir au moins une plage horaire");
				// Clears the title set just before, so it does not carry over to the next dialog.
				WindowFunctions.setNextTitle("");
				return;
			} // Fin Si
			// The request carries the perimeter id and the switch's current value under two fixed
			// keys.
			WDObjet vWD_345647B1 = new WDTableauAssociatif( new WDChaineU(""));
			vWD_345647B1.get( WDContexte.compact("F429FAF15E8CA2C119A8D717EF970168")).setValeur(vWD_nIDAlerte);
			vWD_345647B1.get( WDContexte.compact("F1651878325478438B6BD4CDC5663222")).setValeur(mWD_ZM_1.mWD_INT_Actif);
			vWD_Table = new WDTableauSimple(new int[] {0}, 16);
			vWD_Table.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query( new WDChaineU( WDContexte.compact("01B1B570E395AF06DFD07B0B80E5BFD3")), vWD_345647B1));
			CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
			// Only element 1 of the reply is checked. Any value other than "OK" leaves the record
			// and the switch label unchanged and informs the user instead.
			if((vWD_Table.get( 1).opEgal( "OK")) == true)
			{
				// The record is sought again before it is modified, because the current record of
				// "perimetres" may have moved since init.
				HfFunctions.readSeekFirst(HfFunctions.openFile("perimetres"), HfFunctions.openKey("id"), vWD_nIDAlerte);
				if( ((Boolean) HfFunctions.found().getBoolean()).booleanValue())
				{
					HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent( "activee").setValeur( mWD_ZM_1.mWD_INT_Actif);
					HfFunctions.modifyRecord();
				} // Fin Si
				if( ((Boolean) mWD_ZM_1.mWD_INT_Actif.getBoolean()).booleanValue())
				{
					mWD_ZM_1.mWD_INT_Actif.get( 1).setProp(EWDPropriete.PROP_LIBELLE,WDContexte.compact("E68E48001BE8E9E76A98F338235EF8DF"));
					mWD_ZM_1.mWD_INT_Actif.get( 1).setProp(EWDPropriete.PROP_COULEUR,0x8000);
					// Mirrors the new state into the current row of the perimeters window: the
					// text goes into ATT_Actif and the color into ATT_Couleur.
					GWDPSloomer.instance.openPerimetres().mWD_ZR_1.mWD_ATT_Actif.setValeur( WDContexte.compact("10FB581A8966977E87227D8C1394A3C8E5D09BDD2554A698DAA4E575BC61FCC6"));
					GWDPSloomer.instance.openPerimetres().mWD_ZR_1.mWD_ATT_Couleur.setValeur( 0x8000);
				}
				else
				{
					mWD_ZM_1.mWD_INT_Actif.get( 1).setProp(EWDPropriete.PROP_LIBELLE,WDContexte.compact("3A8AFE8F9A83214ABDF1C2B11650F2FA"));
					mWD_ZM_1.mWD_INT_Actif.get( 1).setProp(EWDPropriete.PROP_COULEUR,0x80);
					GWDPSloomer.instance.openPerimetres().mWD_ZR_1.mWD_ATT_Actif.setValeur( WDContexte.compact("B38AB7BCD8791FD9394520422A65A46E3728CCA8BDFF93FE0BE56FF701C8C126"));
					GWDPSloomer.instance.openPerimetres().mWD_ZR_1.mWD_ATT_Couleur.setValeur( 0x80);
				} // Fin Si
				MessageFunctions.show( WDContexte.compact("44C7F8D99012CDAFF387FB83B3666BA825AAE5D930726C8F2D0B957FEC73965C"));
			}
			else
			{
				GWDCPCOL_ProceduresGlobales.fWD_informer( new WDChaineU("Le service est momentan\u00e9ment indisponible, veuillez r\u00e9essayer ult\u00e9rieurement"));
			} // Fin Si
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Draws on IMG_1 a circle whose pixel radius matches gnDistance at the current map scale, with
	 * a 20-pixel cross at (gnX, gnY). It reads the map position under that pixel and shifts its
	 * latitude by gnDistance / 100 * grCent. For example, 500 gives 5 * 0.00089932 = 0.0044966. It
	 * then asks the map for information on the shifted point.
	 */
	public void fWD_cercler()
	{
		initExecProcLocale("Cercler");
		try
		{
			WDVarNonAllouee vWD_Table = WDVarNonAllouee.ref;			
			WDVarNonAllouee vWD_nD = WDVarNonAllouee.ref;
			WDObjet vWD_c = new WDChaineU();			
			WDObjet vWD_rAlt = new WDEntier4();			
			WDObjet vWD_nSup = new WDEntier4();
			WDObjet vWD_posCentre = new WDInstance(new WDGeoPosition());
			vWD_posCentre.setValeur(MapFunctions.getPositionAtXY(mWD_CARTE_1, vWD_gnX.getInt(), vWD_gnY.getInt()));
			WDObjet vWD_posTest = new WDInstance(new WDGeoPosition());
			vWD_posTest.setProp(EWDPropriete.PROP_LATITUDE,(vWD_posCentre.getProp(EWDPropriete.PROP_LATITUDE).opMoins(vWD_gnDistance.opDiv(100).opMult(vWD_grCent))));
			vWD_posTest.setProp(EWDPropriete.PROP_LONGITUDE,vWD_posCentre.getProp(EWDPropriete.PROP_LONGITUDE));
			vWD_c.setValeur(MapFunctions.getPositionInfo(mWD_CARTE_1, vWD_posTest));
			// Field 2 of the tab-separated text from getPositionInfo is converted to a number. The
			// radius nSup is gnY minus that value. For example, gnY 200 and field 2 of 140 give a
			// radius of 60.
			vWD_rAlt.setValeur(StringFunctions.toReal(StringFunctions.extract(vWD_c, 2, new WDChaineU("\t"))));
			vWD_nSup.setValeur(vWD_gnY.opMoins(vWD_rAlt));
			ImageFunctions.selectImage(mWD_IMG_1,2);
			ImageFunctions.setImageVisible( 0x100);
			ImageFunctions.setPen( 0xFF,0,3,50);
			ImageFunctions.setBackground( 0x9999FF,0,0,50);
			// The ellipse's bounding box is the square from (gnX-nSup, gnY-nSup) to (gnX+nSup,
			// gnY+nSup), so it is drawn as a circle around the cross.
			ImageFunctions.drawEllipse(vWD_gnX.opMoins(vWD_nSup).getInt(),vWD_gnY.opMoins(vWD_nSup).getInt(),vWD_gnX.opPlus(vWD_nSup).getInt(),vWD_gnY.opPlus(vWD_nSup).getInt());
			ImageFunctions.drawLine(vWD_gnX.getInt(),vWD_gnY.opMoins(10).getInt(),vWD_gnX.getInt(),vWD_gnY.opPlus(10).getInt());
			ImageFunctions.drawLine(vWD_gnX.opMoins(10).getInt(),vWD_gnY.getInt(),vWD_gnX.opPlus(10).getInt(),vWD_gnY.getInt());
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Asks for a new name in a dialog and continues only when the dialog returns 1. It then sends
	 * the name, the fixed value "m" and the id to the server. On "OK" it updates the local record,
	 * the name label, the perimeters window row and this window's title.
	 */
	public void fWD_changerNom()
	{
		initExecProcLocale("ChangerNom");
		try
		{
			WDChaineU vWD_Nom = new WDChaineU();
			// vWD_Nom receives the text entered in the dialog, so it is still empty when the
			// request is built only if the user entered nothing.
			if((DialogFunctions.showDialog( WDContexte.compact("A08B1579153D4DC34EC387F55757FB45"), vWD_Nom).opEgal( 1)) == true)
			{
				CursorFunctions.setWaitCursorState(new WDBooleen(true).getInt());
				WDObjet vWD_Table = WDVarNonAllouee.ref;				
				WDObjet vWD_345647B1 = new WDTableauAssociatif( new WDChaineU(""));
				vWD_345647B1.get( WDContexte.compact("BD94B0BA050E66D5025CC55C20E161D1")).setValeur(vWD_Nom);
				vWD_345647B1.get( WDContexte.compact("7E1F975970A4071AAC6BCACF11DBE43B")).setValeur( "m");
				vWD_345647B1.get( WDContexte.compact("F429FAF15E8CA2C119A8D717EF970168")).setValeur(vWD_nIDAlerte);
				WDVarNonAllouee vWD_Rapport = WDVarNonAllouee.ref;
				vWD_Table = new WDTableauSimple(new int[] {0}, 16);
				vWD_Table.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query( new WDChaineU( WDContexte.compact("36EDA817874AF58C4327A873108AD004")), vWD_345647B1));
				CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
				if((vWD_Table.get( 1).opEgal( "OK")) == true)
				{
					HfFunctions.readSeekFirst(HfFunctions.openFile("perimetres"), HfFunctions.openKey("id"), vWD_nIDAlerte);
					if( ((Boolean) HfFunctions.found().getBoolean()).booleanValue())
					{
						HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent( "nom").setValeur( vWD_Nom);
						HfFunctions.modifyRecord();
					} // Fin Si
					mWD_ZM_1.mWD_LIB_Nom.setValeur( vWD_Nom);
					GWDPSloomer.instance.openPerimetres().mWD_ZR_1.mWD_ATT_Nom.setValeur( vWD_Nom);
					WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, vWD_Nom);
					MessageFunctions.show( WDContexte.compact("58FCBA6D32D9CEC9E26D8A08D8A426F554F49F2FF404E88E1088321DA5013A7B"));
				}
				else
				{
					GWDCPCOL_ProceduresGlobales.fWD_informer( new WDChaineU("Le service est momentan\u00e9ment indisponible, veuillez r\u00e9essayer ult\u00e9rieurement"));
				} // Fin Si
			} // Fin Si
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Adds nD, which may be negative, to gnDistance, shows the result with the distance suffix in
	 * LIB_D and redraws the circle. For example, 500 with nD = -100 gives 400. Nothing is stored
	 * here; only fWD_modifierDistance writes the distance to the record.
	 */
	public void fWD_distancer(WDObjet vWD_nD)
	{
		initExecProcLocale("Distancer");
		try
		{
			vWD_gnDistance.setValeur(vWD_gnDistance.opPlus(vWD_nD));
			mWD_LIB_D.setValeur(vWD_gnDistance.opPlus( WDContexte.compact("345660B8453FE4E19E2F43C99A5A3656")));
			fWD_cercler();
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Sends the value of SEL_1 as the new distance for this perimeter. Whatever the outcome, it
	 * ends on plane 2 with the wait cursor cleared.
	 */
	public void fWD_modifierDistance()
	{
		initExecProcLocale("ModifierDistance");
		try
		{
			WDObjet vWD_Table = WDVarNonAllouee.ref;			
			WDVarNonAllouee vWD_Rapport = WDVarNonAllouee.ref;
			CursorFunctions.setWaitCursorState(new WDBooleen(true).getInt());
			WDObjet vWD_345647B1 = new WDTableauAssociatif( new WDChaineU(""));
			vWD_345647B1.get( WDContexte.compact("90228008ACBDCCA78358A89EE38D05E8")).setValeur(mWD_SEL_1);
			vWD_345647B1.get( WDContexte.compact("F429FAF15E8CA2C119A8D717EF970168")).setValeur(vWD_nIDAlerte);
			vWD_Table = new WDTableauSimple(new int[] {0}, 16);
			vWD_Table.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query( new WDChaineU( WDContexte.compact("00187865B2EBD5AF0EA37C23D4D5C2A2")), vWD_345647B1));
			// On any reply other than "OK", SEL_1 is reset to gnDistance, the last value accepted,
			// so the selector does not show a distance that was never stored.
			if((vWD_Table.get( 1).opDiff( "OK")) == true)
			{
				CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
				GWDCPCOL_ProceduresGlobales.fWD_informer( new WDChaineU("Le service est momentan\u00e9ment indisponible, veuillez r\u00e9essayer ult\u00e9rieurement"));
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, 2);
				mWD_SEL_1.setValeur(vWD_gnDistance);
				WindowFunctions.setNextTitle("");
				return;
			} // Fin Si
			// gnDistance is only updated after the server has accepted the value, so later
			// fWD_distancer steps start from the stored distance.
			vWD_gnDistance.setValeur(mWD_SEL_1);
			HfFunctions.readSeekFirst(HfFunctions.openFile("perimetres"), HfFunctions.openKey("id"), vWD_nIDAlerte);
			if( ((Boolean) HfFunctions.found().getBoolean()).booleanValue())
			{
				HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent( "distance").setValeur( mWD_SEL_1);
				HfFunctions.modifyRecord();
			} // Fin Si
			mWD_ZM_1.mWD_LIB_Distance.setValeur( new WDChaineU( WDContexte.compact("3FA6C6779877525B50E9F49D5A89CC80")).opPlus(mWD_SEL_1).opPlus( WDContexte.compact("345660B8453FE4E19E2F43C99A5A3656")));
			// The perimeters window gets both the formatted text (ATT_Distance) and the raw number
			// (ATT_DistNum).
			GWDPSloomer.instance.openPerimetres().mWD_ZR_1.mWD_ATT_Distance.setValeur( new WDChaineU( WDContexte.compact("3FA6C6779877525B50E9F49D5A89CC80")).opPlus(mWD_SEL_1).opPlus( WDContexte.compact("345660B8453FE4E19E2F43C99A5A3656")));
			GWDPSloomer.instance.openPerimetres().mWD_ZR_1.mWD_ATT_DistNum.setValeur( mWD_SEL_1);
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, 2);
			CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
			MessageFunctions.show( WDContexte.compact("687E37ACBAADF829274CDB8238C3482B374566BDEBBEE4922CFA609AE4A41AF10D6DF6291FE1314B9A4EBDFECA1C43B0"));
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Sets the window's fixed properties, then initialises each control and registers it under the
	 * name given. The controls are handled in the same order as in creerChamps. The action bar is
	 * attached with ajouterActionBar rather than ajouter, and terminerInitialisation runs last,
	 * after every control has been added.
	 */
	@Override
	public void initialiserObjet()
	{
		super.setQuid(3013616522080948369L);
		super.setChecksum("-1174867748");
		super.setNom("FEN_P\u00e9rim\u00e8tre");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setCouleur(0);
		super.setCouleurFond(0xffffff);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,416);
		// This placeholder title stays until init replaces it with the perimeter's name.
		super.setTitre("Chargement ...");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 1, 0, 1);
		super.setCouleurTexteAutomatique(0xf4000000);
		super.setCouleurBarreSysteme(0xff000001);
		activerEcoute();
		mWD_ZM_1.initialiserObjet();
		super.ajouter("ZM_1",mWD_ZM_1);
		mWD_LIB_SansNom1.initialiserObjet();
		super.ajouter("LIB_SansNom1",mWD_LIB_SansNom1);
		mWD_LIB_SansNom2.initialiserObjet();
		super.ajouter("LIB_SansNom2",mWD_LIB_SansNom2);
		mWD_SEL_1.initialiserObjet();
		super.ajouter("SEL_1",mWD_SEL_1);
		mWD_BTN_Saisir_une_adresse.initialiserObjet();
		super.ajouter("BTN_Saisir_une_adresse",mWD_BTN_Saisir_une_adresse);
		mWD_BTN_Recuperer_ma_position.initialiserObjet();
		super.ajouter("BTN_R\u00e9cup\u00e9rer_ma_position",mWD_BTN_Recuperer_ma_position);
		mWD_BTN_Pointer_sur_la_carte.initialiserObjet();
		super.ajouter("BTN_Pointer_sur_la_carte",mWD_BTN_Pointer_sur_la_carte);
		mWD_CARTE_1.initialiserObjet();
		super.ajouter("CARTE_1",mWD_CARTE_1);
		mWD_IMG_1.initialiserObjet();
		super.ajouter("IMG_1",mWD_IMG_1);
		mWD_LIB_D.initialiserObjet();
		super.ajouter("LIB_D",mWD_LIB_D);
		mWD_BTN_Moins.initialiserObjet();
		super.ajouter("BTN_Moins",mWD_BTN_Moins);
		mWD_BTN_Plus.initialiserObjet();
		super.ajouter("BTN_Plus",mWD_BTN_Plus);
		mWD_BTN_Valider_distance.initialiserObjet();
		super.ajouter("BTN_Valider_distance",mWD_BTN_Valider_distance);
		mWD_BTN_Valider_adresse.initialiserObjet();
		super.ajouter("BTN_Valider_adresse",mWD_BTN_Valider_adresse);
		mWD_BTN_Accueil.initialiserObjet();
		super.ajouter("BTN_Accueil",mWD_BTN_Accueil);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		super.terminerInitialisation();
	}

	@Override
	public int getModeActionBar()
	{
		return 1;
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	@Override
	public boolean isAvecChampCarteV2()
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

	@Override
	public String getNomGabarit()
	{
		return "210 MATERIAL DESIGN BLUE#WM";
	}

	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}

	/**
	 * Each global below is a shared unallocated reference until declarerGlobale assigns it. Before
	 * that, none of them holds a usable value.
	 */
	public WDObjet vWD_nIDAlerte = WDVarNonAllouee.ref;
	public WDObjet vWD_nDistance = WDVarNonAllouee.ref;
	public WDObjet vWD_nIDBalise = WDVarNonAllouee.ref;
	public WDObjet vWD_sType = WDVarNonAllouee.ref;
	public WDObjet vWD_gnDistance= WDVarNonAllouee.ref;
	public WDObjet vWD_gnX = WDVarNonAllouee.ref;
	public WDObjet vWD_gnY = WDVarNonAllouee.ref;
	public WDObjet vWD_grCent = WDVarNonAllouee.ref;
	public WDObjet vWD_gPosAlerte = WDVarNonAllouee.ref;
	/**
	 * Control fields are created in creerChamps and configured in initialiserObjet. The procedures
	 * above reach them directly, for example through mWD_ZM_1 for the record labels and the
	 * switch.
	 */
	public GWDFFEN_Perimetre$GWDSEL_1 mWD_SEL_1;
	public GWDFFEN_Perimetre$GWDCARTE_1 mWD_CARTE_1;
	public GWDFFEN_Perimetre$GWDIMG_1 mWD_IMG_1;
	public GWDFFEN_Perimetre$GWDLIB_D mWD_LIB_D;
	public GWDFFEN_Perimetre$GWDBTN_Saisir_une_adresse mWD_BTN_Saisir_une_adresse;
	public GWDFFEN_Perimetre$GWDBTN_Recuperer_ma_position mWD_BTN_Recuperer_ma_position;
	public GWDFFEN_Perimetre$GWDBTN_Pointer_sur_la_carte mWD_BTN_Pointer_sur_la_carte;
	public GWDFFEN_Perimetre$GWDLIB_SansNom1 mWD_LIB_SansNom1;
	public GWDFFEN_Perimetre$GWDLIB_SansNom2 mWD_LIB_SansNom2;
	public GWDFFEN_Perimetre$GWDZM_1 mWD_ZM_1;
	public GWDFFEN_Perimetre$GWDBTN_Accueil mWD_BTN_Accueil;
	public GWDFFEN_Perimetre$GWDBTN_Moins mWD_BTN_Moins;
	public GWDFFEN_Perimetre$GWDBTN_Plus mWD_BTN_Plus;
	public GWDFFEN_Perimetre$GWDBTN_Valider_distance mWD_BTN_Valider_distance;
	public GWDFFEN_Perimetre$GWDBTN_Valider_adresse mWD_BTN_Valider_adresse;
	public GWDFFEN_Perimetre$GWDACTB_ActionBar mWD_ACTB_ActionBar;
}
