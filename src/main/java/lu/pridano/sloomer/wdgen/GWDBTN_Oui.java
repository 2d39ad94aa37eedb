/*
 * Button BTN_Oui of the live window, left of BTN_Non on plan 3, with its click listener enabled at
 * initialisation. A click installs non-fatal error handling through the global error report
 * procedure, then resets the window's gnTours counter to 0 and switches the current window to plan
 * 2. A WDException from these steps is passed to the global exception report procedure.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Button BTN_Oui of FEN_Live: goes on with live tracking.
 */
class GWDBTN_Oui extends WDBouton
{
	final GWDFFEN_Live fenetreLive;

	GWDBTN_Oui(GWDFFEN_Live fenetre)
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
			// Live tracking starts a new series of rounds, back on the map plane
			fenetreLive.vWD_gnTours.setValeur(0);
			// Uses the current window from WDContexte rather than fenetreLive, so the plan change
			// hits whichever window is current when the click runs.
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
		super.setFenetre(fenetreLive.getWDFenetreThis());
		super.setNom("BTN_Oui");
		super.setType(4);
		super.setLibelle("Oui");
		super.setPositionInitiale(8, 176);
		super.setTailleInitiale(148, 48);
		super.setPlan(3);
		super.setVisibleInitial(true);
		activerEcoute();
		super.terminerInitialisation();
	}
}
