/*
 * Drives the live map window under Robolectric. ouvrirLive clicks from the menu down to the map.
 * The PageEnregistree shadow records every script the map's WebView evaluates into one static
 * list. attendre runs the main looper's tasks one by one, because the poll thread reaches the
 * window only through tasks posted there. The tests read the recorded scripts, the GSM label, the
 * window's plane and ThreadManager to follow a poll round, the end of the live period and a lost
 * server, each test with an empty list and its own server.
 */
package lu.pridano.sloomer.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.runtime.ThreadManager;
import lu.pridano.sloomer.stub.Demarrage;
import lu.pridano.sloomer.stub.SloomerServer;

/** The live map: FEN_Balise's BTN_Carte → FEN_Live, its poll thread, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveTest.PageEnregistree.class)
public class LiveTest
{
	/**
	 * Name given to ThreadManager.findThread; a null result is how the tests learn that the poll
	 * thread has ended.
	 */
	private static final String THREAD = "A82DC63F7EC96BF4BCA9012010F3CD57";
	private SloomerServer serveur;
	private final GWDPSloomer p = GWDPSloomer.instance;
	private final List<String> scripts = PageEnregistree.scripts;

	/** Keeps every script the page runs, also those run while an activity starts (its setup runs the main thread's tasks). */
	@Implements(WebView.class)
	public static class PageEnregistree extends ShadowWebView
	{
		/**
		 * Static because Robolectric gives each WebView its own shadow, and the page's WebView is
		 * created inside the window's activity, out of the test's reach; the list therefore
		 * outlives each test.
		 */
		static final List<String> scripts = new ArrayList<String>();

		@Implementation
		@Override
		protected void evaluateJavascript(String script, ValueCallback<String> callback)
		{
			scripts.add(script);
			super.evaluateJavascript(script, callback);
		}
	}

	@Before
	public void demarrer() throws Exception
	{
		serveur = Demarrage.demarrerServices();
		// Cleared after the server starts, so dernierScript cannot match a script left over from
		// an earlier test.
		scripts.clear();
	}

	@After
	public void arreter()
	{
		serveur.stop();
	}

	/** FEN_Menu → FEN_Balises → the user's first beacon → FEN_Balise → BTN_Carte. */
	private Activity ouvrirLive(int utilisateur)
	{
		Demarrage.lancer();
		Demarrage.identifier("anne@example.com", "anne2026");
		// Set after identifying and before BTN_Balises is clicked, so FEN_Balises lists this
		// user's beacons; for user 3 the first one is beacon 31.
		GWDPSloomer.vWD_gnUser.setValeur(utilisateur);
		p.mWD_FEN_Menu.mWD_BTN_Balises.getVue().performClick();
		// Robolectric only records the start of a window's activity, so each click that opens a
		// window needs activiteSuivante to build it before the next click; the next line clicks
		// the first row of ZR_1.
		Demarrage.activiteSuivante();
		((ViewGroup) ((ViewGroup) p.mWD_FEN_Balises.mWD_ZR_1.getVue()).getChildAt(0)).getChildAt(0).performClick();
		Demarrage.activiteSuivante();
		p.mWD_FEN_Balise.mWD_ZM_1.mWD_BTN_Carte.getVue().performClick();
		return Demarrage.activiteSuivante();
	}

	/** Runs the main thread's tasks (the poll thread's calls) until the condition holds. */
	private void attendre(BooleanSupplier condition) throws InterruptedException
	{
		ShadowLooper principal = shadowOf(Looper.getMainLooper());
		// Wall-clock deadline of 15 s, since the poll thread runs in real time; the condition is
		// tested before any task runs, so a condition that already holds returns at once.
		for (long fin = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); )
		{
			assertTrue("délai dépassé", System.currentTimeMillis() < fin);
			if (principal.isIdle())
			{
				// An idle looper means the poll thread has not posted its next call yet; the short
				// sleep avoids spinning.
				Thread.sleep(5);
				continue;
			}
			// One task at a time, so the condition is checked after each one and the wait stops
			// before later rounds run.
			principal.runOneTask();
		}
	}

	private boolean dernierScript(String debut)
	{
		return !scripts.isEmpty() && scripts.get(scripts.size() - 1).startsWith(debut);
	}

	/** Latitude of user 3's beacon in a poll of the server. */
	private static String latitudeEnDirect()
	{
		return GWDCPCOL_ProceduresGlobales.fWD_query(new WDChaineU(SloomerServer.LIVE), new WDTableauAssociatif(new WDChaineU(""))).get(3).getString();
	}

	@Test
	public void carteEnDirectDUneBalise() throws Exception
	{
		ouvrirLive(3);
		GWDFFEN_Live live = p.mWD_FEN_Live;
		// the page from the local beacons
		String page = shadowOf((WebView) live.mWD_HTM_1.getVue()).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("poi.php?idb=31&idu=3"));
		assertTrue(page.contains("marker_31 = new google.maps.Marker"));

		// a poll round: live mode is on (the beacon moved from 49.617), its marker, the GSM label, its circle
		attendre(() -> dernierScript("84EA651B"));
		assertTrue(scripts.contains("marker_31.setIcon(pois_31[\"V\"].icon);marker_31.setPosition({lat: 49.6172, lng: 6.0721});"));
		assertEquals("3281F99F7DF1F82C95A5FE11745D5188120345660B8453FE4E19E2F43C99A5A3656", live.mWD_LIB_GSM.getString());
		assertTrue(live.mWD_LIB_GSM.getProp(EWDPropriete.PROP_VISIBLE).getBoolean());
		// An exact match on the last script shows that the circle comes after the marker of the
		// same round.
		assertEquals("84EA651B3DCD651628A4BFFE1EBBF5107381EF91832B2B501F51A905A55E7E60120);cercle_31.setCenter(marker_31.getPosition());cercle_31.setMap(map);", scripts.get(scripts.size() - 1));

		// the end of the live period: the question plane; "Non" closes, live mode goes off and the thread ends
		live.vWD_gnTours.setValeur(76);
		attendre(() -> live.getProp(EWDPropriete.PROP_PLAN).getInt() == 3);
		live.mWD_BTN_Non.getVue().performClick();
		// The click closes the window at once, but the poll thread ends on its own, so the test
		// waits for its end.
		assertFalse(live.estOuverte());
		attendre(() -> ThreadManager.findThread(THREAD) == null);
		assertEquals(latitudeEnDirect(), latitudeEnDirect());

		// server down: told and closed, without a thread
		serveur.stop();
		p.mWD_FEN_Balise.mWD_ZM_1.mWD_BTN_Carte.getVue().performClick();
		Demarrage.activiteSuivante();
		assertEquals("Le service est momentanément indisponible, veuillez réessayer ultérieurement",
			((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
		assertFalse(live.estOuverte());
		// No wait is needed here: with the server down, no poll thread is started.
		assertNull(ThreadManager.findThread(THREAD));
	}

	@Test
	public void plusieursBalisesPuisServeurPerdu() throws Exception
	{
		Activity activite = ouvrirLive(1);
		GWDFFEN_Live live = p.mWD_FEN_Live;
		// a round: positions in green, no position in red (none for the one flagged "A"), a circle for a distance only
		attendre(() -> dernierScript("99E4ED02DD94CDCA02A6AD331B6C0C1114"));
		assertTrue(scripts.contains("marker_12.setIcon(pois_12[\"V\"].icon);marker_12.setPosition({lat: 49.61, lng: 6.13});"));
		// Relies on the order of recording: the third script of this test is beacon 14's red
		// marker.
		assertTrue(scripts.get(2).startsWith("marker_14.setIcon(pois_14[\"R\"].icon);"));
		assertFalse(scripts.toString().contains("marker_13"));
		assertTrue(scripts.contains("84EA651B3DCD651628A4BFFE1EBBF5107381EF91832B2B501F51A905A55E7E60350);cercle_12.setCenter(marker_12.getPosition());cercle_12.setMap(map);"));
		assertTrue(scripts.contains("99E4ED02DD94CDCA02A6AD331B6C0C1111A20F57D58A2239A2A4AF83D5880269F8"));
		// the GSM label is for a single beacon only
		assertFalse(live.mWD_LIB_GSM.getProp(EWDPropriete.PROP_VISIBLE).getBoolean());

		// the server lost: the next round shows it in the GSM label
		serveur.stop();
		attendre(() -> live.mWD_LIB_GSM.getProp(EWDPropriete.PROP_VISIBLE).getBoolean());
		assertEquals("6842D20772FBDDB920E786E21113F8B2", live.mWD_LIB_GSM.getString());
		// The home item closes the window; waiting for the thread keeps it from running on into
		// the next test.
		shadowOf(activite).clickMenuItem(android.R.id.home);
		attendre(() -> ThreadManager.findThread(THREAD) == null);
	}
}
