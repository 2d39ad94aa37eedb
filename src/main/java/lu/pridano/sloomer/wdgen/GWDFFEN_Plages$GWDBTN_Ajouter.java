/*
 * A click on this plane 1 button of FEN_Plages runs the window procedure fWD_creerPlage, and
 * errors go to the WL report procedures.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Button BTN_Ajouter of FEN_Plages: creates a time range.
 */
class GWDFFEN_Plages$GWDBTN_Ajouter extends WDBouton
{
	final GWDFFEN_Plages fenetrePlages;

	GWDFFEN_Plages$GWDBTN_Ajouter(GWDFFEN_Plages fenetre)
	{
		super();
		fenetrePlages = fenetre;
	}

	@Override
	public void activerEcoute()
	{
		super.activerEcouteurClic();
	}

	@Override
	public void clicSurBoutonGauche()
	{
		// The base click handling runs first; the context call then routes non-fatal errors of
		// this handler to RapportErreur, while a thrown WDException goes to RapportException
		// below.
		super.clicSurBoutonGauche();
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			fenetrePlages.fWD_creerPlage();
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
		super.setNom("BTN_Ajouter");
		super.setType(4);
		super.setLibelle("Ajouter");
		// Left of BTN_Accueil on the y 372 line; both are 148 wide, so this one ends at 156 and
		// the other starts at 164.
		super.setPositionInitiale(8, 372);
		super.setTailleInitiale(148, 40);
		super.setPlan(1);
		super.setVisibleInitial(true);
		activerEcoute();
		super.terminerInitialisation();
	}
}
