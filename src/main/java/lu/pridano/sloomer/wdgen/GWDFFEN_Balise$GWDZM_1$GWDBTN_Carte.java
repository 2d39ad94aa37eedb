/*
 * Defines the "Carte" button of zone ZM_1 that opens the FEN_Live window when clicked.
 * initialiserObjet applies the layout and registers the click listener, and clicSurBoutonGauche
 * then runs the inherited click code before opening the window under automatic non-fatal error
 * handling.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Button BTN_Carte of ZM_1 on FEN_Balise (row 5): opens the live map of the beacons, FEN_Live.
 */
class GWDFFEN_Balise$GWDZM_1$GWDBTN_Carte extends WDBouton
{
	final GWDFFEN_Balise$GWDZM_1 zone;

	// Constructeur
	GWDFFEN_Balise$GWDZM_1$GWDBTN_Carte(GWDFFEN_Balise$GWDZM_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void activerEcoute()
	{
		// Registers only a click listener; without it clicSurBoutonGauche would not be reached.
		super.activerEcouteurClic();
	}

	@Override
	public void clicSurBoutonGauche()
	{
		super.clicSurBoutonGauche();
		// Enables automatic handling of non-fatal errors for this click, routed to the named
		// global error-report procedure, before the window is opened.
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			// Opens the FEN_Live instance held by GWDPSloomer.instance and passes an empty
			// argument array, so the window receives no parameters.
			WindowFunctions.openWindow(GWDPSloomer.instance.mWD_FEN_Live, new WDObjet[0]);
		}
		catch (WDException e)
		{
			// A WDException from the open is not rethrown; it is handed to the global
			// exception-report procedure and the click ends there.
			e.executerProcedureWL("COL_Proc\u00e9duresGlobales.RapportException");
		}
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.balise.getWDFenetreThis());
		super.setNom("BTN_Carte");
		super.setType(4);
		super.setLibelle("Carte");
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setEtatInitial(0);
		// Starts at x 268, 4 pixels past the 264 right edge of the Aide buttons placed at x 228.
		super.setPositionInitiale(268, 4);
		super.setTailleInitiale(36, 38);
		super.setPlan(0);
		super.setTailleMin(0, 0);
		super.setTailleMax(2147483647, 2147483647);
		super.setVisibleInitial(true);
		super.setAltitude(3);
		// Listening is switched on before terminerInitialisation so the button reacts from its
		// first display.
		activerEcoute();
		super.terminerInitialisation();
	}
}
