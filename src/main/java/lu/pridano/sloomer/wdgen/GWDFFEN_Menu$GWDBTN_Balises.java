/*
 * Defines the button that leads from FEN_Menu to FEN_Balises. initialiserObjet binds it to
 * FEN_Menu's window and enables click listening. clicSurBoutonGauche opens FEN_Balises with no
 * parameters. Its text starts as Balises until FEN_Menu.init replaces it.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Button BTN_Balises of FEN_Menu: its caption is the number of beacons, a click opens FEN_Balises.
 */
class GWDFFEN_Menu$GWDBTN_Balises extends WDBouton
{
	final GWDFFEN_Menu fenetreMenu;

	// Constructeur
	GWDFFEN_Menu$GWDBTN_Balises(GWDFFEN_Menu menu)
	{
		super();
		// Read only in initialiserObjet, which FEN_Menu calls after its creerChamps has built this
		// button.
		this.fenetreMenu = menu;
	}

	@Override
	public void activerEcoute()
	{
		super.activerEcouteurClic();
	}

	@Override
	public void clicSurBoutonGauche()
	{
		super.clicSurBoutonGauche();
		// Non-fatal errors go to the named report procedure; a thrown WDException goes to
		// RapportException, and then no window opens.
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_ProcéduresGlobales.RapportErreur");
		try
		{
			WindowFunctions.openWindow(GWDPSloomer.instance.mWD_FEN_Balises, new WDObjet[] {});
		}
		catch (WDException e)
		{
			e.executerProcedureWL("COL_ProcéduresGlobales.RapportException");
		}
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(this.fenetreMenu.getWDFenetreThis());
		super.setNom("BTN_Balises");
		super.setType(4);
		super.setLibelle("Balises");
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setNavigable(true);
		super.setEtatInitial(0);
		super.setPositionInitiale(8, 8);
		super.setTailleInitiale(304, 48);
		super.setPlan(0);
		super.setTailleMin(0, 0);
		super.setTailleMax(2147483647, 2147483647);
		super.setVisibleInitial(true);
		super.setAltitude(1);
		super.setNumTab(1);
		activerEcoute();
		super.terminerInitialisation();
	}
}
