/*
 * Runs the database calls of the generated code through HfFunctions against the SQLite database
 * built from the analysis named in @Before, which also registers the two generated queries.
 * demarrer repeats the startup sequence: it creates any missing file, sets the password on every
 * file, and adds a params record only when there is none. Running it twice checks that this
 * sequence is repeatable. Calls made without a file act on the file and current record used last,
 * and the helpers rely on that shared state between calls. The tests cover key reads, adding,
 * modifying, saving and deleting, nested traversals that delete, item indirection, item bindings
 * and queries with parameters.
 */
package fr.pcsoft.wdjava.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.database.hf.binding.ChainBinding;
import fr.pcsoft.wdjava.database.hf.binding.DeepChainBinding;
import fr.pcsoft.wdjava.database.hf.binding.FieldBinding;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import lu.pridano.sloomer.wdgen.GWDRREQ_Identification;
import lu.pridano.sloomer.wdgen.GWDRREQ_SuppStep;

/**
 * The HF calls of the generated code, made through HfFunctions as the generated code makes them,
 * on the "sloomer" analysis in the app's SQLite database.
 */
@RunWith(RobolectricTestRunner.class)
public class HfFunctionsTest
{
	/**
	 * The password demarrer sets on every file; the first test reads it back from users.
	 */
	private static final String MOT_DE_PASSE = "C7BD9529967936BE3E5B8F621D22C36975EA9053638B10632269BA6DF441353B";

