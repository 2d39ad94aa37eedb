/*
 * A row button of ZR_1. initialiserObjet calls activerEcoute to enable its click listener before
 * terminerInitialisation. Each click runs the base handler, then hands the row's ATT_ID attribute
 * to the window's fWD_appeler.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Button of a FEN_Balises.ZR_1 row: calls the number of the row's beacon.
 */
class GWDFFEN_Balises$GWDZR_1$GWDBTN_Appeler extends WDBouton
{
	final GWDFFEN_Balises$GWDZR_1 zone;

	GWDFFEN_Balises$GWDZR_1$GWDBTN_Appeler(GWDFFEN_Balises$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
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
		// Non-fatal errors raised from here go to RapportErreur, and a thrown WDException goes to
		// RapportException in the catch below.
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			// The window is reached through the zone, so the zone must be the one built by
			// FEN_Balises.
			zone.fenetreBalises.fWD_appeler(zone.mWD_ATT_ID);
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
		super.setFenetre(zone.fenetreBalises.getWDFenetreThis());
		super.setNom("BTN_Appeler");
		super.setType(4);
		super.setLibelle("Appeler");
		// At x 232 with width 80, the button ends at x 312, the same right edge as the 232-wide
		// labels that start at x 80. This leaves an 8 px margin in the 320-wide row.
		super.setPositionInitiale(232, 144);
		super.setTailleInitiale(80, 40);
		super.setPlan(0);
		super.setVisibleInitial(true);
		activerEcoute();
		super.terminerInitialisation();
	}
}
