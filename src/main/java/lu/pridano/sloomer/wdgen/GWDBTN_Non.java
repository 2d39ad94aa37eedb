/*
 * Button BTN_Non of the live window, placed right of BTN_Oui on plan 3, with its click listener
 * enabled before initialisation finishes. A click first installs automatic non-fatal error
 * handling that names the global error report procedure, then closes the window. Any WDException
 * raised there is passed to the global exception report procedure.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Button BTN_Non of FEN_Live: stops live tracking and closes the window.
 */
class GWDBTN_Non extends WDBouton
{
	final GWDFFEN_Live fenetreLive;

	GWDBTN_Non(GWDFFEN_Live fenetre)
	{
		super();
		fenetreLive = fenetre;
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
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			WindowFunctions.closeWindow();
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
		super.setFenetre(fenetreLive.getWDFenetreThis());
		super.setNom("BTN_Non");
		super.setType(4);
		super.setLibelle("Non");
		super.setPositionInitiale(164, 176);
		super.setTailleInitiale(148, 48);
		super.setPlan(3);
		super.setVisibleInitial(true);
		// Enables the click listener before terminerInitialisation, as the last setup step before
		// the button is finished.
		activerEcoute();
		super.terminerInitialisation();
	}
}