	@Before
	public void projet()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		WDProjet projet = new WDProjet()
		{
			@Override
			public void initProjet()
			{
			}

			@Override
			public WDFenetre getFenetreAccueil()
			{
				return null;
			}
		};
		// The database file checked in the first test, sloomer.db, carries this analysis name.
		projet.setNomAnalyseProjet("sloomer");
		projet.ajouterRequeteWDR(new GWDRREQ_Identification());
		projet.ajouterRequeteWDR(new GWDRREQ_SuppStep());
	}

	/** The database part of GWDPSloomer.initProjet. */
	private static void demarrer()
	{
		// * stands for every file of the analysis.
		HfFunctions.createIfMissing(new WDChaineU("*"));
		HfFunctions.setPassword(new WDChaineU("*"), new WDChaineU(MOT_DE_PASSE));
		// A record is added only when params is empty, so repeated startups keep exactly one.
		if (HfFunctions.countRecords(HfFunctions.openFile("params")).opEgal(0))
		{
			HfFunctions.addRecord(HfFunctions.openFile("params"));
		}
	}

	private static WDObjet rubrique(String fichier, String nom)
	{
		// Items are found without regard to case or accents, so NOM finds nom.
		return HfFunctions.openFile(fichier).getRubriqueSansCasseNiAccent(nom);
	}

	/** x.e(file), the items, then x.e(). */
	private static void ajouter(String fichier, Object... rubriques)
	{
		// reset clears the file's buffer so items not listed keep their default values. The
		// arguments alternate item name and value, and each value is written as text.
		HfFunctions.reset(HfFunctions.openFile(fichier));
		for (int i = 0; i < rubriques.length; i += 2)
		{
			rubrique(fichier, (String) rubriques[i]).setValeur(String.valueOf(rubriques[i + 1]));
		}
		// With no file given, the record is added to the file used last, which is the one reset
		// and filled above.
		HfFunctions.addRecord();
	}

	private static boolean lireRecherche(String fichier, String cle, int valeur)
	{
		// Reads the first record whose key equals the value; found() then tells whether one
		// matched.
		HfFunctions.readSeekFirst(HfFunctions.openFile(fichier), HfFunctions.openKey(cle), new WDEntier4(valeur));
		return HfFunctions.found().getBoolean();
	}

	private static long nombre(String fichier)
	{
		return HfFunctions.countRecords(HfFunctions.openFile(fichier)).getLong();
	}

	@Test
	public void demarrageCreeLesFichiersEtUnSeulParams()
	{
		demarrer();
		demarrer();
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("sloomer.db").exists());
		for (String fichier : new String[] { "balises", "users", "perimetres", "perimetres_jours", "itineraires", "iti_jours", "iti_steps" })
		{
			// The file name is the assert message, so a failure names the file that was not empty.
			assertEquals(fichier, 0, nombre(fichier));
		}
		// Two startups still leave a single params record.
		assertEquals(1, nombre("params"));
		assertEquals(MOT_DE_PASSE, HfFunctions.openFile("users").getMotDePasse());
	}

	@Test
	public void lectureParCleEtLectureSuivante()
	{
		demarrer();
		ajouter("perimetres_jours", "id", 1, "idperimetre", 7, "nom", "Matin");
		ajouter("perimetres_jours", "id", 2, "idperimetre", 8, "nom", "Midi");
		ajouter("perimetres_jours", "id", 3, "idperimetre", 7, "nom", "Soir");
		// Records 1 and 3 share idperimetre 7, and the first read by that key lands on record 1,
		// Matin.
		assertTrue(lireRecherche("perimetres_jours", "idperimetre", 7));
		assertEquals("Matin", rubrique("perimetres_jours", "NOM").getString());
		// With no file given, readNext continues along the same key to record 3. The next readNext
		// on the named file goes past the last match, and found is false.
		HfFunctions.readNext();
		assertTrue(HfFunctions.found().getBoolean());
		assertEquals(3, rubrique("perimetres_jours", "id").getInt());
		HfFunctions.readNext(HfFunctions.openFile("perimetres_jours"));
		assertFalse(HfFunctions.found(HfFunctions.openFile("perimetres_jours")).getBoolean());
		// No record has id 9, so found is false.
		assertFalse(lireRecherche("perimetres_jours", "id", 9));
	}

	@Test
	public void ajoutModificationEnregistrementSuppression()
	{
		demarrer();
		ajouter("perimetres", "id", 5, "idbalise", 1, "nom", "Maison", "activee", 1);
		// found: modify
		lireRecherche("perimetres", "id", 5);
		rubrique("perimetres", "nom").setValeur("Bureau");
		// modifyRecord rewrites the current record, id 5, with the new name.
		HfFunctions.modifyRecord();
		// not found: reset, then save adds
		if (!lireRecherche("perimetres", "id", 6))
		{
			HfFunctions.reset();
		}
		// The items are set after reset, so the buffer holds a new record with only these values.
		rubrique("perimetres", "id").setValeur(6);
		rubrique("perimetres", "idbalise").setValeur(1);
		// saveRecord adds when the last read found nothing and modifies the current record when it
		// found one, as the next save on id 6 shows.
		HfFunctions.saveRecord();
		// found: save modifies
		lireRecherche("perimetres", "id", 6);
		rubrique("perimetres", "distance").setValeur(300);
		HfFunctions.saveRecord();
		// Two records: id 5 modified, and id 6 added then modified by the second save.
		assertEquals(2, nombre("perimetres"));
		assertTrue(lireRecherche("perimetres", "id", 5));
		assertEquals("Bureau", rubrique("perimetres", "nom").getString());
		// activee was written as the text 1 and reads back as true.
		assertTrue(rubrique("perimetres", "activee").getBoolean());
		assertTrue(lireRecherche("perimetres", "id", 6));
		assertEquals(300, rubrique("perimetres", "distance").getInt());
		// delete each record of a key value, as FEN_Perimetres.fWD_supprimer does
		ajouter("perimetres", "id", 7, "idbalise", 2);
		lireRecherche("perimetres", "idbalise", 1);
		while (HfFunctions.found().getBoolean())
		{
			// After a delete, readNext still moves on to the next record of the same key value, so
			// the loop removes both records with idbalise 1.
			HfFunctions.deleteRecord();
			HfFunctions.readNext();
		}
		// Only id 7, with idbalise 2, remains.
		assertEquals(1, nombre("perimetres"));
		assertTrue(lireRecherche("perimetres", "idbalise", 2));
	}

	/** The purge cascade of FEN_Balises.init, deleting inside nested traversals. */
	@Test
	public void parcoursImbriquesAvecSuppressions()
	{
		demarrer();
		ajouter("balises", "id", 10, "iduser", 1);
		ajouter("balises", "id", 11, "iduser", 1);
		ajouter("balises", "id", 12, "iduser", 2);
		ajouter("perimetres", "id", 20, "idbalise", 10, "type", "in");
		ajouter("perimetres", "id", 21, "idbalise", 10, "type", "out");
		ajouter("perimetres", "id", 22, "idbalise", 12, "type", "in");
		ajouter("perimetres_jours", "id", 30, "idperimetre", 20);
		ajouter("perimetres_jours", "id", 31, "idperimetre", 20);
		ajouter("perimetres_jours", "id", 32, "idperimetre", 22);
		// Traverses the balises of user 1: testParcours moves to the next match and returns false
		// at the end, and finParcours ends the traversal.
		IWDParcours balises = WDParcoursFichier.pourTout(HfFunctions.openFile("balises"), HfFunctions.openKey("iduser"), new WDEntier4(1), 1, true);
		while (balises.testParcours())
		{
			// The inner key value is read from the current balise, so each level follows the
			// record the outer loop is on.
			IWDParcours perimetres = WDParcoursFichier.pourTout(HfFunctions.openFile("perimetres"), HfFunctions.openKey("idbalise"), rubrique("balises", "id"), 1, true);
			while (perimetres.testParcours())
			{
				IWDParcours jours = WDParcoursFichier.pourTout(HfFunctions.openFile("perimetres_jours"), HfFunctions.openKey("idperimetre"), rubrique("perimetres", "id"), 1, true);
				while (jours.testParcours())
				{
					// Deleting the current record inside a traversal does not stop it from
					// reaching the next match.
					HfFunctions.deleteRecord(HfFunctions.openFile("perimetres_jours"));
				}
				jours.finParcours();
				HfFunctions.deleteRecord(HfFunctions.openFile("perimetres"));
			}
			perimetres.finParcours();
			HfFunctions.deleteRecord(HfFunctions.openFile("balises"));
		}
		balises.finParcours();
		// Balise 12 of user 2 survives, with its record 22 and day 32; everything under user 1 is
		// gone.
		assertEquals(1, nombre("balises"));
		assertEquals(1, nombre("perimetres"));
		assertEquals(1, nombre("perimetres_jours"));
		assertTrue(lireRecherche("perimetres_jours", "idperimetre", 22));

		// POUR TOUT with a condition; a hidden condition is an error
		IWDParcours filtre = WDParcoursFichier.pourTout(HfFunctions.openFile("perimetres"), null, "type = 'in' AND idbalise = 12", true);
		assertTrue(filtre.testParcours());
		assertEquals(22, rubrique("perimetres", "id").getInt());
		// The single match has been read, so the next test ends the traversal.
		assertFalse(filtre.testParcours());
		try
		{
			// A condition text that the parser rejects raises WDException at the start of the
			// traversal.
			WDParcoursFichier.pourTout(HfFunctions.openFile("perimetres"), null, "2339B2E05CF256F9B76027FFB766C1A0in6524AA6D02EFDDD7E79B85DD1D22DF2F12", true);
			fail();
		}
		catch (WDException e)
		{
		}
	}

	@Test
	public void indirectionSurUneRubrique()
	{
		demarrer();
		ajouter("balises", "id", 10, "alertes_in", 3);
		lireRecherche("balises", "id", 10);
		// The name file.item gives the current record's item; opDec lowers it from 3 to 2 in the
		// buffer, and modifyRecord writes it.
		WDIndirection.get("balises.alertes_in", 6).opDec();
		HfFunctions.modifyRecord();
		lireRecherche("balises", "id", 10);
		assertEquals(2, rubrique("balises", "alertes_in").getInt());
		try
		{
			// A name that does not resolve raises WDException.
			WDIndirection.get("4797660A1FEEC324266A53031E6DE4689171AF8E362AE4115B4122187B4D59FEin", 6);
			fail();
		}
		catch (WDException e)
		{
		}
	}

	@Test
	public void liaisonsDeRubriques()
	{
		// the separator is hidden (blank), so a name splits into its characters: a destination of two
		// parts names no value item and binds no join
		new ChainBinding("ab", "xy");
		new DeepChainBinding("ab", "xy", null);
		new DeepChainBinding("ab", "xyz", "uv");
		// a binding without a file still has a label
		assertNotNull(new FieldBinding().getLabel());
	}

	@Test
	public void requetes()
	{
		demarrer();
		// ajouter writes every value as text, including the numeric and boolean items read back
		// later.
		ajouter("users", "id", 4, "email", "a@b.lu", "password", "secret", "balises", 2, "acces", 1, "aide", 1);
		ajouter("users", "id", 5, "email", "c@d.lu", "password", "autre");
		WDObjet[] identifiants = { new WDChaineU("a@b.lu"), new WDChaineU("secret") };
		// The identifiers are the query's parameters. Execution returns true, and found then tells
		// whether a row matched.
		assertTrue(HfFunctions.executeQuery(HfFunctions.openQuery("req_identification"), new WDEntier4(0), identifiants).getBoolean());
		assertTrue(HfFunctions.found().getBoolean());
		// Items of the query result are matched like file items, without case or accents, so Accès
		// and ID work.
		assertEquals(4, rubrique("REQ_Identification", "ID").getInt());
		assertEquals(2, rubrique("REQ_Identification", "balises").getInt());
		assertEquals(1, rubrique("REQ_Identification", "Accès").getInt());
		assertTrue(rubrique("REQ_Identification", "aide").getBoolean());
		// This text is compared as a value: the query still runs but matches no row, and its
		// result has 0 records.
		identifiants[1] = new WDChaineU("' OR '1'='1");
		assertTrue(HfFunctions.executeQuery(HfFunctions.openQuery("req_identification"), new WDEntier4(0), identifiants).getBoolean());
		assertFalse(HfFunctions.found().getBoolean());
		assertEquals(0, nombre("req_identification"));

		// REQ_SuppStep names no item: it fails and deletes nothing
		ajouter("iti_steps", "id", 1, "iditi", 3);
		assertFalse(HfFunctions.executeQuery(HfFunctions.openQuery("req_suppstep"), new WDEntier4(0), new WDObjet[] { new WDEntier4(3) }).getBoolean());
		assertEquals(1, nombre("iti_steps"));
	}
}
