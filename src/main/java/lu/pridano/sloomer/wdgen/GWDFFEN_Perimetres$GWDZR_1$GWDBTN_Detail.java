/*
 * A click on this row button of the FEN_Périmètres looper opens FEN_Perimetre with two row
 * attributes and two window values, and failures go to the WL report procedures.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Button of a FEN_Périmètres.ZR_1 row: opens the row's geofence.
 */
class GWDFFEN_Perimetres$GWDZR_1$GWDBTN_Detail extends WDBouton
{
	/**
	 * Owning looper; through it the click reaches both the row attributes and the window
	 * variables.
	 */
	final GWDFFEN_Perimetres$GWDZR_1 zone;

	GWDFFEN_Perimetres$GWDZR_1$GWDBTN_Detail(GWDFFEN_Perimetres$GWDZR_1 _zone)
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
		// The base click handling runs first; after it, non-fatal errors raised in the rest of
		// this handler go to the WL procedure RapportErreur.
		super.clicSurBoutonGauche();
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		// Argument order must match the parameters of FEN_Perimetre: ATT_ID and ATT_DistNum as
		// they hold at click time, then vWD_nIDBalise and vWD_sType of the window.
		try
		{
			// FEN_Périmètre(nIDAlerte, nDistance, nIDBalise, sType) for the row's geofence
			WindowFunctions.openWindow(GWDPSloomer.instance.mWD_FEN_Perimetre, new WDObjet[] { zone.mWD_ATT_ID.getValeur(), zone.mWD_ATT_DistNum.getValeur(), zone.fenetrePerimetres.vWD_nIDBalise, zone.fenetrePerimetres.vWD_sType });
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
		super.setFenetre(zone.fenetrePerimetres.getWDFenetreThis());
		super.setNom("BTN_D\u00e9tail");
		super.setType(4);
		super.setLibelle("D\u00e9tail");
		// Sits to the right of BTN_Supprimer: 8 + 148 + an 8 px gap gives x 164, and 164 + 148 =
		// 312 meets the right edge of the 304-wide labels.
		super.setPositionInitiale(164, 140);
		super.setTailleInitiale(148, 48);
		super.setPlan(0);
		super.setVisibleInitial(true);
		activerEcoute();
		super.terminerInitialisation();
	}
}
