/*
 * Connexion button on FEN_Compte. During initialization it turns on its click listener; on a click
 * it runs the window's fWD_identifier and routes any failures to global report procedures.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Button BTN_Connexion of FEN_Compte: identifies the user.
 */
class GWDFFEN_Compte$GWDBTN_Connexion extends WDBouton
{
	final GWDFFEN_Compte fenetreCompte;

	GWDFFEN_Compte$GWDBTN_Connexion(GWDFFEN_Compte fenetre)
	{
		super();
		fenetreCompte = fenetre;
	}

	@Override
	public void activerEcoute()
	{
		// Called from initialiserObjet before terminerInitialisation; this is the only listener
		// the button registers.
		super.activerEcouteurClic();
	}

	@Override
	public void clicSurBoutonGauche()
	{
		super.clicSurBoutonGauche();
		// Set before the call so that non-fatal errors raised inside fWD_identifier go to
		// COL_ProcéduresGlobales.RapportErreur, while a WDException is caught below and sent to
		// RapportException.
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			fenetreCompte.fWD_identifier();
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
		super.setFenetre(fenetreCompte.getWDFenetreThis());
		super.setNom("BTN_Connexion");
		super.setType(4);
		super.setLibelle("Connexion");
		super.setPositionInitiale(8, 128);
		super.setTailleInitiale(304, 48);
		super.setPlan(0);
		super.setVisibleInitial(true);
		activerEcoute();
		super.terminerInitialisation();
	}
}
