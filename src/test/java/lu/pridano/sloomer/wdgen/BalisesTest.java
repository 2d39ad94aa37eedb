/*
 * Drives the beacon screens under Robolectric: each test starts the services and server, launches
 * the app and logs in through Demarrage, then clicks through FEN_Menu, FEN_Balises and FEN_Balise.
 * It checks the local records, photo files, device contacts, started intents, toasts and the error
 * log. The helpers seed and read records through HfFunctions, which keeps a current file and
 * record. A seek, then found(), then a field read must run in that order on the same file. Some
 * tests stop the server early to reach the path where it cannot be reached.
 */
package lu.pridano.sloomer.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.WDCollectionBase;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.support.ContactFunctions;
import fr.pcsoft.wdjava.support.HfFunctions;
import fr.pcsoft.wdjava.support.WindowFunctions;
import lu.pridano.sloomer.stub.Demarrage;
import lu.pridano.sloomer.stub.PushServiceStub;
import lu.pridano.sloomer.stub.SloomerServer;

/** The beacon list, a call, a beacon's detail, push messages and error reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BalisesTest
{
	// the token that ends a photo's file name
	private static final String EXT = "A7D1D7DF2F949B57C1736625E484A72A";
	/**
	 * Started anew for each test and stopped in arreter; some tests stop it sooner so that the
	 * app's queries fail.
	 */
	private SloomerServer serveur;
	/**
	 * Read after login, so the windows and controls the tests click already hang off this project
	 * object.
	 */
	private GWDPSloomer p;

	/**
	 * The order is needed: services and server first, then the app launch, then the login, so that
	 * every test begins logged in.
	 */
	@Before
	public void demarrer() throws Exception
	{
		serveur = Demarrage.demarrerServices();
		Demarrage.lancer();
		Demarrage.identifier("anne@example.com", "anne2026");
		p = GWDPSloomer.instance;
	}

	/**
	 * Runs after every test, including those that stopped the server already, so no server
	 * outlives its test.
	 */
	@After
	public void arreter()
	{
		serveur.stop();
	}

	/** A local record, as the generated code's database calls add it. */
	private static void ajouter(String fichier, Object... rubriques)
	{
		// Starts each record from a reset buffer, then sets each given field and adds the record,
		// so each call adds exactly one record.
		HfFunctions.reset(HfFunctions.openFile(fichier));
		// rubriques alternates field name and value, hence the step of 2: ("id", 11, "nom",
		// "Ancienne") sets id to "11" and then nom, since every value goes through String.valueOf.
		for (int i = 0; i < rubriques.length; i += 2)
		{
			HfFunctions.openFile(fichier).getRubriqueSansCasseNiAccent((String) rubriques[i]).setValeur(String.valueOf(rubriques[i + 1]));
		}
		HfFunctions.addRecord();
	}

	private static boolean existe(String fichier, int id)
	{
		// Seeks the first record whose id key equals id. found() tells whether it hit, and a hit
		// leaves that record current, which the field reads after existe("balises", 11) rely on.
		HfFunctions.readSeekFirst(HfFunctions.openFile(fichier), HfFunctions.openKey("id"), new WDEntier4(id));
		return HfFunctions.found().getBoolean();
	}

	/** A local beacon of the user with a geofence, a route and their children (ids id to id + 5). */
	private static void baliseLocale(int id, int user)
	{
		// For id 15 this builds beacon 15, geofence 16, its range 17, route 18, the route's range
		// 19 and step 20, each linked to its parent, so a purge of 15 must reach all six.
		ajouter("balises", "id", id, "iduser", user, "nom", "Ancienne");
		ajouter("perimetres", "id", id + 1, "idbalise", id, "type", "in");
		ajouter("perimetres_jours", "id", id + 2, "idperimetre", id + 1);
		ajouter("itineraires", "id", id + 3, "idbalise", id);
		ajouter("iti_jours", "id", id + 4, "iditi", id + 3);
		ajouter("iti_steps", "id", id + 5, "iditi", id + 3);
	}

	private static void assertPurgee(int id)
	{
		// Same order as in baliseLocale, so file i holds id + i: for 15, perimetres is checked for
		// 16 and iti_steps for 20.
		String[] fichiers = { "balises", "perimetres", "perimetres_jours", "itineraires", "iti_jours", "iti_steps" };
		for (int i = 0; i < fichiers.length; i++)
		{
			assertFalse(fichiers[i], existe(fichiers[i], id + i));
		}
	}

	private static File photo(String nom)
	{
		// Joins the vWD_gsImages folder, the name and EXT with nothing added between them; both
		// sides of each photo assertion are built the same way.
		return new File(GWDPSloomer.vWD_gsImages.getString() + nom + EXT);
	}

	private static WDObjet contacts(String numero)
	{
		// An empty contact array (dimension 0) with a factory for its elements; after setValeur it
		// holds the contacts found for the number, with the first match at index 1.
		WDObjet contacts = new WDTableauSimple(new int[] { 0 }, () -> new WDInstance(new WDContact()));
		contacts.setValeur(ContactFunctions.findContacts(WDObjet.NULL, 1, numero, numero));
		return contacts;
	}

	/** FEN_Menu.BTN_Balises, as the user opens the list of the user logged in. */
	private Activity ouvrirListe(int user)
	{
		// The user id is set before the click because the list is built for vWD_gnUser; the
		// activity the click starts is then taken from Demarrage.
		GWDPSloomer.vWD_gnUser.setValeur(user);
		p.mWD_FEN_Menu.mWD_BTN_Balises.getVue().performClick();
		return Demarrage.activiteSuivante();
	}

	private View ligne(int numero)
	{
		// The zone's view wraps a single child that holds the rows, so row numero is child numero
		// - 1.
		return ((ViewGroup) ((ViewGroup) p.mWD_FEN_Balises.mWD_ZR_1.getVue()).getChildAt(0)).getChildAt(numero - 1);
	}

	private void appeler(int numero)
	{
		// Clicks every Button in the row; in these rows that is the call button.
		ViewGroup ligne = (ViewGroup) ligne(numero);
		for (int i = 0; i < ligne.getChildCount(); i++)
		{
			if (ligne.getChildAt(i) instanceof Button)
			{
				ligne.getChildAt(i).performClick();
			}
		}
	}

	/** What reached RapportErreur and RapportException (their entries of the error log). */
	private static List<String> rapports()
	{
		// Keeps only the ErrorLog messages that begin with "Rapport", in logging order, so the
		// last element is the newest report.
		return ShadowLog.getLogsForTag("ErrorLog").stream().map(l -> l.msg).filter(m -> m.startsWith("Rapport")).collect(Collectors.toList());
	}

	@Test
	public void listeSynchroniseeAvecLeServeur() throws Exception
	{
		// before the sync: 11 changed on the server (name, photo), 12's photo removed there, 15 no longer there
		ajouter("balises", "id", 11, "iduser", 1, "nom", "Ancienne", "nomimage", "b11old");
		ajouter("balises", "id", 12, "iduser", 1, "nomimage", "v12");
		// An empty file stands for the old photo, so the sync's deletion can be seen.
		assertTrue(photo("v12").createNewFile());
		baliseLocale(15, 1);
		// User 3's beacon (ids 31 to 36) checks that the purge only touches the logged-in user's
		// records.
		baliseLocale(31, 3);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// The phone row reuses the same ContentValues, so it keeps the raw contact id and the
		// display name and only its MIMETYPE and number change.
		long contact = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, new ContentValues()));
		ContentValues valeurs = new ContentValues();
		valeurs.put(Data.RAW_CONTACT_ID, contact);
		valeurs.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		valeurs.put(StructuredName.DISPLAY_NAME, "Ancien contact");
		resolver.insert(Data.CONTENT_URI, valeurs);
		valeurs.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		valeurs.put(Phone.NUMBER, "+352621000011");
		resolver.insert(Data.CONTENT_URI, valeurs);

		// Opening the list is what runs the sync, so every assertion below sees its result.
		Activity liste = ouvrirListe(1);
		Demarrage.capture(liste, "FEN_Balises");

		// records: 11 updated, 15 purged with its geofences, ranges, routes and steps; another user's kept
		assertTrue(existe("balises", 11));
		// existe left beacon 11 as the current record, so these reads return its fields.
		assertEquals("Voiture", HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("nom").getString());
		assertEquals("b11a", HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("nomimage").getString());
		assertPurgee(15);
		// 36 is 31 + 5, the step of user 3's route.
		assertTrue(existe("balises", 31) && existe("iti_steps", 36));
		// photos: the changed one fetched, the removed one deleted
		assertTrue(photo("b11a").length() > 0);
		assertFalse(photo("v12").exists());
		// contacts: renamed in line; creating one with a phone entry fails on the contact package's hidden column names
		assertEquals("Voiture", contacts("+352621000011").get(1).getProp(EWDPropriete.PROP_NOM).getString());
		assertEquals(0, ((WDCollectionBase) contacts("+352621000012")).getCount());

		// one row a beacon, with its texts and its online colour
		GWDFFEN_Balises$GWDZR_1 zr = p.mWD_FEN_Balises.mWD_ZR_1;
		// _tableOccurrence(0) gives the zone's row count.
		assertEquals(4, zr._tableOccurrence(0).getInt());
		String[] noms = { "Voiture", "Velo", "Chien", "Sac" };
		// Colours expected in row order: the first row's differs from the three others.
		int[] couleurs = { 32768, 255, 255, 255 };
		for (int i = 1; i <= 4; i++)
		{
			assertEquals(noms[i - 1], zr.mWD_ATT_Nom.get(i).getString());
			assertEquals(couleurs[i - 1], zr.mWD_ATT_Couleur.get(i).getInt());
		}
		assertEquals(photo("b11a").getPath(), zr.mWD_ATT_Img.get(1).getString());
		assertEquals("12 rue de la Gare, Esch-sur-Alzette", zr.mWD_ATT_Adresse.get(1).getString());
		assertTrue(zr.mWD_ATT_Alertes.get(1).getString().endsWith("3"));
		assertTrue(zr.mWD_ATT_Frequence.get(1).getString().endsWith("5 min"));
		assertTrue(zr.mWD_ATT_Itineraires.get(1).getString().endsWith("2"));
		assertTrue(zr.mWD_ATT_Batterie.get(1).getString().endsWith("87 %"));
		// The zone stays visible because it has rows; with none it is GONE, as
		// aucuneBaliseSurLeServeur checks.
		assertEquals(View.VISIBLE, zr.getVue().getVisibility());
		// the title with the count, the home button's count
		assertEquals("4AC2C34E537FC1FA97671F823A7B75AD8s", liste.getTitle().toString());
		// The menu button shows the same count as the zone.
		assertEquals("4", p.mWD_FEN_Menu.mWD_BTN_Balises.getValeur().getString());
	}

	@Test
	public void aucuneBaliseSurLeServeur()
	{
		// User 2's beacon (ids 21 to 26); the server sends no beacons for that user.
		baliseLocale(21, 2);
		Activity liste = ouvrirListe(2);
		assertPurgee(21);
		assertEquals(0, p.mWD_FEN_Balises.mWD_ZR_1._tableOccurrence(0).getInt());
		// An empty list hides the zone.
		assertEquals(View.GONE, p.mWD_FEN_Balises.mWD_ZR_1.getVue().getVisibility());
		assertEquals("CBEF2A6DA24FF6B559E851D3C6B0F163", liste.getTitle().toString());
		assertEquals("0", p.mWD_FEN_Menu.mWD_BTN_Balises.getValeur().getString());
	}

	@Test
	public void serveurIndisponibleSansAutreRapport()
	{
		ajouter("balises", "id", 11, "iduser", 1);
		// Stopped before the list opens, so the sync's first query fails.
		serveur.stop();
		ouvrirListe(1);
		// the window closes after the message; nothing goes on reading the failed answer
		assertTrue(rapports().toString(), rapports().isEmpty());
		// The local record is kept because no answer came to drive a purge.
		assertTrue(existe("balises", 11));
	}

	@Test
	public void appelerUneBalise()
	{
		ouvrirListe(1);
		appeler(1);
		// Row 1 is beacon 11, so the first started activity is the call to its number.
		Intent appel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, appel.getAction());
		assertTrue(appel.getDataString().endsWith("+352621000011"));
		// a beacon without a number: the message, no call
		appeler(3);
		// Idling the main looper runs the posted work that shows the toast.
		shadowOf(Looper.getMainLooper()).idle();
		// No further activity was started for the beacon without a number.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("9A9D7FE6E2A8349BC726561045786F044928F9D4E4E8B3B72C7DD035F1A2CBC2Chien", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailDUneBalise() throws Exception
	{
		ouvrirListe(1);
		// Row 1 opens the detail of beacon 11, as vWD_nIDBalise then shows.
		ligne(1).performClick();
		Activity detail = Demarrage.activiteSuivante();
		Demarrage.capture(detail, "FEN_Balise");
		GWDFFEN_Balise$GWDZM_1 zm = p.mWD_FEN_Balise.mWD_ZM_1;
		assertEquals(11, p.mWD_FEN_Balise.vWD_nIDBalise.getInt());
		assertEquals("Voiture", detail.getTitle().toString());
		assertEquals(photo("b11a").getPath(), zm.mWD_IMG_1.getValeur().getString());
		assertEquals("Voiture", zm.mWD_LIB_Nom.getValeur().getString());
		assertEquals("87 %", zm.mWD_LIB_Batterie.getValeur().getString());
		assertEquals("12 rue de la Gare, Esch-sur-Alzette", zm.mWD_LIB_PositionAdresse.getValeur().getString());
		assertEquals("5 min", zm.mWD_LIB_Localisation.getValeur().getString());
		assertTrue(zm.mWD_LIB_Alertes_In.getValeur().getString().endsWith("2"));
		assertTrue(zm.mWD_LIB_Alertes_Out.getValeur().getString().endsWith("1"));
		assertTrue(zm.mWD_LIB_Itineraires.getValeur().getString().endsWith("2"));

		// rows 7, 8, 9: entry geofences, exit geofences, routes
		LinearLayout lignes = (LinearLayout) zm.getVue();
		// Child 6 is the seventh row, the entry geofences.
		lignes.getChildAt(6).performClick();
		Demarrage.activiteSuivante();
		assertEquals(11, p.mWD_FEN_Perimetres.vWD_nIDBalise.getInt());
		assertEquals("in", p.mWD_FEN_Perimetres.vWD_sType.getString());
		// Closing the window returns to FEN_Balise, so the next row of the same layout can be
		// clicked.
		WindowFunctions.closeWindow();
		lignes.getChildAt(7).performClick();
		Demarrage.activiteSuivante();
		assertEquals("out", p.mWD_FEN_Perimetres.vWD_sType.getString());
		WindowFunctions.closeWindow();
		lignes.getChildAt(8).performClick();
		Demarrage.activiteSuivante();
		assertTrue(p.mWD_FEN_Itineraires.estOuverte());
		assertEquals(11, p.mWD_FEN_Itineraires.vWD_nIDBalise.getInt());
	}

	@Test
	public void messagePushRecuParRecepPush()
	{
		// The push goes through the service stub; the dialog it triggers is shown only after the
		// main looper is idled.
		PushServiceStub.envoyer("Voiture est sortie de Quartier");
		shadowOf(Looper.getMainLooper()).idle();
		TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
		assertEquals("Voiture est sortie de Quartier", message.getText().toString());
	}

	@Test
	public void erreursVersRapportErreurEtRapportException()
	{
		// non-fatal: the contact that the sync can't create; the list is filled all the same
		ouvrirListe(1);
		// The first report comes from the contact creation during the sync, yet the four rows are
		// still filled.
		assertTrue(rapports().get(0).startsWith("RapportErreur : Ajout du contact impossible"));
		assertEquals(4, p.mWD_FEN_Balises.mWD_ZR_1._tableOccurrence(0).getInt());
		// exception: Velo has no entry geofence, and FEN_Périmètres resets its counter through a hidden item name
		ligne(2).performClick();
		Demarrage.activiteSuivante();
		((LinearLayout) p.mWD_FEN_Balise.mWD_ZM_1.getVue()).getChildAt(6).performClick();
		Demarrage.activiteSuivante();
		// The newest report is the one raised by opening Velo's entry geofences.
		String rapport = rapports().get(rapports().size() - 1);
		assertTrue(rapport, rapport.startsWith("RapportException : "));
		// the app goes on: back on the beacon, its exit geofences open and sync
		WindowFunctions.closeWindow();
		((LinearLayout) p.mWD_FEN_Balise.mWD_ZM_1.getVue()).getChildAt(7).performClick();
		Demarrage.activiteSuivante();
		assertEquals("out", p.mWD_FEN_Perimetres.vWD_sType.getString());
		// Geofence 104 reached the local records, so the sync of the exit geofences ran to its
		// end.
		assertTrue(existe("perimetres", 104));
	}
}
