/*
 * Procedures that the test project reaches by their language-level name through the collection
 * name it registers. The report procedures append to a shared static list that the tests read
 * back.
 */
package fr.pcsoft.wdjava.ui;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.support.ProcessFunctions;

/** Collection de procedures "COL_Test" du projet de test. */
public class GWDCPCOL_Test
{
	/**
	 * Static and shared across tests, so any test that reads it must clear it first.
	 */
	static final List<String> rapports = new ArrayList<String>();

	public static WDObjet fWD_additionne(WDObjet a, WDObjet b)
	{
		// The sum comes from opPlus on the language values, so 2 and 3 give 5.
		return a.opPlus(b);
	}

	/** Boucle de thread : une pause par tour, jusqu'a son arret. */
	public static void fWD_attendre()
	{
		while (true)
		{
			// Each turn pauses through ProcessFunctions, so the only way out is for the runtime to
			// stop the thread.
			ProcessFunctions.sleep(new WDEntier4(1));
		}
	}

	public static void fWD_rapportErreur()
	{
		rapports.add("erreur : " + WDErreurManager.getErrorMessage(null, 0));
	}

	public static void fWD_rapportException()
	{
		rapports.add("exception : " + WDException.getLastException().getMessage());
	}
}
