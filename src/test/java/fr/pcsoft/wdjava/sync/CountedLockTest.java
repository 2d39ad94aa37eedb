/*
 * Checks that releasing a CountedLock with nothing held throws, and that counted releases wake a
 * thread waiting on the lock's monitor only on the last one, with each call returning the depth
 * that remains.
 */
package fr.pcsoft.wdjava.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CountedLockTest
{
	@Test
	public void liberation() throws InterruptedException
	{
		final CountedLock verrou = new CountedLock();
		try
		{
			// A lock that was never taken must reject a release with IllegalArgumentException, and
			// reaching fail() means it did not.
			verrou.release();
			fail();
		}
		catch (IllegalArgumentException e)
		{
		}
		// only the release that brings the depth to the limit wakes the waiting thread
		Thread attente = new Thread(() -> {
			synchronized (verrou)
			{
				try
				{
					verrou.wait();
				}
				catch (InterruptedException e)
				{
				}
			}
		});
		attente.start();
		// Poll until the thread is really inside wait(), because a notify sent before that would
		// be lost and the join below would time out.
		while (attente.getState() != Thread.State.WAITING)
		{
			Thread.sleep(1);
		}
		// Setting the field directly makes two releases necessary: 2 → 1 returns 1 and must not
		// wake the thread, and 1 → 0 returns 0 and wakes it.
		verrou.depth = 2;
		assertEquals(1, verrou.release());
		// The pause gives an early wake-up time to show before the state is checked.
		Thread.sleep(50);
		assertEquals(Thread.State.WAITING, attente.getState());
		assertEquals(0, verrou.release());
		// The join is bounded so that a missed wake-up fails the assertion instead of hanging the
		// run.
		attente.join(2000);
		assertFalse(attente.isAlive());
	}
}
