/*
 * Covers support functions that need no window. These are binary encryption and charset
 * conversion, trigonometry in degrees with rounding and truncation, XML loading, dismissing a
 * notification, starting the service the manifest declares, reading string resources and a
 * periodic timer. The @Before method sets the context and makes this class the procedure
 * collection, so the timer's procedure name Top reaches fWD_top. Error checks read the last
 * recorded message through WDErreurManager right after the failing call.
 */
package fr.pcsoft.wdjava.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.notification.WDNotification;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

/**
 * Les fonctions de support hors fenetres : conversions binaires, calculs, XML, notifications, service, ressources,
 * traitements periodiques. (ProjectInfo, StringTable, WindowStringTable et ChaineHelper.urlEncode, dont le format
 * hexadecimal est masque, n'ont aucun chemin sans chaine masquee.)
 */
@RunWith(RobolectricTestRunner.class)
public class AutresFonctionsTest
{
	/**
	 * Incremented by fWD_top on each timer tick and reset at the start of traitementPeriodique.
	 */
	private static int tops = 0;

	public static void fWD_top()
	{
		tops++;
	}

	@Before
	public void projet()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		new WDProjet()
		{
		}.setNomCollectionProcedure(new String[] { "AutresFonctionsTest" });
	}

	@Test
	public void conversionsBinaires()
	{
		WDChaineU cle = new WDChaineU("cle");
		// Mode 1 encrypts and mode 0 decrypts with the same key, giving back the UTF-8 bytes of
		// the original text.
		WDObjet chiffre = BinaryFunctions.convertBinary(new WDChaineU("Balise 7"), cle, 1);
		assertEquals("Balise 7", new String(BinaryFunctions.convertBinary(chiffre, cle, 0).getDonneeBinaire(), StandardCharsets.UTF_8));
		// des donnees qui ne sont pas chiffrees : erreur signalee, chaine vide
		assertEquals("", BinaryFunctions.convertBinary(new WDChaineU("court"), cle, 0).getString());
		assertEquals("Donnees chiffrees invalides", WDErreurManager.getErrorMessage(null, 0));

		WDChaine latin1 = BinaryFunctions.binaryToBuffer(new WDChaineU("été"), "ISO-8859-1", 0);
		// ISO-8859-1 stores one byte per character, so é becomes 0xE9 and the three characters
		// give three bytes.
		assertArrayEquals(new byte[] { (byte) 0xE9, 't', (byte) 0xE9 }, latin1.getDonneeBinaire());
		assertEquals("été", BinaryFunctions.binaryToString(latin1, "ISO-8859-1", 0).getString());
	}

	@Test
	public void calculs()
	{
		// Angles are in degrees: cos(60) is 0.5 and arctan2(1, 1) is 45.
		assertEquals(0.5, MathFunctions.cos(60).getDouble(), 1e-12);
		assertEquals(45, MathFunctions.arctan2(1, 1).getDouble(), 1e-12);
		assertEquals("3", MathFunctions.abs(new WDEntier4(-3)).getString());
		// The delta is 0, so the results must be exactly 2.68 and 2.67, even though 2.675 has no
		// exact binary form. Truncation drops digits instead of rounding, so 2.679 gives 2.67.
		assertEquals(2.68, MathFunctions.round(new WDReel(2.675), 2).getDouble(), 0);
		assertEquals(2.67, MathFunctions.truncate(new WDReel(2.679), 2).getDouble(), 0);
	}

	@Test
	public void documentXml()
	{
		String xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><balises><balise id=\"7\"/></balises>";
		// The encoding declared in the prolog is kept on the document, and the source text is kept
		// unchanged.
		WDXMLDocument document = XmlDocumentLoader.loadXmlDocument(new WDChaineU(xml), 2);
		assertEquals("ISO-8859-1", document.encoding);
		assertEquals(xml, document.sourceText);
		try
		{
			// An unclosed root element is not well formed, so loading throws WDException.
			XmlDocumentLoader.loadXmlDocument(new WDChaineU("<balises>"), 2);
			fail();
		}
		catch (WDException e)
		{
		}
	}

	@Test
	public void notificationServiceRessources()
	{
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		notifications.notify(7, new Notification.Builder(app, "alertes").setSmallIcon(android.R.drawable.ic_dialog_info).build());
		// A WDNotification with id 7 cancels the posted notification 7, after which the shadow
		// manager holds none.
		assertTrue(NotificationHelper.dismissNotification(new WDNotification(7)).getBoolean());
		assertEquals(0, shadowOf(notifications).size());
		// A string is not accepted as a notification even when it holds 7, and the result is
		// false.
		assertFalse(NotificationHelper.dismissNotification(new WDChaineU("7")).getBoolean());

		// le service de l'application : aucun, puis celui que declare le manifeste
		assertFalse(ServiceFunctions.start().getBoolean());
		// Registers a service component with the package manager, which start then finds and
		// starts.
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(new ComponentName(app, "lu.pridano.sloomer.Suivi"));
		assertTrue(ServiceFunctions.start().getBoolean());
		assertEquals("lu.pridano.sloomer.Suivi", shadowOf(app).getNextStartedService().getComponent().getClassName());

		// ResourceText and StringResources must both return the same text as Context.getString for
		// that id.
		assertEquals(app.getString(lu.pridano.sloomer.R.string.app_name), ResourceText.getText(lu.pridano.sloomer.R.string.app_name).getString());
		assertEquals(app.getString(lu.pridano.sloomer.R.string.app_name), StringResources.getString(lu.pridano.sloomer.R.string.app_name).getString());
		// An id with no resource gives an empty string, not an exception.
		assertEquals("", StringResources.getString(0x7f0fffff).getString());
	}

	@Test
	public void traitementPeriodique()
	{
		tops = 0;
		// toutes les 10 centiemes de seconde
		int id = TimerFunctions.startTimer(new WDChaineU("Top"), new WDEntier4(10), 0).getInt();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		assertEquals(2, tops);
		TimerFunctions.stopTimer(id);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		// After stopTimer no tick runs, so another 250 ms leaves the count at 2.
		assertEquals(2, tops);
	}
}
