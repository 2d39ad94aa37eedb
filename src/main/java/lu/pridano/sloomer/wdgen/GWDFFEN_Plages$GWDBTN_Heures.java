/*
 * A click on this FEN_Plages button moves the window to plane 3; it is paired with BTN_Jours so
 * the user can move between the two form planes either way.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Button BTN_Heures of FEN_Plages: shows plane 3 (the hours of the range).
 */
class GWDFFEN_Plages$GWDBTN_Heures extends WDBouton
{
	final GWDFFEN_Plages fenetrePlages;

	GWDFFEN_Plages$GWDBTN_Heures(GWDFFEN_Plages fenetre)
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
			// Acts on the window of the current context, not on fenetrePlages directly; plane 3
			// holds LIB_Heures and the SAI_De and SAI_A fields.
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, 3);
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
		super.setNom("BTN_Heures");
		super.setType(4);
		super.setLibelle("Heures");
		// Second of two 112-wide buttons at y 354: 8 + 112 + 8 gives x 128, below INT_Jours, which
		// ends at y 348.
		super.setPositionInitiale(128, 354);
		super.setTailleInitiale(112, 48);
		// Listed on both planes so it stays reachable after the switch.
		super.setPlans(new int[] { 2, 3 });
		super.setVisibleInitial(true);
		activerEcoute();
		super.terminerInitialisation();
	}
}
