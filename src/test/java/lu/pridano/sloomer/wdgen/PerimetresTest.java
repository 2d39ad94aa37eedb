/*
 * Tests the geofence list, single-geofence and time-range windows against the local server, logged
 * in as user 1, whose first two beacons are 11 and 12. Helpers reach each window by clicking the
 * n-th child view of a list and then building the opened activity. Each result is checked in three
 * places: the window's controls, the local HF files through local(), and the server through
 * perimetresDuServeur(). Since FEN_Périmètres' init leaves its list empty, ajouterLigne adds the
 * row itself, so perimetres must run before it.
 */
package lu.pridano.sloomer.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.support.HfFunctions;
import fr.pcsoft.wdjava.support.RepeatedZoneHelper;
import fr.pcsoft.wdjava.support.WindowFunctions;
import lu.pridano.sloomer.stub.Demarrage;
import lu.pridano.sloomer.stub.SloomerServer;

/**
 * The geofences of a beacon, one geofence, and the time ranges of a
 * geofence or a route, reached from FEN_Menu against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PerimetresTest
{
	private SloomerServer serveur;
	private GWDPSloomer p;

	@Before
	public void demarrer() throws Exception
	{
		serveur = Demarrage.demarrerServices();
		Demarrage.lancer();
		Demarrage.identifier("anne@example.com", "anne2026");
		GWDPSloomer.vWD_gnUser.setValeur(1);
		p = GWDPSloomer.instance;
	}

	@After
	public void arreter()
	{
		// Frees the port for the next test's demarrerServices.
		serveur.stop();
	}

	/** FEN_Menu → FEN_Balises → the beacon of row nBalise → FEN_Balise → its row nLigne (7 entry, 8 exit geofences, 9 routes). */
	private Activity perimetres(int nBalise, int nLigne)
	{
		p.mWD_FEN_Menu.mWD_BTN_Balises.getVue().performClick();
		// nBalise and nLigne count from 1. ZR_1's rows are the children of its view's first child,
		// while ZM_1's rows are its view's own children.
		Demarrage.activiteSuivante();
		((ViewGroup) ((ViewGroup) p.mWD_FEN_Balises.mWD_ZR_1.getVue()).getChildAt(0)).getChildAt(nBalise - 1).performClick();
		Demarrage.activiteSuivante();
		((ViewGroup) p.mWD_FEN_Balise.mWD_ZM_1.getVue()).getChildAt(nLigne - 1).performClick();
		return Demarrage.activiteSuivante();
	}

	/**
	 * The row of the geofence as FEN_Périmètres.init adds it: the init's fill stops on its hidden
	 * filter (see perimetresDUneBalise), so the test puts the row there.
	 */
	private void ajouterLigne(int nID)
	{
		// Positions perimetres on record nID; the found check makes an unknown id fail here
		// instead of adding a row.
		HfFunctions.readSeekFirst(HfFunctions.openFile("perimetres"), HfFunctions.openKey("id"), new WDEntier4(nID));
		assertTrue(HfFunctions.found().getBoolean());
		// The eight column values in the list's order, read from the record just sought, so this
		// line must follow the seek. The distance goes in twice, at positions 4 and 8, and
		// positions 6 and 7 stay empty.
		RepeatedZoneHelper.addElements(p.mWD_FEN_Perimetres.mWD_ZR_1, new WDObjet[] { rubrique("id"), rubrique("nom"), rubrique("adresse"), rubrique("distance"), rubrique("plages"), new WDChaineU(""), new WDChaineU(""), rubrique("distance") });
	}

	private static WDObjet rubrique(String nom)
	{
		return HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent(nom);
	}

	/** A button (nBouton: 6 BTN_Supprimer, 7 BTN_Détail) of row nLigne of FEN_Périmètres.ZR_1. */
	private void clicLigne(int nLigne, int nBouton)
	{
		((ViewGroup) ((ViewGroup) ((ViewGroup) p.mWD_FEN_Perimetres.mWD_ZR_1.getVue()).getChildAt(0)).getChildAt(nLigne - 1)).getChildAt(nBouton - 1).performClick();
	}

	/** FEN_Périmètre of the geofence, from its row's BTN_Détail in FEN_Périmètres (entry geofences of beacon 11). */
	private Activity perimetre(int nID)
	{
		perimetres(1, 7);
		// Needs FEN_Périmètres open, which perimetres(1, 7) just did; the added row is row 1,
		// whose button 7 is BTN_Détail.
		ajouterLigne(nID);
		clicLigne(1, 7);
		return Demarrage.activiteSuivante();
	}

	/** Row nLigne of FEN_Périmètre.ZM_1. */
	private void clicZM(int nLigne)
	{
		((ViewGroup) p.mWD_FEN_Perimetre.mWD_ZM_1.getVue()).getChildAt(nLigne - 1).performClick();
	}

	/** FEN_Plages of geofence 101, from row 5 of its FEN_Périmètre. */
	private Activity plages()
	{
		perimetre(101);
		clicZM(5);
		return Demarrage.activiteSuivante();
	}

	/** A local record's item, null when there is no record of that id. */
	private static String local(String fichier, int nID, String nom)
	{
		HfFunctions.readSeekFirst(HfFunctions.openFile(fichier), HfFunctions.openKey("id"), new WDEntier4(nID));
		// Items come back as text, so counts and flags are compared as strings such as "2" or "0".
		return HfFunctions.found().getBoolean() ? HfFunctions.openFile(fichier).getRubriqueSansCasseNiAccent(nom).getString() : null;
	}

	/** The server's geofences of beacon 11 of that type: OK, the count, then 10 lines a geofence. */
	private static WDObjet perimetresDuServeur(String sType)
	{
		WDObjet requete = new WDTableauAssociatif(new WDChaineU(""));
		requete.get(SloomerServer.P_BEACON).setValeur(11);
		requete.get(SloomerServer.P_TYPE).setValeur(sType);
		return GWDCPCOL_ProceduresGlobales.fWD_query(new WDChaineU(SloomerServer.GEOFENCES), requete);
	}

	private static String toast()
	{
		// Runs the main looper's pending tasks first, so a toast the app has posted is shown
		// before the latest one is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	private static String message()
	{
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
	}

	// -- the geofences of a beacon

	@Test
	public void perimetresDUneBalise()
	{
		Activity fenetre = perimetres(1, 7);
		// the entry geofences of beacon 11 and their ranges are synced into the local data
		assertEquals("Maison", local("perimetres", 101, "nom"));
		// Geofence 102 has no range and is inactive, which perimetreSansPlageOuSansServeur relies
		// on.
		assertEquals("2", local("perimetres", 101, "plages"));
		assertEquals("0", local("perimetres", 102, "plages"));
		assertEquals("0", local("perimetres", 102, "activee"));
		// Four 4-digit times, 0800 1200 1400 1800, form two slots of a start and an end;
		// lesPlagesDUnPerimetre reads the second slot as 1400 to 1800.
		assertEquals("0800120014001800", local("perimetres_jours", 301, "heures"));
		assertEquals("Weekend", local("perimetres_jours", 302, "nom"));
		// the list's filter is a hidden condition: the fill stops there, reported by RapportException
		assertTrue(toast().startsWith("Erreur HF"));
		// The list has no row, which is why the other tests add one with ajouterLigne.
		assertEquals(0, RepeatedZoneHelper.getRowCount(p.mWD_FEN_Perimetres.mWD_ZR_1).getInt());
		assertEquals("Chargement ...", fenetre.getTitle().toString());
		// the exit geofences (row 8)
		WindowFunctions.closeWindow();
		((ViewGroup) p.mWD_FEN_Balise.mWD_ZM_1.getVue()).getChildAt(7).performClick();
		Demarrage.activiteSuivante();
		// Row 8 (child index 7) syncs the exit geofences: 103 comes in with type out and one
		// range.
		assertEquals("out", local("perimetres", 103, "type"));
		assertEquals("1", local("perimetres", 103, "plages"));
	}

	@Test
	public void supprimerUnPerimetreDemandeConfirmation()
	{
		perimetres(1, 7);
		ajouterLigne(101);
		clicLigne(1, 6);
		// the yes-no question names the geofence; on the main thread it answers its default, no
		assertTrue(message().contains("Maison"));
		// The answer is no, so the row, the local geofence, its range and the server's geofence
		// all remain.
		assertEquals(1, RepeatedZoneHelper.getRowCount(p.mWD_FEN_Perimetres.mWD_ZR_1).getInt());
		assertEquals("Maison", local("perimetres", 101, "nom"));
		assertEquals("Semaine", local("perimetres_jours", 301, "nom"));
		assertEquals("101", perimetresDuServeur("in").get(3).getString());
	}

	@Test
	public void perimetresSansPerimetreOuSansServeur()
	{
		// beacon 12 has no entry geofence: resetting its counter, named by a hidden token, stops the init
		perimetres(2, 7);
		assertTrue(toast().startsWith("Indirection"));
		// server down: the information, and the window closes without an error report
		WindowFunctions.closeWindow();
		serveur.stop();
		// Counted before reopening, so the count after the final toast() shows that the failed
		// open added no toast.
		int nToasts = ShadowToast.shownToastCount();
		((ViewGroup) p.mWD_FEN_Balise.mWD_ZM_1.getVue()).getChildAt(7).performClick();
		Demarrage.activiteSuivante();
		assertTrue(message().startsWith("Le service est momentan"));
		assertFalse(p.mWD_FEN_Perimetres.estOuverte());
		// Called only to idle the main looper, so that a late toast would be counted.
		toast();
		assertEquals(nToasts, ShadowToast.shownToastCount());
	}

	// -- one geofence

	@Test
	public void unPerimetre()
	{
		Activity fenetre = perimetre(101);
		GWDFFEN_Perimetre f = p.mWD_FEN_Perimetre;
		assertEquals("Maison", fenetre.getTitle().toString());
		assertEquals("12 rue de la Gare, Esch-sur-Alzette", f.mWD_ZM_1.mWD_LIB_Adresse.getString());
		assertTrue(f.mWD_ZM_1.mWD_LIB_Distance.getString().contains("200"));
		assertTrue(f.mWD_ZM_1.mWD_LIB_Plages.getString().endsWith("2"));
		assertTrue(f.mWD_ZM_1.mWD_INT_Actif.getBoolean());
		// The colour of the switch's option 1 for an active geofence; activerDesactiverUnPerimetre
		// expects 0x80 once the switch is off.
		assertEquals(0x8000, f.mWD_ZM_1.mWD_INT_Actif.get(1).getProp(EWDPropriete.PROP_COULEUR).getInt());
		assertEquals(2, f.getProp(EWDPropriete.PROP_PLAN).getInt());
		// row 1 renames through the input dialog: on the main thread it answers its default, cancel
		clicZM(1);
		assertEquals("A08B1579153D4DC34EC387F55757FB45", message());
		assertEquals("Maison", fenetre.getTitle().toString());
		assertEquals("Maison", local("perimetres", 101, "nom"));
		assertEquals("Maison", perimetresDuServeur("in").get(5).getString());
	}

	@Test
	public void activerDesactiverUnPerimetre()
	{
		perimetre(101);
		GWDFFEN_Perimetre f = p.mWD_FEN_Perimetre;
		((ViewGroup) f.mWD_ZM_1.mWD_INT_Actif.getVue()).getChildAt(0).performClick();
		assertEquals("0", perimetresDuServeur("in").get(10).getString());
		assertEquals("0", local("perimetres", 101, "activee"));
		assertEquals(0x80, f.mWD_ZM_1.mWD_INT_Actif.get(1).getProp(EWDPropriete.PROP_COULEUR).getInt());
		assertEquals("B38AB7BCD8791FD9394520422A65A46E3728CCA8BDFF93FE0BE56FF701C8C126", p.mWD_FEN_Perimetres.mWD_ZR_1.mWD_ATT_Actif.getString());
		// The list row follows the detail: 128 is 0x80, the colour the switch has just taken.
		assertEquals(128, p.mWD_FEN_Perimetres.mWD_ZR_1.mWD_ATT_Couleur.getInt());
	}

	@Test
	public void changerLeRayon()
	{
		perimetre(101);
		GWDFFEN_Perimetre f = p.mWD_FEN_Perimetre;
		clicZM(4);
		assertEquals(3, f.getProp(EWDPropriete.PROP_PLAN).getInt());
		assertEquals(200, f.mWD_SEL_1.getInt());
		// each button takes the next distance of SEL_1, and draws its circle and cross over the map
		f.mWD_BTN_Plus.getVue().performClick();
		f.mWD_BTN_Plus.getVue().performClick();
		f.mWD_BTN_Moins.getVue().performClick();
		// Two Plus and one Moins make one step up overall, so 300 is the distance after 200 in
		// SEL_1.
		assertEquals(300, f.mWD_SEL_1.getInt());
		assertEquals(300, f.vWD_gnDistance.getInt());
		assertTrue(f.mWD_LIB_D.getString().startsWith("300"));
		// Real pixels can be read only because the class runs in Robolectric's NATIVE graphics
		// mode.
		Bitmap dessin = ((BitmapDrawable) ((ImageView) f.mWD_IMG_1.getVue()).getDrawable()).getBitmap();
		assertTrue(dessin.getPixel(160, 80) != 0);
		boolean bCercle = false;
		for (int x = 0; x < dessin.getWidth(); x++)
		{
			for (int y = 0; y < dessin.getHeight(); y++)
			{
				// A drawn pixel more than 2 pixels off both row 80 and column 160 cannot lie on
				// the cross's arms along those lines, so it is taken as the circle; (160, 80)
				// itself is checked above for the cross.
				bCercle |= Math.abs(x - 160) > 2 && Math.abs(y - 80) > 2 && dessin.getPixel(x, y) != 0;
			}
		}
		assertTrue(bCercle);
		// OK: the server, the record, the detail and the list row take it
		f.mWD_BTN_Valider_distance.getVue().performClick();
		assertEquals("300", perimetresDuServeur("in").get(9).getString());
		assertEquals("300", local("perimetres", 101, "distance"));
		assertTrue(f.mWD_ZM_1.mWD_LIB_Distance.getString().contains("300"));
		assertEquals(300, p.mWD_FEN_Perimetres.mWD_ZR_1.mWD_ATT_DistNum.getInt());
		assertEquals(2, f.getProp(EWDPropriete.PROP_PLAN).getInt());
	}

	@Test
	public void perimetreSansPlageOuSansServeur()
	{
		perimetre(102);
		GWDFFEN_Perimetre f = p.mWD_FEN_Perimetre;
		// geofence 102 has no range: activating it is refused with its message, nothing is sent
		((ViewGroup) f.mWD_ZM_1.mWD_INT_Actif.getVue()).getChildAt(0).performClick();
		assertEquals("Pour activer ce p\u00e9rim\u00e8tre vous devez d\u00e9finir au moins une plage horaire", message());
		assertFalse(f.mWD_ZM_1.mWD_INT_Actif.getBoolean());
		assertEquals("0", perimetresDuServeur("in").get(20).getString());
		// and its FEN_Plages has no row
		clicZM(5);
		Demarrage.activiteSuivante();
		assertEquals(0, RepeatedZoneHelper.getRowCount(p.mWD_FEN_Plages.mWD_ZR_1).getInt());
		assertEquals("B0A063A693C7B2D84A3142D70613C78E77A33D9FE74C9E7549FA3302F833E120", p.mWD_FEN_Plages.getProp(EWDPropriete.PROP_TITRE).getString());
		WindowFunctions.closeWindow();
		// server down: a new distance is not kept, back to plane 2 with SEL_1 on the distance
		clicZM(4);
		f.mWD_BTN_Plus.getVue().performClick();
		serveur.stop();
		// The server stops after Plus and before OK, so only the sending fails. The local distance
		// stays 300, and the label must not show 500, the distance the test expects one Plus to
		// reach from 300.
		f.mWD_BTN_Valider_distance.getVue().performClick();
		assertTrue(message().startsWith("Le service est momentan"));
		assertEquals("300", local("perimetres", 102, "distance"));
		assertEquals(2, f.getProp(EWDPropriete.PROP_PLAN).getInt());
		assertFalse(f.mWD_ZM_1.mWD_LIB_Distance.getString().contains("500"));
	}

	// -- time ranges

	@Test
	public void lesPlagesDUnPerimetre()
	{
		Activity fenetre = plages();
		GWDFFEN_Plages$GWDZR_1 zr = p.mWD_FEN_Plages.mWD_ZR_1;
		assertEquals("26A220C773EF79685CB92151BC5AFEA599171AF8E362AE4115B4122187B4D59FE", fenetre.getTitle().toString());
		assertEquals("Semaine", zr.mWD_ATT_Nom.get(1).getString());
		// Range 2's days are compared with fWD_lesJours' rendering of the days string 67.
		assertEquals(GWDCPCOL_ProceduresGlobales.fWD_lesJours(new WDChaineU("67")).getString(), zr.mWD_ATT_Jours.get(2).getString());
		assertEquals("616C95090056441BF4A66048CA954552", zr.mWD_ATT_Actif.get(1).getString());
		assertEquals(32768, zr.mWD_ATT_Couleur.get(1).getInt());
		assertEquals("D0773CA10B2C63570FE6220111289A5B0D6DF6291FE1314B9A4EBDFECA1C43B0", zr.mWD_ATT_Actif.get(2).getString());
		// 32768 and 128 are 0x8000 and 0x80, the same colours the geofence switch takes when it is
		// on and off.
		assertEquals(128, zr.mWD_ATT_Couleur.get(2).getInt());
		// a row opens its range on plane 2: name, days, active, and the slots of plane 3
		((ViewGroup) ((ViewGroup) zr.getVue()).getChildAt(0)).getChildAt(0).performClick();
		GWDFFEN_Plages f = p.mWD_FEN_Plages;
		assertEquals(2, f.getProp(EWDPropriete.PROP_PLAN).getInt());
		assertEquals(301, f.vWD_gnIDPlage.getInt());
		assertEquals("Semaine", f.mWD_SAI_Nom.getString());
		// 0x1F sets the five lowest bits, one for each day of the days string 12345 seen in the
		// server's line for range 301.
		assertEquals(0x1F, f.mWD_INT_Jours.getInt());
		assertTrue(f.mWD_INT_Actif.getBoolean());
		// The heures string 0800120014001800 splits into the slots 0800 to 1200 and 1400 to 1800;
		// slot 2 shows 1400 and 1800, and with no third slot SAI_De3 is empty.
		assertEquals("1400", f.mWD_SAI_De2.getString());
		assertEquals("1800", f.mWD_SAI_A2.getString());
		assertEquals("", f.mWD_SAI_De3.getString());
	}

	@Test
	public void creerUnePlage()
	{
		plages();
		p.mWD_FEN_Plages.mWD_BTN_Ajouter.getVue().performClick();
		// the name is asked for; on the main thread the input answers its default, cancel: nothing is created
		assertTrue(message().startsWith("8A02F0A0"));
		// Still two rows, and the server's ranges line still holds two ranges separated by |.
		assertEquals(2, RepeatedZoneHelper.getRowCount(p.mWD_FEN_Plages.mWD_ZR_1).getInt());
		assertEquals(2, perimetresDuServeur("in").get(12).getString().split("\\|").length);
	}

	@Test
	public void validerUnePlage()
	{
		plages();
		GWDFFEN_Plages f = p.mWD_FEN_Plages;
		((ViewGroup) ((ViewGroup) f.mWD_ZR_1.getVue()).getChildAt(0)).getChildAt(0).performClick();
		f.mWD_BTN_Heures.getVue().performClick();
		f.mWD_SAI_A2.setValeur("1900");
		f.mWD_BTN_Valider_distance.getVue().performClick();
		// the slots are read through hidden control names: the check stops there, reported by
		// RapportException, and nothing is sent or stored
		assertTrue(toast().startsWith("Indirection"));
		// The server's line for range 301 still starts with its id, its days and the old hours
		// ending in 1800, and the window stays on plane 3.
		assertTrue(perimetresDuServeur("in").get(12).getString().startsWith("301_12345_0800120014001800_"));
		assertEquals("0800120014001800", local("perimetres_jours", 301, "heures"));
		assertEquals(3, f.getProp(EWDPropriete.PROP_PLAN).getInt());
	}

	@Test
	public void lesPlagesDUnItineraire()
	{
		perimetres(1, 9);
		// FEN_Itinéraire syncs the route's ranges, then its row 5 opens FEN_Plages with these parameters
		WindowFunctions.openWindow(p.mWD_FEN_Itineraire, new WDObjet[] { new WDEntier4(201), new WDEntier4(100), new WDEntier4(11) });
		Demarrage.activiteSuivante();
		WindowFunctions.openWindow(p.mWD_FEN_Plages, new WDObjet[] { new WDEntier4(201), new WDEntier4(11), new WDChaineU(""), new WDChaineU("I") });
		Activity fenetre = Demarrage.activiteSuivante();
		GWDFFEN_Plages$GWDZR_1 zr = p.mWD_FEN_Plages.mWD_ZR_1;
		assertEquals("8945AEA01B51ED702779E93A39672454", fenetre.getTitle().toString());
		assertEquals(1, RepeatedZoneHelper.getRowCount(zr).getInt());
		assertEquals("Trajet matin", zr.mWD_ATT_Nom.get(1).getString());
		assertEquals(32768, zr.mWD_ATT_Couleur.get(1).getInt());
		// a new range of the route reads its count from FEN_Itinéraire, then asks the name (answered cancel)
		p.mWD_FEN_Plages.mWD_BTN_Ajouter.getVue().performClick();
		// The question appears, so reading the count from FEN_Itinéraire did not stop the button.
		assertTrue(message().startsWith("8A02F0A0"));
		((ViewGroup) ((ViewGroup) zr.getVue()).getChildAt(0)).getChildAt(0).performClick();
		assertEquals("0700", p.mWD_FEN_Plages.mWD_SAI_De1.getString());
	}
}
