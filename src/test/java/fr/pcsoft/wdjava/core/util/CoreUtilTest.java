/*
 * Checks core utilities under Robolectric, with a fresh application context and project before
 * each test. It covers date formatting and arithmetic in DateFormatter, hex and Base64 decoding,
 * reading text and hashing. It also covers opening a file of unknown type and the mapping between
 * locales, language ids and charsets.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.TypeConstants;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.activite.CurrentActivity;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

@RunWith(RobolectricTestRunner.class)
public class CoreUtilTest
{
	@Before
	public void projet()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		new WDProjet()
		{
		};
	}

	@Test
	public void datesEtDurees()
	{
		// L writes the first letter of the day: 1 January 2024 is a Monday
		String lundi = DateFormatSymbols.getInstance().getWeekdays()[Calendar.MONDAY].substring(0, 1).toUpperCase();
		// In the pattern, JJ gives the two-digit day, AAAA the four-digit year, YY the two-digit
		// year and L the day's initial, as the expected string shows.
		assertEquals("01.2024 24 " + lundi, DateFormatter.formatDate(new WDDate("20240101"), "JJ.AAAA YY L"));
		// February of a leap year ends on the 29th; month 13 is rejected with a WDException.
		assertEquals("20240229", DateFormatter.lastDayOfMonth(2024, 2).getString());
		try
		{
			DateFormatter.lastDayOfMonth(2024, 13);
			fail();
		}
		catch (WDException e)
		{
		}
		// 59 is the 31 days of January plus the 28 days up to the 29th of February; the start day
		// is not counted.
		assertEquals(59, DateFormatter.daysBetween(new WDDate("20240101"), new WDDate("20240229")));
		// sign, days on 7 digits, hours, minutes, seconds, hundredths
		WDDateHeure debut = new WDDateHeure("20240101000000000");
		WDDateHeure fin = new WDDateHeure("20240102020304050");
		// The end is 1 day, 2 h, 3 min, 4 s and 50 ms later, giving days 0000001, hours 02,
		// minutes 03, seconds 04 and hundredths 05; swapping the bounds only flips the sign.
		assertEquals("+000000102030405", DateFormatter.formatDuration(debut, fin));
		assertEquals("-000000102030405", DateFormatter.formatDuration(fin, debut));
	}

	@Test
	public void codecs() throws IOException
	{
		// Spaces and line breaks between hex pairs are skipped and case is ignored, so 0a, FF and
		// 10 give three bytes.
		assertArrayEquals(new byte[] { 0x0a, (byte) 0xff, 0x10 }, HexCodec.hexToBytes("0a FF\n10"));
		try
		{
			// An odd number of hex digits is rejected.
			HexCodec.hexToBytes("0a1");
			fail();
		}
		catch (WDException e)
		{
		}
		assertEquals("Hello", new String(Base64Decoder.decodeBase64("SGVs\nbG8=".getBytes())));
		// a text is read whole, its line breaks kept
		assertEquals("a\nb\r\n", StreamUtils.readText(new ByteArrayInputStream("a\nb\r\n".getBytes())));
		try
		{
			// Three Base64 characters with no padding cannot form a full group, so decoding throws
			// IOException.
			Base64Decoder.decodeBase64("SGV".getBytes());
			fail();
		}
		catch (IOException e)
		{
		}
		// a string hashes on its first maxLength characters
		assertEquals(HashUtils.hashValue(new WDChaine("abcdef"), 3, TypeConstants.CHAINE), HashUtils.hashValue(new WDChaine("abcxyz"), 3, TypeConstants.CHAINE));
		// An integer hashes to hashInt of its value; maxLength is passed as 0 here.
		assertEquals(HashUtils.hashInt(7), HashUtils.hashValue(new WDEntier4(7), 0, TypeConstants.ENTIER4));
	}

	@Test
	public void ouvertureDUnFichierSansTypeMime() throws IOException
	{
		// no MIME type is known (the table is hidden): open, from a window's code, offers the choice in a
		// dialog and waits for it. The default scheme is hidden too (blank): open drops the next character.
		CurrentActivity.set(Robolectric.buildActivity(Activity.class).setup().get());
		FileUtils.resolveFile("a.xyz").createNewFile();
		WDContexte contexte = WDContexte.ouvrirTraitement("", new WDFenetre()
		{
			@Override
			protected void creerChamps()
			{
			}
		}, null);
		try
		{
			UriOpener.open("/a.xyz");
		}
		finally
		{
			contexte.leave();
		}
		// The dialog is checked after the context has been left, so it is still showing after the
		// call that opened it.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void charsetsEtLangues()
	{
		assertEquals(5, CharsetLocaleMapper.languageId(Locale.FRANCE));
		assertEquals(3, CharsetLocaleMapper.languageId(Locale.US));
		// normalizeCode maps code 2 to 3, the same id that languageId gives for the US locale.
		assertEquals(3, CharsetLocaleMapper.normalizeCode(2));
		// 255 is the project's charset, an unknown code page the system's
		assertEquals(WDProjet.getInstance().getCharset(), CharsetLocaleMapper.charsetOfCodePage(255));
		assertEquals(Charset.defaultCharset().name(), CharsetLocaleMapper.charsetOfCodePage(1));
		assertEquals(java.text.DecimalFormatSymbols.getInstance().getDecimalSeparator(), NumberFormatSymbols.decimalSeparator);
	}
}
