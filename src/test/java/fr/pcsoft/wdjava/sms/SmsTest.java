/*
 * Sends a text through SmsService while a window activity runs and checks what the shadow
 * SmsManager received. An empty body must raise SmsException with the system's detail and reach
 * nothing. After the sent-report PendingIntent is fired and delivered, every SmsSentReceiver must
 * have unregistered itself.
 */
package fr.pcsoft.wdjava.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import android.os.Looper;
import android.telephony.SmsManager;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.ProjetDeTest;

@RunWith(RobolectricTestRunner.class)
public class SmsTest
{
	/** Recepteurs de compte rendu d'envoi encore enregistres. */
	private static long recepteursDEnvoi()
	{
		// Counts the receivers registered on the application that are SmsSentReceiver instances; 0
		// means no send left one behind.
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().filter(r -> r.getBroadcastReceiver() instanceof SmsSentReceiver).count();
	}

	@Test
	public void envoiEtCompteRendu() throws Exception
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		// un envoi attend dans la fenetre en cours
		new ProjetDeTest().lancerProjet();
		// Builds and sets up the window activity that lancerProjet asked to start, so a current
		// window exists during the send.
		Robolectric.buildActivity(ProjetDeTest.FenA.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

		// un message vide est refuse par le systeme
		try
		{
			SmsService.envoyer("0601020304", "");
			fail();
		}
		catch (SmsException e)
		{
			assertEquals("Invalid message body", e.getDetail());
		}
		// Null shows the rejected send never reached the SmsManager.
		assertNull(sms.getLastSentTextMessageParams());

		SmsService.envoyer("0601020304", "Balise 7 hors du perimetre");
		ShadowSmsManager.TextSmsParams envoi = sms.getLastSentTextMessageParams();
		assertEquals("0601020304", envoi.getDestinationAddress());
		assertEquals("Balise 7 hors du perimetre", envoi.getText());

		// le compte rendu de l'envoi arrive aux recepteurs, qui se retirent
		envoi.getSentIntent().send();
		// The report broadcast is delivered on the main looper, so the looper is idled before the
		// receivers are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, recepteursDEnvoi());
	}
}
