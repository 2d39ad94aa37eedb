/*
 * Plain JUnit checks of the runtime's value model, run without Robolectric. They cover how
 * WDChaineU, WDEntier4, WDReel, WDBooleen and WDDateHeure convert and combine. They also cover how
 * simple and associative arrays index, copy and search, and how NULL, unallocated references and
 * raised errors behave.
 */
package fr.pcsoft.wdjava.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.geo.WDGeoPosition;

public class ObjectModelTest
{
	@Test
	public void conversionsEtOperateurs()
	{
		// a string that holds a number converts; + concatenates on strings and adds on numbers
		assertEquals(12, new WDChaineU("12").getInt());
		assertEquals(0, new WDChaineU("abc").getInt());
		assertEquals("ab1", new WDChaineU("ab").opPlus(1).getString());
		// A number plus text that holds a number adds, giving 5; a number plus other text
		// concatenates, giving 2 plages.
		assertEquals("5", new WDEntier4(2).opPlus(new WDChaineU("3")).getString());
		assertEquals("2 plages", new WDEntier4(2).opPlus(" plages").getString());
		// Integer division is not truncated, so 5 / 2 gives 2.5; 1.5 * 2 prints as 3, with no
		// trailing decimal.
		assertEquals("2.5", new WDEntier4(5).opDiv(2).getString());
		assertEquals("3", new WDReel(1.5).opMult(2).getString());
		// comparisons: numbers as numbers, strings as strings
		assertTrue(new WDChaineU("10").opSup(9));
		assertTrue(new WDChaineU("b").opSup(new WDChaineU("abc")));
		assertTrue(new WDChaineU("OK").opEgal("OK"));
		assertTrue(new WDChaineU("0").opEgal(0));
		assertTrue(new WDEntier4(3).opDans(new WDEntier4(1), new WDChaineU("3")));
		assertEquals("1", new WDBooleen(true).getString());
		WDObjet n = new WDEntier4(4);
		n.opInc();
		// opInc changes n in place from 4 to 5, while opMoins returns a result that must be
		// assigned back with setValeur, giving 3.
		n.setValeur(n.opMoins(2));
		assertEquals(3, n.getInt());
		n.setValeur(new WDReel(7.9));
		assertEquals(7, n.getInt());
		// The digits pack the date, then hours, minutes, seconds and milliseconds: the first eight
		// are the date and the next two, 10, are the hour.
		WDDateHeure dh = new WDDateHeure("20261215103000000");
		assertEquals("20261215", dh.getDate());
		assertEquals(10, dh.getPartieHeure().hour);
	}

	@Test
	public void tableaux()
	{
		WDObjet tab = new WDTableauSimple(new int[] { 0 }, 16);
		tab.setValeur(new WDSerie(new WDObjet[] { new WDChaineU("OK"), new WDEntier4(7) }));
		assertTrue(tab.get(1).opEgal("OK"));
		assertEquals("7", tab.get(new WDEntier4(2)).getString());
		// assignment copies: changing the source leaves the copy alone
		WDObjet copie = new WDTableauSimple(new int[] { 0 }, 16);
		copie.setValeur(tab);
		tab.get(1).setValeur("KO");
		assertTrue(copie.get(1).opEgal("OK"));
		WDTableauSimple ids = new WDTableauSimple(new int[] { 0 }, 8);
		// append returns the new element's 1-based index. find compares the number 42 with the
		// stored text 42 and gives -1 when nothing matches.
		assertEquals(1, ids.append(new WDChaineU("42")));
		assertEquals(1, ids.find(new WDEntier4(42)));
		assertEquals(-1, ids.find(new WDEntier4(5)));
		try
		{
			tab.get(3);
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage().contains("3"));
		}

		WDObjet requete = new WDTableauAssociatif(new WDChaineU(""));
		requete.get("id").setValeur(new WDEntier4(5));
		requete.get("nom").setValeur("x");
		// Reading a missing key gives the default empty string and also creates the entry, so the
		// array ends up with id, nom and absent: a count of 3.
		assertEquals("", requete.get("absent").getString());
		// Unlike get, getCle is 0-based: key 0 is id, the first key written.
		assertEquals("id", ((WDTableauAssociatif) requete).getCle(0));
		assertEquals(3, ((WDTableauAssociatif) requete).getCount());
	}

	@Test
	public void nullNonAlloueEtErreurs()
	{
		assertTrue(WDObjet.NULL.isValeurNull());
		assertTrue(WDObjet.NULL.opEgal(WDObjet.NULL));
		assertFalse(WDObjet.NULL.opEgal(0));
		try
		{
			WDVarNonAllouee.ref.getString();
			fail();
		}
		catch (WDException e)
		{
			assertEquals(e, WDException.getLastException());
		}
		try
		{
			WDErreurManager.raise("boom");
			fail();
		}
		catch (WDException e)
		{
			assertEquals("boom", e.getMessage());
		}
		WDObjet pos = new WDInstance(new WDGeoPosition());
		pos.setProp(EWDPropriete.PROP_LATITUDE, 49.5);
		assertEquals(49.5, pos.getProp(EWDPropriete.PROP_LATITUDE).getDouble(), 0);
		assertEquals(49.5, pos.checkType(WDGeoPosition.class).getLatitude(), 0);
	}
}
