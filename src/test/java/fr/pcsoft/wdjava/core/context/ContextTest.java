/*
 * Exercises the context stack under Robolectric. One context is entered through ContextManager,
 * and a second, opened through ContextFactory, becomes the current one. Both are then released.
 * Finally a non-fatal error reported on a context is read back and rethrown.
 */
package fr.pcsoft.wdjava.core.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;

@RunWith(RobolectricTestRunner.class)
public class ContextTest
{
	@Test
	public void contextesEtErreurs()
	{
		WDContexte a = ContextManager.enter("A", 4);
		WDContexte b = ContextFactory.open("B");
		assertSame(b, WDAppelContexte.getContexte());
		// closing a context closes those opened since
		a.release();
		// With both contexts closed, the current context has an empty function name; the extra
		// leave on b afterwards leaves that unchanged.
		assertEquals("", WDAppelContexte.getContexte().getNomFonction());
		b.leave();
		assertEquals("", WDAppelContexte.getContexte().getNomFonction());

		// a non-fatal error is kept as the last one; raiseError() throws it
		WDErreurManager.reportError(a, "fichier introuvable", 0);
		assertEquals("fichier introuvable", WDErreurManager.getErrorMessage(a, 0));
		try
		{
			WDErreurManager.raiseError();
			fail();
		}
		catch (WDException e)
		{
			assertEquals("fichier introuvable", e.getMessage());
		}
	}
}
