/*
 * Robolectric test of photo capture. It launches a test project and builds the home activity from
 * the intent the project started. It checks that a capture request is refused before any activity
 * is started, and that a MediaCaptureTask started directly opens an activity for result and
 * registers one cleanup receiver. Finally it checks that returning the result unregisters that
 * receiver.
 */
package fr.pcsoft.wdjava.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.ProjetDeTest;

@RunWith(RobolectricTestRunner.class)
public class CameraTest
{
	/** Recepteurs de nettoyage de capture encore enregistres. */
	private static long recepteursDeCapture()
	{
		// Counts the registered broadcast receivers that are MediaCleanupReceiver instances, so
		// the test can watch a capture's receiver appear and go away.
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().filter(r -> r.getBroadcastReceiver() instanceof MediaCleanupReceiver).count();
	}

	@Test
	public void captureParLAppliPhoto()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		ProjetDeTest projet = new ProjetDeTest();
		projet.lancerProjet();
		Activity accueil = Robolectric.buildActivity(ProjetDeTest.FenA.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		ShadowActivity ombre = shadowOf(accueil);
		// Clears the home activity's launch so that later checks only see activities started by
		// the capture.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

		// les permissions demandees sont des noms masques : la capture est refusee avant de lancer l'appli photo
		try
		{
			CameraController.getInstance().captureMedia(2);
			fail();
		}
		catch (CameraException e)
		{
			assertEquals(101795, e.getErrorCode());
		}
		assertNull(ombre.getNextStartedActivityForResult());

		// la capture, lancee comme captureMedia le fait une fois les permissions accordees
		long debut = System.currentTimeMillis() / 1000L;
		new MediaCaptureTask(CameraController.getInstance(), 2, accueil, debut).start(0, "", 0);
		ShadowActivity.IntentForResult demande = ombre.getNextStartedActivityForResult();
		assertEquals(4097, demande.requestCode);
		assertEquals(1, recepteursDeCapture());

		// le resultat de l'appli photo revient par l'activite, qui le diffuse au recepteur de la capture
		ombre.receiveResult(demande.intent, Activity.RESULT_CANCELED, new Intent());
		// The broadcast is delivered on the main looper, so the looper has to be drained before
		// the receiver count can drop to zero.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, recepteursDeCapture());
	}
}
