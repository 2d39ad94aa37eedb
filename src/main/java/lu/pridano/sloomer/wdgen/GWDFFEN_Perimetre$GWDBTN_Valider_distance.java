/*
 * Gives plane 3 of FEN_Périmètre its OK button. initialiserObjet binds it to the window and turns
 * on its click listener. A click calls the window's fWD_modifierDistance under the shared error
 * handling. It takes the same spot as BTN_Valider_adresse on plane 4.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * OK button of plane 3 of FEN_Périmètre: saves the chosen distance.
 */
class GWDFFEN_Perimetre$GWDBTN_Valider_distance extends WDBouton
{
	final GWDFFEN_Perimetre fenetrePerimetre;

	GWDFFEN_Perimetre$GWDBTN_Valider_distance(GWDFFEN_Perimetre fenetre)
	{
		super();
		fenetrePerimetre = fenetre;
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
		// RapportErreur handles non-fatal errors from here on. A WDException thrown by
		// fWD_modifierDistance is caught and runs RapportException, so it does not leave the
		// click.
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			fenetrePerimetre.fWD_modifierDistance();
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
		super.setFenetre(fenetrePerimetre.getWDFenetreThis());
		super.setNom("BTN_Valider_distance");
		super.setType(4);
		super.setLibelle("OK");
		super.setPositionInitiale(164, 354);
		super.setTailleInitiale(148, 48);
		super.setPlan(3);
		super.setVisibleInitial(true);
		// Unlike the address buttons on plane 4, this button turns on its click listener during
		// setup.
		activerEcoute();
		super.terminerInitialisation();
	}
}
