/*
 * Calls the string, date, collection and number-formatting functions with the argument forms
 * generated code passes, and checks their results and their error behaviour. No test sets a
 * context or project; Robolectric only supplies the Android classes. Ranks and positions returned
 * by these functions start at 1, and several failures give null, 0, -1 or an empty string instead
 * of throwing.
 */
package fr.pcsoft.wdjava.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.TextConstants;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.collection.WDCollectionBase;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.core.util.NumberFormatSymbols;

/** Fonctions sur les chaines, les dates, les collections et les nombres, comme le code genere les appelle. */
@RunWith(RobolectricTestRunner.class)
public class FonctionsTest
{
	@Test
	public void chaines()
	{
		WDChaineU plage = new WDChaineU("4_Matin_1-5");
		// Ranks start at 1: split on _, the second field of 4_Matin_1-5 is Matin.
		assertEquals("Matin", StringFunctions.extract(plage, 2, new WDChaineU("_")).getString());
		// Rank 4 is past the three fields, so the end-marker constant is returned, not an empty
		// string.
		assertEquals(TextConstants.END_MARKER, StringFunctions.extract(plage, 4, new WDChaineU("_")).getString());
		// rang 0 : erreur signalee, pas de champ
		assertNull(StringFunctions.extract(plage, 0, new WDChaineU("_")));
		// nombre de plages = occurrences du separateur + 1
		assertEquals(3, StringFunctions.countOccurrences(new WDChaineU("1_a|2_b|3_c"), new WDChaineU("|")).opPlus(1).getInt());
		// An empty text has no separator, so the +1 count above would report one range for it.
		assertEquals(0, StringFunctions.countOccurrences(new WDChaineU(""), new WDChaineU("|")).getInt());
		// %1 and %2 are replaced by the array items in order.
		assertEquals("marker_7 = 4.5;", StringFunctions.replaceAll(new WDChaineU("marker_%1 = %2;"), new String[] { "7", "4.5" }).getString());
		assertEquals("cercle_12", StringFunctions.replaceFromList(new WDChaineU("cercle_%1"), new WDEntier4(12)).getString());
		assertEquals(3, StringFunctions.length(new WDChaineU("1-5")).getInt());
		// toReal reads the leading number and ignores the rest; a text with no leading number
		// gives 0.
		assertEquals(12.5, StringFunctions.toReal(new WDChaineU("12.5 km")).getDouble(), 0);
		assertEquals(0, StringFunctions.toReal(new WDChaineU("abc")).getDouble(), 0);
		assertTrue(StringFunctions.find(new WDChaineU("135"), new WDChaineU("3")).getBoolean());
		assertFalse(StringFunctions.find(new WDChaineU("135"), new WDChaineU("2")).getBoolean());
	}

	@Test
	public void dates()
	{
		// A 14-digit date-time is valid. 31 February is rejected, and so is a slash-separated
		// date.
		assertTrue(DateFunctions.isDate(new WDChaineU("20240131120000")).getBoolean());
		assertFalse(DateFunctions.isDate(new WDChaineU("20240231")).getBoolean());
		assertFalse(DateFunctions.isDate(new WDChaineU("31/01/2024")).getBoolean());
		// 16 minutes d'ecart : plus de 15 minutes (150000) en valeur numerique
		WDObjet ecart = DateFunctions.diffDateTimes(new WDChaineU("20240131235000"), new WDChaineU("20240201000600"));
		assertEquals("+000000000160000", ecart.getString());
		assertTrue(StringFunctions.toReal(ecart).getDouble() > 150000);
		// date systeme AAAAMMJJ et heure systeme HHMMSSCC
		String avant = new SimpleDateFormat("HHmmss").format(new Date());
		String heure = ExtendedDateFunctions.getCurrentTime().getString();
		String apres = new SimpleDateFormat("HHmmss").format(new Date());
		assertEquals(8, heure.length());
		assertTrue(heure.substring(0, 6).compareTo(avant) >= 0 && heure.substring(0, 6).compareTo(apres) <= 0);
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), ExtendedDateFunctions.getCurrentDate().getString());
	}

	@Test
	public void collections()
	{
		WDTableauSimple ids = new WDTableauSimple(new int[] { 0 }, 8);
		// add returns the 1-based position of the new element: 1, then 2.
		assertEquals(1, CollectionElementFunctions.add(ids, new WDEntier4(7)).getInt());
		assertEquals(2, CollectionElementFunctions.add(ids, new WDEntier4(9)).getInt());
		assertEquals(2, CollectionFunctions.getCount(ids).getInt());
		// recherche : position, -1 quand absent
		assertEquals(2, CollectionFunctions.invokeMethod(ids, WDCollectionBase.METHODE_CHERCHE, new WDObjet[] { new WDEntier4(9) }).getInt());
		assertEquals(-1, CollectionFunctions.invokeMethod(ids, WDCollectionBase.METHODE_CHERCHE, new WDObjet[] { new WDEntier4(5) }).getInt());
		// chercher ne modifie pas : permis dans une serie, qui n'est pas modifiable
		assertEquals(2, CollectionElementFunctions.indexOf(new WDSerie(new WDObjet[] { new WDEntier4(7), new WDEntier4(9) }), new WDEntier4(9)).getInt());
		CollectionElementFunctions.clear(ids);
		assertEquals(0, CollectionFunctions.getCount(ids).getInt());

		// decoupage dans un tableau existant : son contenu est remplace
		WDTableauSimple tab = new WDTableauSimple(new int[] { 0 }, 16);
		CollectionFunctions.splitToArray(new WDChaineU("1_Soir"), tab, "_");
		// The array already holds 1 and Soir from the first split; they are replaced, leaving five
		// fields, not seven.
		CollectionFunctions.splitToArray(new WDChaineU("4_Matin_1-5_8-12_1"), tab, "_");
		assertEquals(5, CollectionFunctions.getCount(tab).getInt());
		assertEquals("Matin", tab.get(2).getString());
		// get is 1-based: get(2) is Matin and get(5) is the last field, 1.
		assertEquals("1", tab.get(5).getString());
		try
		{
			// A string is not a collection, so getCount throws WDException.
			CollectionFunctions.getCount(new WDChaineU("pas un tableau"));
			fail();
		}
		catch (WDException e)
		{
		}
	}

	@Test
	public void formatDesNombres()
	{
		// The grouping separator comes from NumberFormatSymbols, so the expected texts are built
		// with it instead of a fixed character.
		char sep = NumberFormatSymbols.groupingSeparator;
		assertEquals("1" + sep + "234" + sep + "567", ObjectFormatter.formatValue(new WDReel(1234567), "ds").getString());
		// ds rounds to an integer and groups thousands: -1234.6 gives -1,235 with the current
		// separator.
		assertEquals("-1" + sep + "235", ObjectFormatter.formatValue(new WDReel(-1234.6), "ds").getString());
		// 6.2f pads to width 6 with two decimals: 3.14159 gives two spaces then 3.14.
		assertEquals("  3.14", ObjectFormatter.formatValue(new WDReel(3.14159), "6.2f").getString());
		// An empty format prints the value as it is.
		assertEquals("12.5", ObjectFormatter.formatValue(new WDReel(12.5), "").getString());
		// un texte reste tel quel ; un format invalide donne une chaine vide
		assertEquals("-75 dBm", ObjectFormatter.formatValue(new WDChaineU("-75 dBm"), "ds").getString());
		// zz is not a valid format, so the result is an empty string.
		assertEquals("", ObjectFormatter.formatValue(new WDEntier4(5), "zz").getString());
	}
}
