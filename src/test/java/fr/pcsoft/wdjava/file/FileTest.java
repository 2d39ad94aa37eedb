/*
 * Exercises the file helpers under Robolectric. BomInputStream is checked on a byte-order mark.
 * FileUtils is checked resolving a relative name against the app's files directory, then reading,
 * detecting a text type, finding a free name, splitting a path and deleting by wildcard. PathGuard
 * is checked against an external storage root reached through a symbolic link. The second test
 * sets the context and creates an empty project before resolving any name, then builds every file
 * it checks inside the docs directory it creates.
 */
package fr.pcsoft.wdjava.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;

@RunWith(RobolectricTestRunner.class)
public class FileTest
{
	/**
	 * The two mark bytes FE FF followed by one UTF-16BE character, 0 then 'A'. The stream test
	 * uses it, and it is written as a.tmp so readFileType has a marked file.
	 */
	private static final byte[] UTF16_BE = { (byte) 0xFE, (byte) 0xFF, 0, 'A' };

	@Test
	public void marqueDOrdre() throws IOException
	{
		// FE FF starts a UTF-16 big-endian text; skipBom() leaves the text
		BomInputStream texte = new BomInputStream(new ByteArrayInputStream(UTF16_BE));
		assertSame(ByteOrderMark.UTF16_BE_MARK, texte.bom);
		// After the two mark bytes, the first byte returned is 0, the high byte of the UTF-16BE
		// 'A'.
		assertEquals(0, texte.skipBom().read());
		BomInputStream sansMarque = new BomInputStream(new ByteArrayInputStream("AB".getBytes()));
		// Input that starts with no known mark gives a null bom. skipBom then consumes nothing, so
		// 'A' is still the first byte read.
		assertNull(sansMarque.bom);
		assertEquals('A', sansMarque.skipBom().read());
	}

	@Test
	public void fichiers() throws IOException
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		// The anonymous project is created only for what its constructor does; no reference to it
		// is kept.
		new WDProjet()
		{
		};
		// a relative name is in the application directory; makeDirectories creates a directory
		File rep = FileUtils.resolveFile("docs");
		assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "docs"), rep);
		assertTrue(FileUtils.makeDirectories("docs"));
		// Two .tmp files and one .txt give the wildcard deletion below files to remove and one to
		// keep.
		Files.write(new File(rep, "a.tmp").toPath(), UTF16_BE);
		Files.write(new File(rep, "b.tmp").toPath(), "b".getBytes());
		Files.write(new File(rep, "c.txt").toPath(), "texte".getBytes());

		assertArrayEquals("texte".getBytes(), FileUtils.readBytes("docs/c.txt"));
		assertSame(ByteOrderMark.UTF16_BE_MARK, FileUtils.readFileType(new File(rep, "a.tmp")));
		assertNull(FileUtils.readFileType(new File(rep, "c.txt")));
		// c.txt exists, so the free name inserts (1) before the extension.
		assertEquals("c(1).txt", FileUtils.uniqueFile(new File(rep, "c.txt")).getName());
		// For the same path, part 8 gives the extension with its dot and part 2 gives the
		// directory with its trailing slash.
		assertEquals(".txt", FileUtils.extractPathPart("/a/b/c.txt", 8));
		assertEquals("/a/b/", FileUtils.extractPathPart("/a/b/c.txt", 2));

		// deletion by wildcard; a missing file is a file error
		assertTrue(FileUtils.deleteFiles("docs/*.tmp", 0));
		assertFalse(FileUtils.exists("docs/a.tmp"));
		assertTrue(FileUtils.exists("docs/c.txt"));
		try
		{
			// a.tmp was deleted just above, so naming it alone throws FileException instead of
			// returning false.
			FileUtils.deleteFiles("docs/a.tmp", 0);
			fail();
		}
		catch (FileException e)
		{
		}

		// the external storage, here reached through a link, holds its own files and not those of a
		// folder whose name starts with its name
		File base = RuntimeEnvironment.getApplication().getCacheDir();
		File carte = new File(base, "carte");
		assertTrue(carte.mkdirs());
		// The storage directory is set to the link, not to carte, so isInsideRoot must follow the
		// link to accept a file under carte.
		ShadowEnvironment.setExternalStorageDirectory(Files.createSymbolicLink(new File(base, "lien").toPath(), carte.toPath()));
		assertTrue(PathGuard.isInsideRoot(new File(carte, "a.txt")));
		// lien2 is a sibling whose name begins with lien, so a check that only compares the path
		// as text by prefix would accept it.
		assertFalse(PathGuard.isInsideRoot(new File(base, "lien2/a.txt")));
	}
}
