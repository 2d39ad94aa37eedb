/*
 * Walks the route screens from beacon 11's detail to one route: it checks the rows filled from the
 * server, the details plane, the map plane, the edits sent back to the server, GPS recording and
 * the unavailable-server path. ouvrirBalise11 and ouvrirItineraire chain the clicks, each relying
 * on the activity the previous click started, which activiteSuivante returns. Server state is read
 * back with itinerairesDuServeur, a flat answer of 7 values a route, and local state through
 * HfFunctions seeks.
 */
package lu.pridano.sloomer.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.support.CollectionFunctions;
import fr.pcsoft.wdjava.support.HfFunctions;
import fr.pcsoft.wdjava.ui.champs.carte.MapControl;
import lu.pridano.sloomer.stub.Demarrage;
import lu.pridano.sloomer.stub.SloomerServer;

/** Routes: FEN_Balise → FEN_Itinéraires → FEN_Itinéraire, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ItinerairesTest
{
	/**
	 * The full message text, compared exactly in serveurIndisponible.
	 */
	private static final String INDISPONIBLE = "Le service est momentanément indisponible, veuillez réessayer ultérieurement";
	private SloomerServer serveur;
	private final GWDPSloomer p = GWDPSloomer.instance;

	@Before
	public void demarrer() throws Exception
	{
		serveur = Demarrage.demarrerServices();
	}

	@After
	public void arreter()
	{
		serveur.stop();
	}

	/** FEN_Menu → FEN_Balises → beacon 11 → FEN_Balise, as user 1; then its row 9 when jusquAuxItineraires. */
	private Activity ouvrirBalise11(boolean jusquAuxItineraires)
	{
		// Launch and login come first; the user id is then set to 1 again before the list is
		// opened.
		Demarrage.lancer();
		Demarrage.identifier("anne@example.com", "anne2026");
		GWDPSloomer.vWD_gnUser.setValeur(1);
		p.mWD_FEN_Menu.mWD_BTN_Balises.getVue().performClick();
		Demarrage.activiteSuivante();
		ligne(p.mWD_FEN_Balises.mWD_ZR_1.getVue(), 1).performClick();
		Activity balise = Demarrage.activiteSuivante();
		if (!jusquAuxItineraires)
		{
			return balise;
		}
		// Row 9 of the detail is the routes row.
		ligne(p.mWD_FEN_Balise.mWD_ZM_1.getVue(), 9).performClick();
		return Demarrage.activiteSuivante();
	}

	/** Row n of a repeated zone (a scroll view around the rows) or of a looper. */
	private static android.view.View ligne(android.view.View zone, int n)
	{
		// A LinearLayout is taken as the rows themselves; otherwise the zone's first child holds
		// them.
		ViewGroup lignes = zone instanceof LinearLayout ? (ViewGroup) zone : (ViewGroup) ((ViewGroup) zone).getChildAt(0);
		return lignes.getChildAt(n - 1);
	}

	/** Row n of FEN_Itinéraires → FEN_Itinéraire. */
	private Activity ouvrirItineraire(int n)
	{
		ligne(p.mWD_FEN_Itineraires.mWD_ZR_1.getVue(), n).performClick();
		return Demarrage.activiteSuivante();
	}

	/** Markers or segments kept by the map control. */
	private static List<?> carte(MapControl carte, String liste) throws Exception
	{
		// Reads a private list of MapControl by reflection; liste is "marqueurs" or "itineraires",
		// and a field missing under that name throws NoSuchFieldException out of the test.
		Field champ = MapControl.class.getDeclaredField(liste);
		champ.setAccessible(true);
		return (List<?>) champ.get(carte);
	}

	private static String message()
	{
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
	}

	/** The routes of beacon 11 as the server now has them (7 values a route). */
	private static WDObjet itinerairesDuServeur()
	{
		// A parameter table with beacon 11 under P_BEACON, so the answer holds only that beacon's
		// routes.
		WDObjet parametres = new WDTableauAssociatif(new WDChaineU(""));
		parametres.get(SloomerServer.P_BEACON).setValeur(11);
		return GWDCPCOL_ProceduresGlobales.fWD_query(new WDChaineU(SloomerServer.ROUTES), parametres);
	}

	@Test
	public void itinerairesDUneBaliseEtLeurCarte() throws Exception
	{
		Activity liste = ouvrirBalise11(true);
		// the beacon's routes, synced from the server into the local records, one row each
		GWDFFEN_Itineraires$GWDZR_1 zr = p.mWD_FEN_Itineraires.mWD_ZR_1;
		assertEquals("Itinéraires", liste.getTitle().toString());
		assertEquals(2, zr._tableOccurrence(0).getInt());
		assertEquals("Trajet ecole", zr.mWD_ATT_Nom.get(1).getString());
		// The start position is shown with five decimals.
		assertTrue(zr.mWD_ATT_Adresse.get(1).getString().contains("49.49580, 5.98060"));
		assertEquals(32768, zr.mWD_ATT_Couleur.get(1).getInt());
		assertEquals(100, zr.mWD_ATT_DistNum.get(1).getInt());
		assertEquals("Promenade", zr.mWD_ATT_Nom.get(2).getString());
		assertEquals(128, zr.mWD_ATT_Couleur.get(2).getInt());

		// route 201: its details, its range and its steps synced
		Activity itineraire = ouvrirItineraire(1);
		GWDFFEN_Itineraire f = p.mWD_FEN_Itineraire;
		assertEquals("Trajet ecole", itineraire.getTitle().toString());
		assertTrue(f.mWD_ZM_1.mWD_LIB_Adresse.getString().endsWith("49.51160, 5.92820"));
		assertTrue(f.mWD_ZM_1.mWD_LIB_Distance.getString().contains("100"));
		assertTrue(f.mWD_ZM_1.mWD_LIB_Plages.getString().endsWith("1"));
		assertTrue(f.mWD_ZM_1.mWD_INT_Actif.getBoolean());
		// Range 304 now exists locally, so the route's ranges were synced when it opened.
		HfFunctions.readSeekFirst(HfFunctions.openFile("iti_jours"), HfFunctions.openKey("id"), new WDEntier4(304));
		assertTrue(HfFunctions.found().getBoolean());
		assertEquals("Trajet matin", HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("nom").getString());
		// Three positions were loaded for route 201; the map below shows one marker for each.
		assertEquals(3, CollectionFunctions.getCount(f.vWD_gtabPos).getInt());

		// row 3: the route on the map, centred on its start, a marker a step and a segment between two
		ligne(f.mWD_ZM_1.getVue(), 3).performClick();
		// Plane 3 is the map, plane 1 the details and plane 2 the distance choice.
		assertEquals(3, f.getProp(EWDPropriete.PROP_PLAN).getInt());
		assertEquals(18, f.mWD_CARTE_1.getProp(EWDPropriete.PROP_ZOOM).getInt());
		WDGeoPosition centre = (WDGeoPosition) f.mWD_CARTE_1.getValeur();
		assertEquals(49.4958, centre.getLatitude(), 1e-9);
		assertEquals(3, carte(f.mWD_CARTE_1, "marqueurs").size());
		// Three markers give two segments, one between each pair of neighbouring steps.
		assertEquals(2, carte(f.mWD_CARTE_1, "itineraires").size());

		// the action bar goes back to the details, then closes; route 202 has no step: the default centre
		shadowOf(itineraire).clickMenuItem(android.R.id.home);
		assertEquals(1, f.getProp(EWDPropriete.PROP_PLAN).getInt());
		shadowOf(itineraire).clickMenuItem(android.R.id.home);
		assertFalse(f.estOuverte());
		ouvrirItineraire(2);
		ligne(f.mWD_ZM_1.getVue(), 3).performClick();
		// With no step the zoom is 12 instead of 18, and the map is centred on vWD_geoFSI.
		assertEquals(12, f.mWD_CARTE_1.getProp(EWDPropriete.PROP_ZOOM).getInt());
		assertEquals(GWDPSloomer.vWD_geoFSI.getProp(EWDPropriete.PROP_LATITUDE).getDouble(), ((WDGeoPosition) f.mWD_CARTE_1.getValeur()).getLatitude(), 1e-9);
		assertTrue(carte(f.mWD_CARTE_1, "marqueurs").isEmpty());
	}

	@Test
	public void renommerActiverChangerLaDistanceEtPlages()
	{
		ouvrirBalise11(true);
		Activity itineraire = ouvrirItineraire(1);
		GWDFFEN_Itineraire f = p.mWD_FEN_Itineraire;
		GWDFFEN_Itineraires$GWDZR_1 zr = p.mWD_FEN_Itineraires.mWD_ZR_1;

		// row 1: the input dialog shows, but on the main thread it cannot wait: its default answer leaves the name
		ligne(f.mWD_ZM_1.getVue(), 1).performClick();
		// The dialog's message is shown, but the title proves the name was not changed.
		assertEquals("A08B1579153D4DC34EC387F55757FB45", message());
		assertEquals("Trajet ecole", itineraire.getTitle().toString());

		// deactivate: server, record, switch, list row
		((LinearLayout) f.mWD_ZM_1.mWD_INT_Actif.getVue()).getChildAt(0).performClick();
		// Index 6 falls in the first route's values, the one holding its active flag.
		assertEquals("0", itinerairesDuServeur().get(6).getString());
		assertEquals("3A8AFE8F9A83214ABDF1C2B11650F2FA", f.mWD_ZM_1.mWD_INT_Actif.get(1).getProp(EWDPropriete.PROP_LIBELLE).getString());
		// Route 201's row now takes the colour that route 202 had in the first test.
		assertEquals(128, zr.mWD_ATT_Couleur.get(1).getInt());
		HfFunctions.readSeekFirst(HfFunctions.openFile("itineraires"), HfFunctions.openKey("id"), new WDEntier4(201));
		assertTrue(HfFunctions.found().getBoolean());
		assertFalse(HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("encours").getBoolean());

		// row 4: the distance plane with the current distance; OK saves the chosen one
		ligne(f.mWD_ZM_1.getVue(), 4).performClick();
		assertEquals(2, f.getProp(EWDPropriete.PROP_PLAN).getInt());
		assertEquals("100", f.mWD_SEL_1.getString());
		((RadioGroup) f.mWD_SEL_1.getVue()).check(5);
		f.mWD_BTN_Valider_distance.getVue().performClick();
		// OK saves and returns to the details plane.
		assertEquals(1, f.getProp(EWDPropriete.PROP_PLAN).getInt());
		assertEquals("300", itinerairesDuServeur().get(5).getString());
		assertTrue(f.mWD_ZM_1.mWD_LIB_Distance.getString().contains("300"));
		assertEquals(300, zr.mWD_ATT_DistNum.get(1).getInt());

		// row 5: the route's ranges in FEN_Plages
		ligne(f.mWD_ZM_1.getVue(), 5).performClick();
		Demarrage.activiteSuivante();
		assertEquals("Trajet matin", p.mWD_FEN_Plages.mWD_ZR_1.mWD_ATT_Nom.get(1).getString());
	}

	@Test
	public void enregistrerUnItineraireParGps() throws Exception
	{
		ouvrirBalise11(true);
		ouvrirItineraire(2);
		GWDFFEN_Itineraire f = p.mWD_FEN_Itineraire;
		ligne(f.mWD_ZM_1.getVue(), 3).performClick();
		LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);

		// fewer than two positions: refused with its message
		f.mWD_BTN_StartStop.getVue().performClick();
		f.mWD_BTN_StartStop.getVue().performClick();
		assertEquals("Moins de 2 positions récupérées, enregistrement impossible", message());

		// each position joins gtabPos; the marker and segment are added by a procedure called by a hidden
		// name, whose lookup fails and ends the GPS handler
		f.mWD_BTN_StartStop.getVue().performClick();
		assertEquals("Arrêter", f.mWD_BTN_StartStop.getProp(EWDPropriete.PROP_LIBELLE).getString());
		for (int i = 1; i <= 2; i++)
		{
			Location position = new Location(LocationManager.GPS_PROVIDER);
			// Positions i = 1 and 2 are (49.501, 5.981) and (49.502, 5.982), two seconds apart in
			// elapsed time.
			position.setLatitude(49.5 + i / 1000.0);
			position.setLongitude(5.98 + i / 1000.0);
			position.setElapsedRealtimeNanos(i * 2_000_000_000L);
			// If the handler throws nothing, erreur stays null and getMessage fails the test.
			WDException erreur = null;
			try
			{
				shadowOf(gps).simulateLocation(position);
				shadowOf(Looper.getMainLooper()).idle();
			}
			catch (WDException e)
			{
				erreur = e;
			}
			assertEquals("Procedure 42975182897FDF41794D49DB275DDC74 inconnue", erreur.getMessage());
			// The count still reaches i, because each position joins gtabPos before the call that
			// throws.
			assertEquals(i, CollectionFunctions.getCount(f.vWD_gtabPos).getInt());
		}

		// stop: saved on the server, in the steps and in the labels
		f.mWD_BTN_StartStop.getVue().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("8B6EDC9857A89DF04185430CF0403136E94BA896E7A2C9B380C6230E9D28D5D01A79979F4885A57438CC590A46F90CF0", ShadowToast.getTextOfLatestToast());
		// The start is the first position, formatted to five decimals.
		assertTrue(f.mWD_ZM_1.mWD_LIB_Adresse.getString().contains("49.50100, 5.98100"));
		assertEquals(f.mWD_ZM_1.mWD_LIB_Adresse.getString(), p.mWD_FEN_Itineraires.mWD_ZR_1.mWD_ATT_Adresse.get(2).getString());
		// Index 15 falls in the second route's values; it holds that route's end, the second
		// position.
		assertEquals("49.50200, 5.98200", itinerairesDuServeur().get(15).getString());
		HfFunctions.readSeekFirst(HfFunctions.openFile("iti_steps"), HfFunctions.openKey("iditi"), new WDEntier4(202));
		assertTrue(HfFunctions.found().getBoolean());
		assertEquals("D", HfFunctions.openFile("iti_steps").getRubriqueSansCasseNiAccent("type").getString());

		// the saved route on the map: start and end markers, one segment
		ligne(f.mWD_ZM_1.getVue(), 3).performClick();
		// Two recorded positions give a start and an end marker and one segment between them.
		assertEquals(2, carte(f.mWD_CARTE_1, "marqueurs").size());
		assertEquals(1, carte(f.mWD_CARTE_1, "itineraires").size());
	}

	@Test
	public void serveurIndisponible()
	{
		Activity liste = ouvrirBalise11(true);
		// FEN_Itinéraire: told, closed, and its init stops there (no error report follows)
		serveur.stop();
		// The toast count is kept so the test can show that the route's init went no further and
		// showed no toast.
		int toasts = ShadowToast.shownToastCount();
		ouvrirItineraire(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(INDISPONIBLE, message());
		assertFalse(p.mWD_FEN_Itineraire.estOuverte());
		assertEquals(toasts, ShadowToast.shownToastCount());
		// FEN_Itinéraires from FEN_Balise: told and closed
		shadowOf(liste).clickMenuItem(android.R.id.home);
		ligne(p.mWD_FEN_Balise.mWD_ZM_1.getVue(), 9).performClick();
		Demarrage.activiteSuivante();
		assertEquals(INDISPONIBLE, message());
		assertFalse(p.mWD_FEN_Itineraires.estOuverte());
	}
}
