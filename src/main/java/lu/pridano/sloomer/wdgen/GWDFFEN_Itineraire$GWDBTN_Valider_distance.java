/*
 * Defines the OK button of plane 2 of FEN_Itinéraire, which sits beside the SEL_1 selector. A
 * click calls fWD_modifierDistance on the window. Non-fatal errors go to RapportErreur, and a
 * WDException is passed to RapportException.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * OK button of plane 2 of FEN_Itinéraire: saves the chosen distance.
 */
class GWDFFEN_Itineraire$GWDBTN_Valider_distance extends WDBouton
{
	final GWDFFEN_Itineraire fenetreItineraire;

	GWDFFEN_Itineraire$GWDBTN_Valider_distance(GWDFFEN_Itineraire fenetre)
	{
		super();
		fenetreItineraire = fenetre;
	}

	@Override
	public void activerEcoute()
	{
		// Registers click listening. initialiserObjet calls this before terminerInitialisation.
		super.activerEcouteurClic();
	}

	@Override
	public void clicSurBoutonGauche()
	{
		super.clicSurBoutonGauche();
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			// Nothing in this handler changes the plane; the action bar's left button is what
			// leads from plane 2 back to plane 1.
			fenetreItineraire.fWD_modifierDistance();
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
		super.setFenetre(fenetreItineraire.getWDFenetreThis());
		super.setNom("BTN_Valider_distance");
		super.setType(4);
		super.setLibelle("OK");
		super.setPositionInitiale(248, 354);
		super.setTailleInitiale(70, 48);
		super.setPlan(2);
		super.setVisibleInitial(true);
		activerEcoute();
		super.terminerInitialisation();
	}
}
