/*
 * Builds the FEN_Plages looper on plane 1 and reacts to row selection. initialiserObjet sets its
 * layout and enables the selection listener, then initializes and registers each attribute and
 * label. On selection the row ID goes to the window variable vWD_gnIDPlage, and the record with
 * that ID is sought in the file chosen from vWD_sOrigine. Its columns are parsed into the form
 * fields, and the window switches to plane 2.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.support.HfFunctions;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * Looper ZR_1 of FEN_Plages: one row per time range. Selecting a row loads that range into the
 * fields of planes 2 and 3, where BTN_Valider_distance saves it.
 */
class GWDFFEN_Plages$GWDZR_1 extends WDZoneRepetee
{
	/**
	 * Owning window; it is assigned after the field initializers below have run, which works
	 * because the sub-objects read it only later, in initialiserObjet.
	 */
	final GWDFFEN_Plages fenetrePlages;

	// The attributes in the column order of the rows that FEN_Plages adds, then the fields
	public GWDFFEN_Plages$GWDZR_1$GWDATT_ID mWD_ATT_ID = new GWDFFEN_Plages$GWDZR_1$GWDATT_ID(this);
	public GWDFFEN_Plages$GWDZR_1$GWDATT_Nom mWD_ATT_Nom = new GWDFFEN_Plages$GWDZR_1$GWDATT_Nom(this);
	public GWDFFEN_Plages$GWDZR_1$GWDATT_Jours mWD_ATT_Jours = new GWDFFEN_Plages$GWDZR_1$GWDATT_Jours(this);
	public GWDFFEN_Plages$GWDZR_1$GWDATT_Actif mWD_ATT_Actif = new GWDFFEN_Plages$GWDZR_1$GWDATT_Actif(this);
	public GWDFFEN_Plages$GWDZR_1$GWDATT_Couleur mWD_ATT_Couleur = new GWDFFEN_Plages$GWDZR_1$GWDATT_Couleur(this);
	public GWDFFEN_Plages$GWDZR_1$GWDLIB_Nom mWD_LIB_Nom = new GWDFFEN_Plages$GWDZR_1$GWDLIB_Nom(this);
	public GWDFFEN_Plages$GWDZR_1$GWDLIB_Jours mWD_LIB_Jours = new GWDFFEN_Plages$GWDZR_1$GWDLIB_Jours(this);
	public GWDFFEN_Plages$GWDZR_1$GWDLIB_Actif mWD_LIB_Actif = new GWDFFEN_Plages$GWDZR_1$GWDLIB_Actif(this);

	GWDFFEN_Plages$GWDZR_1(GWDFFEN_Plages fenetre)
	{
		super();
		fenetrePlages = fenetre;
	}

	@Override
	public void activerEcoute()
	{
		super.activerEcouteurSelection();
	}

	/**
	 * Also run by FEN_Plages.CréerPlage (event 33) on the row it has just added.
	 */
	@Override
	public void selectionLigne()
	{
		super.selectionLigne();
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			// The range of the row is read from perimetres_jours (origin "A") or iti_jours
			String sFichier = fenetrePlages.vWD_sOrigine.opEgal("A") ? "perimetres_jours" : "iti_jours";
			// Set before the seek, so the ID is kept even when no record matches.
			fenetrePlages.vWD_gnIDPlage.setValeur(mWD_ATT_ID);
			// Seeks the first record whose id key equals the row's ATT_ID; found() then tells
			// whether one exists.
			HfFunctions.readSeekFirst(HfFunctions.openFile(sFichier), HfFunctions.openKey("id"), mWD_ATT_ID);
			// When nothing matches, the form keeps the values of the range loaded before, yet the
			// window still switches to plane 2.
			if (HfFunctions.found().getBoolean())
			{
				fenetrePlages.mWD_SAI_Nom.setValeur(HfFunctions.openFile(sFichier).getRubriqueSansCasseNiAccent("nom"));
				fenetrePlages.mWD_INT_Actif.setValeur(HfFunctions.openFile(sFichier).getRubriqueSansCasseNiAccent("activee"));
				// Days are stored as digits 1 to 7 ("135"), one box of INT_Jours each
				String sJours = HfFunctions.openFile(sFichier).getRubriqueSansCasseNiAccent("jours").getString();
				// Any digit from 1 to 7 that is present turns its box on, so order and duplicates
				// do not matter: "72" and "277" both tick boxes 2 and 7, and an empty string
				// clears all seven.
				for (int i = 1; i <= 7; i++)
				{
					fenetrePlages.mWD_INT_Jours.get(i).setValeur(sJours.indexOf(String.valueOf(i)) >= 0);
				}
				// Hours are stored as 8 characters a slot, start then end ("0800120014001800")
				String sHeures = HfFunctions.openFile(sFichier).getRubriqueSansCasseNiAccent("heures").getString();
				WDObjet[] tabDe = { fenetrePlages.mWD_SAI_De1, fenetrePlages.mWD_SAI_De2, fenetrePlages.mWD_SAI_De3, fenetrePlages.mWD_SAI_De4 };
				WDObjet[] tabA = { fenetrePlages.mWD_SAI_A1, fenetrePlages.mWD_SAI_A2, fenetrePlages.mWD_SAI_A3, fenetrePlages.mWD_SAI_A4 };
				for (int i = 0; i < 4; i++)
				{
					// A slot counts only if all 8 of its characters exist: with 12 characters slot
					// 0 is filled, slot 1 (which needs 16) is cleared and its 4 extra characters
					// are ignored, and characters after the 32nd are never read.
					boolean bCreneau = sHeures.length() >= 8 * i + 8;
					tabDe[i].setValeur(bCreneau ? sHeures.substring(8 * i, 8 * i + 4) : "");
					tabA[i].setValeur(bCreneau ? sHeures.substring(8 * i + 4, 8 * i + 8) : "");
				}
			}
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, 2);
		}
		catch (WDException e)
		{
			e.executerProcedureWL("COL_Proc\u00e9duresGlobales.RapportException");
		}
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePlages.getWDFenetreThis());
		super.setNom("ZR_1");
		super.setType(30);
		super.setLibelle("Zone r\u00e9p\u00e9t\u00e9e");
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 370);
		super.setPlan(1);
		super.setVisibleInitial(true);
		// The listener is enabled before the sub-objects are built, and terminerInitialisation
		// comes last, once everything is registered.
		activerEcoute();
		initialiserSousObjets();
		super.terminerInitialisation();
	}

	@Override
	public void initialiserSousObjets()
	{
		super.initialiserSousObjets();
		// Each sub-object is initialized before it is added, and the five attributes are
		// registered before the three labels that some of them bind to.
		mWD_ATT_ID.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_ID);
		mWD_ATT_Nom.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_Nom);
		mWD_ATT_Jours.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_Jours);
		mWD_ATT_Actif.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_Actif);
		mWD_ATT_Couleur.initialiserObjet();
		super.ajouterAttributZR(mWD_ATT_Couleur);
		mWD_LIB_Nom.initialiserObjet();
		super.ajouterChamp("LIB_Nom", mWD_LIB_Nom);
		mWD_LIB_Jours.initialiserObjet();
		super.ajouterChamp("LIB_Jours", mWD_LIB_Jours);
		mWD_LIB_Actif.initialiserObjet();
		super.ajouterChamp("LIB_Actif", mWD_LIB_Actif);
		// Called only after every declared attribute and field is registered.
		creerAttributAuto();
	}
}
