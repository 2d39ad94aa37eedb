/*
 * Builds the home window with one button and, in init, looks up the current user by id in the
 * local users file. When the user is found, the button's value becomes that user's balises field;
 * otherwise the button keeps its design caption, Balises. creerChamps must run before
 * initialiserObjet, which configures and adds the button.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.HfFunctions;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Window FEN_Menu, the home window: BTN_Balises shows the number of beacons and opens FEN_Balises.
 */
public class GWDFFEN_Menu extends WDFenetre
{
	public GWDFFEN_Menu$GWDBTN_Balises mWD_BTN_Balises;

	// Constructeur
	public GWDFFEN_Menu()
	{
		super();
	}

	protected void creerChamps()
	{
		// Only built here; it is configured later in initialiserObjet.
		mWD_BTN_Balises = new GWDFFEN_Menu$GWDBTN_Balises(this);
	}

	public void activerEcoute()
	{
	}

	public void init()
	{
		try
		{
			super.init();
			// Non-fatal errors from the lookup go to the named procedure. A thrown WDException is
			// reported below and leaves the caption unchanged.
			WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1,"COL_ProcéduresGlobales.RapportErreur");
			try
			{
				// Nombre de balises de l'utilisateur (FEN_Balises le remplace après synchronisation)
				HfFunctions.readSeekFirst(HfFunctions.openFile("users"), HfFunctions.openKey("id"), GWDPSloomer.vWD_gnUser);
				// found reports the outcome of the readSeekFirst just above on the users file,
				// keyed by GWDPSloomer.vWD_gnUser.
				if (HfFunctions.found().getBoolean())
				{
					mWD_BTN_Balises.setValeur(HfFunctions.openFile("users").getRubriqueSansCasseNiAccent("balises"));
				}
			}
			catch(WDException exception)
			{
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
		super.setNom("FEN_Menu");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setCouleur(0x0);
		super.setCouleurFond(0xffffff);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320,416);
		super.setTitre("Sloomer");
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

		mWD_BTN_Balises.initialiserObjet();
		super.ajouter("BTN_Balises", mWD_BTN_Balises);

		super.terminerInitialisation();
	}

	/**
	 * Display getters: none reads state, and each returns a fixed value.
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
