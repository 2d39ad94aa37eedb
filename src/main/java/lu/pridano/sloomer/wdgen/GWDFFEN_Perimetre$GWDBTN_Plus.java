/*
 * Button "+" on plane 3 of FEN_Périmètre, beside BTN_Moins. A click moves SEL_1 one option above
 * the window's gnDistance and gives fWD_distancer the resulting change in metres. Both calls run
 * under the shared error handling.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Button BTN_Plus of FEN_Périmètre: the next larger distance, drawn over the map.
 */
class GWDFFEN_Perimetre$GWDBTN_Plus extends WDBouton
{
	final GWDFFEN_Perimetre fenetrePerimetre;

	GWDFFEN_Perimetre$GWDBTN_Plus(GWDFFEN_Perimetre fenetre)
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
		// Non-fatal errors after this point go to RapportErreur, and a WDException is caught below
		// and sent to RapportException.
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			// SEL_1 (the distance that BTN_Valider_distance sends) takes the option above, and the map shows it
			int nDistance = fenetrePerimetre.vWD_gnDistance.getInt();
			// Example: gnDistance 150 gives voisine 200, so fWD_distancer gets +50. A value not in
			// the list, 120, gives 150 and +30. At the top, 1000, the step is 0.
			fenetrePerimetre.mWD_SEL_1.setValeur(new WDEntier4(fenetrePerimetre.mWD_SEL_1.voisine(nDistance, 1)));
			fenetrePerimetre.fWD_distancer(new WDEntier4(fenetrePerimetre.mWD_SEL_1.getInt() - nDistance));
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
		super.setNom("BTN_Plus");
		super.setType(4);
		super.setLibelle("+");
		super.setPositionInitiale(242, 228);
		super.setTailleInitiale(70, 48);
		super.setPlan(3);
		super.setVisibleInitial(true);
		activerEcoute();
		super.terminerInitialisation();
	}
}
