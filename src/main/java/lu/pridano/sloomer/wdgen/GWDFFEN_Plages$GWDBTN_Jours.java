/*
 * A click on this FEN_Plages button, shown on planes 2 and 3, sets the window plane to 2, and
 * errors go to the WL report procedures.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Button BTN_Jours of FEN_Plages: shows plane 2 (the days of the range).
 */
class GWDFFEN_Plages$GWDBTN_Jours extends WDBouton
{
	final GWDFFEN_Plages fenetrePlages;

	GWDFFEN_Plages$GWDBTN_Jours(GWDFFEN_Plages fenetre)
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
		super.clicSurBoutonGauche();
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			// Plane 2 holds SAI_Nom, INT_Actif and INT_Jours; selecting a looper row also lands on
			// this plane.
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
		super.setFenetre(fenetrePlages.getWDFenetreThis());
		super.setNom("BTN_Jours");
		super.setType(4);
		super.setLibelle("Jours");
		// First of the two 112-wide buttons on the y 354 line; BTN_Heures starts 8 px after it, at
		// x 128.
		super.setPositionInitiale(8, 354);
		super.setTailleInitiale(112, 48);
		super.setPlans(new int[] { 2, 3 });
		super.setVisibleInitial(true);
		activerEcoute();
		super.terminerInitialisation();
	}
}
