/*
 * Drives window opening and closing through a Robolectric activity. Before each test the project
 * is launched and FEN_A's activity is built from the intent that launch started. Each test then
 * opens FEN_B with parameters and checks its globals, title, current-window tracking, parameter
 * errors, plane and visibility rules, colour and lookup by name.
 */
package fr.pcsoft.wdjava.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.ui.activite.CurrentActivity;

@RunWith(RobolectricTestRunner.class)
public class FenetreTest
{
	/**
	 * A new project for each test, so the FEN_A and FEN_B instances start with no state.
	 */
	private ProjetDeTest projet;
	private Activity accueil;

	@Before
	public void lancer()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		projet = new ProjetDeTest();
		projet.lancerProjet();
		// Robolectric only records started activities, so the test pulls the pending intent and
		// builds the activity itself, and setup() runs it through to resumed.
		accueil = Robolectric.buildActivity(ProjetDeTest.FenA.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
	}

	/** Ouvre FEN_B depuis FEN_A par son nom : son activite demarre et l'affiche. */
	private Activity ouvrirB(WDObjet... parametres)
	{
		WindowFunctions.openWindow(new WDChaineU("FEN_B"), parametres);
		// The intent is taken from FEN_A's activity, because FEN_B is started from it.
		return Robolectric.buildActivity(ProjetDeTest.FenB.WDActiviteFenetre.class, shadowOf(accueil).getNextStartedActivity()).setup().get();
	}

	@Test
	public void ouvertureAvecParametresPuisFermeture()
	{
		Activity b = ouvrirB(new WDEntier4(7), new WDChaineU("in"));
		assertEquals("in", projet.fenB.vWD_sType.getString());
		// FenB.init builds the title by appending the first parameter to "Balise ", so 7 gives
		// "Balise 7".
		assertEquals("Balise 7", b.getTitle().toString());
		assertSame(projet.fenB, projet.getFenetreEnCours());

		// Ferme() revient a la fenetre d'en dessous
		WindowFunctions.closeWindow();
		assertTrue(b.isFinishing());
		assertFalse(projet.fenB.estOuverte());
		assertSame(projet.fenA, projet.getFenetreEnCours());
		// After the close, both the project's current window and the tracked activity go back to
		// FEN_A.
		assertSame(accueil, CurrentActivity.get());
	}

	@Test
	public void parametreManquantSignaleParPosition()
	{
		ouvrirB(new WDEntier4(7));
		// With one parameter, declarerGlobale reports position 2 as missing: nb = 1 and expected =
		// 2.
		assertEquals("Fenetre FEN_B : parametre 2 attendu, 1 parametre(s) passe(s)", WDErreurManager.getErrorMessage(null, 0));
		// A missing parameter leaves its global at null, not at a default value.
		assertEquals(null, projet.fenB.vWD_sType);
	}

	@Test
	public void planVisibleCouleurSurLesVues()
	{
		ouvrirB(new WDEntier4(1), new WDChaineU("in"));
		TextView libelle = (TextView) projet.fenB.mWD_LIB_1.getVue();
		// The label is on plane 2, so it stays hidden while the window shows any other plane.
		assertEquals(View.GONE, libelle.getVisibility());
		projet.fenB.setProp(EWDPropriete.PROP_PLAN, 2);
		assertEquals(View.VISIBLE, libelle.getVisibility());
		// Hiding the label explicitly wins over its plane being shown.
		projet.fenB.mWD_LIB_1.setProp(EWDPropriete.PROP_VISIBLE, false);
		assertEquals(View.GONE, libelle.getVisibility());
		// couleur 0xBBGGRR : 0x0000FF est le rouge
		projet.fenB.mWD_LIB_1.setProp(EWDPropriete.PROP_COULEUR, 0x0000FF);
		assertEquals(Color.RED, libelle.getCurrentTextColor());
		// {"LIB_1", indChamp} : le champ par son nom
		WDIndirection.get("LIB_1", WDIndirection.CHAMP).setValeur("Zone 1");
		assertEquals("Zone 1", libelle.getText().toString());
	}
}
