/*
 * Switch with the single option "Actif" in row 2 of ZM_1, bound to FEN_Périmètre through the zone.
 * Each change keeps the default handling and then runs the window's fWD_activation under the
 * shared error handling.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.champs.interrupteur.WDInterrupteur;

/**
 * Switch of row 2 of FEN_Périmètre.ZM_1: activates or deactivates the geofence.
 */
class GWDFFEN_Perimetre$GWDZM_1$GWDINT_Actif extends WDInterrupteur
{
	final GWDFFEN_Perimetre$GWDZM_1 zone;

	GWDFFEN_Perimetre$GWDZM_1$GWDINT_Actif(GWDFFEN_Perimetre$GWDZM_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void activerEcoute()
	{
		// Turns on change events so that modification runs. initialiserObjet does this before
		// terminerInitialisation.
		super.activerEcouteurModification();
	}

	@Override
	public void modification()
	{
		super.modification();
		// Non-fatal errors go to RapportErreur. A WDException from fWD_activation is caught and
		// runs RapportException instead of leaving the handler.
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			zone.fenetrePerimetre.fWD_activation();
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
		super.setFenetre(zone.fenetrePerimetre.getWDFenetreThis());
		super.setNom("INT_Actif");
		super.setPositionInitiale(8, 4);
		super.setTailleInitiale(288, 44);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.ajouterOption("Actif");
		activerEcoute();
		super.terminerInitialisation();
	}
}
