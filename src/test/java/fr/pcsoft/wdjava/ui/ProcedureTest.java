/*
 * Checks that procedures are called by name: a direct call with arguments, a named thread that
 * must stop when its window closes, and error and exception reports sent to named procedures while
 * a button handler runs.
 */
package fr.pcsoft.wdjava.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.runtime.ThreadManager;
import fr.pcsoft.wdjava.support.InvokeFunction;
import fr.pcsoft.wdjava.support.ProcessFunctions;
import fr.pcsoft.wdjava.support.WindowFunctions;

@RunWith(RobolectricTestRunner.class)
public class ProcedureTest
{
	@Test
	public void procedureParSonNomAvecSesParametres()
	{
		// Building the project registers the procedure collection, which name lookup needs.
		new ProjetDeTest();
		// "COL_Tést.Additionné" : classe GWDCPCOL_Test, methode fWD_additionne
		WDObjet somme = InvokeFunction.callWithArgs(new WDChaineU("COL_Tést.Additionné"), new WDObjet[] { new WDEntier4(2), new WDEntier4(3) });
		// The result is the value that fWD_additionne returned: 2 + 3.
		assertEquals(5, somme.getInt());
	}

	@Test
	public void threadParSonNomArreteALaFermetureDeSaFenetre() throws InterruptedException
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		ProjetDeTest projet = new ProjetDeTest();
		WindowFunctions.openWindow(projet.fenB, new WDObjet[] { new WDEntier4(1), new WDChaineU("in") });
		// The activity is built so FEN_B is really open, and closing it later is what stops the
		// thread.
		Robolectric.buildActivity(ProjetDeTest.FenB.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();

		// -1 means no thread is registered under that name yet.
		assertEquals(-1, ProcessFunctions.getThreadIndex("Attente").getInt());
		ProcessFunctions.execute("Attente", 0, new WDChaineU("COL_Tést.Attendre"));
		Thread thread = ThreadManager.findThread("Attente");
		assertTrue(thread.isAlive());
		// Closing the window the thread was started from must end the thread, and the bounded join
		// turns a failure into an assertion.
		WindowFunctions.closeWindow();
		thread.join(2000);
		assertFalse(thread.isAlive());
		// Once the thread stops, its name is released and the index goes back to -1.
		assertEquals(-1, ProcessFunctions.getThreadIndex("Attente").getInt());
	}

	@Test
	public void erreursDuTraitementVersLesProceduresNommees()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		ProjetDeTest projet = new ProjetDeTest();
		WindowFunctions.openWindow(projet.fenB, new WDObjet[] { new WDEntier4(1), new WDChaineU("in") });
		Robolectric.buildActivity(ProjetDeTest.FenB.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		// The report list is static, so entries left by another test would break the exact
		// comparison.
		GWDCPCOL_Test.rapports.clear();

		// The click runs the button's handler: signalError goes to RapportErreur, and raise throws
		// an exception that the catch sends to RapportException, in that order.
		projet.fenB.mWD_BTN_1.getVue().performClick();
		assertEquals(Arrays.asList("erreur : fichier absent", "exception : plus de fichier"), GWDCPCOL_Test.rapports);
		// hors du traitement, une erreur non fatale n'appelle plus la procedure
		WDErreurManager.signalError("autre erreur");
		// The count stays at 2, so the auto handling was active only during the handler.
		assertEquals(2, GWDCPCOL_Test.rapports.size());
	}
}
