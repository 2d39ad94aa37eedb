/*
 * Checks the app's start and login: lancer opens FEN_Compte and prepares the database and image
 * folder, and identifier goes through the login to FEN_Menu. It also checks that every window
 * opens in its own nested activity class and that fWD_query gets and reads the server's answers.
 * demarrer only starts the services and server; no test is logged in beforehand, so tests that
 * need a user set vWD_gnUser themselves.
 */
package lu.pridano.sloomer.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import lu.pridano.sloomer.stub.Demarrage;
import lu.pridano.sloomer.stub.SloomerServer;

/** The start, the identification, the windows in their activities and the server query. */
@RunWith(RobolectricTestRunner.class)
public class DemarrageTest
{
	/**
	 * Started for each test in demarrer and stopped in arreter; the tests that stop it sooner
	 * reach the unavailable paths.
	 */
	private SloomerServer serveur;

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

	@Test
	public void leLanceurAfficheFenCompte()
	{
		// lancer returns the first activity, the one holding FEN_Compte.
		Activity compte = Demarrage.lancer();
		assertEquals("Compte", compte.getTitle().toString());
		assertSame(GWDPSloomer.instance.mWD_FEN_Compte, WDProjet.getInstance().getFenetreEnCours());
		// initProjet created the database and the image folder
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("sloomer.db").exists());
		assertTrue(new File(GWDPSloomer.vWD_gsImages.getString()).isDirectory());
	}

	private static String message()
	{
		// Reads the newest alert dialog only, so each call sees the message of the action just
		// before it.
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void fenCompteIdentifieLUtilisateur()
	{
		Demarrage.lancer();
		GWDPSloomer p = GWDPSloomer.instance;
		// an empty field: its message, nothing else
		p.mWD_FEN_Compte.mWD_SAI_Email.setValeur("anne@example.com");
		p.mWD_FEN_Compte.mWD_BTN_Connexion.getVue().performClick();
		assertEquals("Veuillez saisir votre e-mail et votre mot de passe", message());
		// a wrong password: the server refuses it
		p.mWD_FEN_Compte.mWD_SAI_Password.setValeur("faux");
		p.mWD_FEN_Compte.mWD_BTN_Connexion.getVue().performClick();
		assertEquals("E-mail ou mot de passe incorrect", message());
		// A refused login starts no activity and leaves the user id at 0.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(0, GWDPSloomer.vWD_gnUser.getInt());

		// through the server: FEN_Menu, then that user's beacons
		assertEquals("Sloomer", Demarrage.identifier("anne@example.com", "anne2026").getTitle().toString());
		assertEquals(1, GWDPSloomer.vWD_gnUser.getInt());
		assertTrue(GWDPSloomer.vWD_gbAide.getBoolean() && GWDPSloomer.vWD_gbConnecte.getBoolean());
		assertEquals("4", p.mWD_FEN_Menu.mWD_BTN_Balises.getValeur().getString());
		p.mWD_FEN_Menu.mWD_BTN_Balises.getVue().performClick();
		Demarrage.activiteSuivante();
		assertEquals(4, p.mWD_FEN_Balises.mWD_ZR_1._tableOccurrence(0).getInt());
		assertEquals("Voiture", p.mWD_FEN_Balises.mWD_ZR_1.mWD_ATT_Nom.get(1).getString());

		// again with the server stopped: from the local Users record; another user is unavailable
		serveur.stop();
		GWDPSloomer.vWD_gnUser.setValeur(0);
		assertEquals("Sloomer", Demarrage.identifier("anne@example.com", "anne2026").getTitle().toString());
		assertEquals(1, GWDPSloomer.vWD_gnUser.getInt());
		// This e-mail has no local record and the server is down, so the service message follows.
		p.mWD_FEN_Compte.mWD_SAI_Email.setValeur("marc@example.com");
		p.mWD_FEN_Compte.mWD_BTN_Connexion.getVue().performClick();
		assertTrue(message().startsWith("Le service est momentan"));
	}

	@Test
	public void chaqueFenetreSOuvreDansSonActivite()
	{
		Demarrage.lancer();
		// User 1 is set directly, with no login, for the windows that read the current user.
		GWDPSloomer.vWD_gnUser.setValeur(1);
		GWDPSloomer p = GWDPSloomer.instance;
		// Each window gets the parameters its opening takes; the ids are those of beacon 11 and
		// its geofence and range.
		ouvrir(p.mWD_FEN_Balises);
		ouvrir(p.mWD_FEN_Balise, new WDEntier4(11));
		ouvrir(p.mWD_FEN_Perimetres, new WDEntier4(11), new WDChaineU("in"));
		ouvrir(p.mWD_FEN_Perimetre, new WDEntier4(101), new WDEntier4(100), new WDEntier4(11), new WDChaineU("in"));
		ouvrir(p.mWD_FEN_Plages, new WDEntier4(101), new WDEntier4(11), new WDChaineU("in"), new WDChaineU("A"));
		ouvrir(p.mWD_FEN_Itineraires, new WDEntier4(11));
		// These open with no parameters and are closed at once, so estOuverte must turn false and
		// each one opens from the same state.
		for (WDFenetre f : new WDFenetre[] { p.mWD_FEN_Compte, p.mWD_FEN_Password, p.mWD_FEN_Params, p.mWD_FEN_Comm, p.mWD_FEN_Image,
			p.mWD_FEN_Frequence, p.mWD_FEN_Tableau, p.mWD_FEN_Boussole, p.mWD_FEN_HistAlertes, p.mWD_FEN_Choix_balise, p.mWD_FEN_Menu2,
			p.mWD_FEN_Points, p.mWD_FEN_Depassement, p.mWD_FEN_Modele, p.mWD_FEN_Historique })
		{
			ouvrir(f);
			WindowFunctions.closeWindow();
			assertFalse(f.estOuverte());
		}
	}

	private Activity ouvrir(WDFenetre fenetre, WDObjet... parametres)
	{
		// openWindow starts the activity; activiteSuivante returns it so its class can be checked.
		WindowFunctions.openWindow(fenetre, parametres);
		Activity activite = Demarrage.activiteSuivante();
		assertTrue(fenetre.getNom(), fenetre.estOuverte());
		assertSame(fenetre, WDProjet.getInstance().getFenetreEnCours());
		// The activity's class must be nested in the window's class, hence the window class name
		// followed by "$".
		assertTrue(activite.getClass().getName().startsWith(fenetre.getClass().getName() + "$"));
		return activite;
	}

	@Test
	public void requeteAuServeur()
	{
		Demarrage.lancer();
		GWDPSloomer.vWD_gnUser.setValeur(1);
		// the beacon list: OK, the count, then 17 values a beacon
		WDObjet reponse = GWDCPCOL_ProceduresGlobales.fWD_query(new WDChaineU(SloomerServer.BEACONS), new WDTableauAssociatif(new WDChaineU("")));
		assertTrue(reponse.get(1).opEgal("OK"));
		assertEquals(4, reponse.get(2).getInt());
		assertEquals("11", reponse.get(3).getString());
		// an unknown action is refused
		assertTrue(GWDCPCOL_ProceduresGlobales.fWD_query(new WDChaineU("inconnue"), new WDTableauAssociatif(new WDChaineU(""))).get(1).opDiff("OK"));
		// server down: FEN_Balises tells the user and closes
		serveur.stop();
		// Opened directly with no parameters once the server is down, so the window's own query
		// fails and it closes after its message.
		WindowFunctions.openWindow(GWDPSloomer.instance.mWD_FEN_Balises, new WDObjet[0]);
		Demarrage.activiteSuivante();
		assertTrue(message().startsWith("Le service est momentan"));
		assertFalse(GWDPSloomer.instance.mWD_FEN_Balises.estOuverte());
	}
}
