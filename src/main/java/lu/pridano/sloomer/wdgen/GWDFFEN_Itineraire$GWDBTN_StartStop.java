/*
 * Toggles route recording on plane 3 of FEN_Itinéraire, and bSuivi is its only state. When bSuivi
 * is false the button is idle and labelled Démarrer; when it is true the GPS is configured and the
 * label reads Arrêter. Non-fatal errors go to RapportErreur, and a WDException goes to
 * RapportException.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.support.CollectionElementFunctions;
import fr.pcsoft.wdjava.support.GpsFunctions;
import fr.pcsoft.wdjava.support.MapFunctions;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Button BTN_StartStop of FEN_Itinéraire (map plane): the first click records a new route from the
 * GPS, each position going to FEN_Itinéraire.Déplacement; the next click stops and saves it.
 */
class GWDFFEN_Itineraire$GWDBTN_StartStop extends WDBouton
{
	final GWDFFEN_Itineraire fenetreItineraire;
	/**
	 * Becomes true only when GPS configuration succeeds, and becomes false again when the user
	 * stops the recording.
	 */
	private boolean bSuivi = false;

	GWDFFEN_Itineraire$GWDBTN_StartStop(GWDFFEN_Itineraire fenetre)
	{
		super();
		fenetreItineraire = fenetre;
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
			if (!bSuivi)
			{
				// The new route starts empty, on an empty map
				CollectionElementFunctions.clear(fenetreItineraire.vWD_gtabPos);
				MapFunctions.clearAll(fenetreItineraire.mWD_CARTE_1);
				// If configure returns false, bSuivi and the label stay as they were, but the
				// position list and the map have already been cleared.
				if (GpsFunctions.configure(new WDChaineU("FEN_Itin\u00e9raire.D\u00e9placement"), 0, 0, 1000).getBoolean())
				{
					bSuivi = true;
					super.setLibelle("Arr\u00eater");
				}
			}
			else
			{
				GpsFunctions.reset();
				// The idle state is restored before fWD_saveIti is called. If saving throws, the
				// button already reads Démarrer again, and the points stay in vWD_gtabPos until
				// the next start clears them.
				bSuivi = false;
				super.setLibelle("D\u00e9marrer");
				fenetreItineraire.fWD_saveIti();
			}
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
		super.setNom("BTN_StartStop");
		super.setType(4);
		super.setLibelle("D\u00e9marrer");
		super.setPositionInitiale(8, 354);
		super.setTailleInitiale(304, 48);
		super.setPlan(3);
		super.setVisibleInitial(true);
		activerEcoute();
		super.terminerInitialisation();
	}
}
