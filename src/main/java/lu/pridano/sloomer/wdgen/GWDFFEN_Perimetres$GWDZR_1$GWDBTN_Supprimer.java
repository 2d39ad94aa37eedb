/*
 * A click on this row button of the FEN_Périmètres looper calls the window procedure
 * fWD_supprimer, and errors go to the same WL report procedures as BTN_Détail.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Button of a FEN_Périmètres.ZR_1 row: deletes the row's geofence.
 */
class GWDFFEN_Perimetres$GWDZR_1$GWDBTN_Supprimer extends WDBouton
{
	final GWDFFEN_Perimetres$GWDZR_1 zone;

	GWDFFEN_Perimetres$GWDZR_1$GWDBTN_Supprimer(GWDFFEN_Perimetres$GWDZR_1 _zone)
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
		super.clicSurBoutonGauche();
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			// No argument is passed, so any row data fWD_supprimer uses does not come from this
			// call.
			zone.fenetrePerimetres.fWD_supprimer();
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
		super.setNom("BTN_Supprimer");
		super.setType(4);
		super.setLibelle("Supprimer");
		// Left half of the button line at y 140, just under LIB_Actif (108 + 24 = 132) with an 8
		// px gap.
		super.setPositionInitiale(8, 140);
		super.setTailleInitiale(148, 48);
		super.setPlan(0);
		super.setVisibleInitial(true);
		activerEcoute();
		super.terminerInitialisation();
	}
}
