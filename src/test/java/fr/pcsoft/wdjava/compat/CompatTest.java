/*
 * Checks on a Robolectric device that CompatHelper.getInstance picks the ActivityQueryCompat
 * level. It then checks that the helper's screen size, cache dir, native library dir and seek bar
 * thumb match what the platform's own APIs give for the same activity. Last, it checks that the
 * default PlatformBridge is active only between resume and suspend.
 */
package fr.pcsoft.wdjava.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.resource.PlatformBridge;
import fr.pcsoft.wdjava.ui.activite.CurrentActivity;

@RunWith(RobolectricTestRunner.class)
public class CompatTest
{
	@Test
	public void niveauDeLAppareil()
	{
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		WDAppManager.setContext(activite.getApplication());
		// The application context and the current activity are both set before CompatHelper is
		// first asked for, because every later comparison is made against this one activity.
		CurrentActivity.set(activite);

		// l'appareil (API 35) a le niveau le plus haut ; chaque niveau garde ce que les precedents ajoutent
		CompatHelper compat = CompatHelper.getInstance();
		// The type check pins the level that was chosen; each assertion after it then exercises a
		// method that this level inherits or overrides.
		assertTrue(compat instanceof ActivityQueryCompat);
		Point taille = new Point();
		activite.getWindowManager().getDefaultDisplay().getSize(taille);
		assertEquals(taille, compat.getScreenSize(false));
		// taille reelle : les accesseurs sont des noms caches, la taille vient alors des metriques
		assertEquals(activite.getResources().getDisplayMetrics().widthPixels, compat.getScreenSize(true).x);
		assertEquals(activite.getExternalCacheDir(), compat.getCacheDir(activite));
		assertEquals(activite.getApplicationInfo().nativeLibraryDir, compat.getNativeLibraryDir());
		SeekBar curseur = new SeekBar(activite);
		assertSame(curseur.getThumb(), compat.getSeekBarThumb(curseur));
		assertFalse(compat.queryActivityState(activite));

		// hors emulateur, le pont par defaut : actif entre resume et suspend
		PlatformBridge pont = PlatformBridge.getInstance();
		pont.resume();
		assertTrue(pont.isActive());
		pont.suspend();
		assertFalse(pont.isActive());
	}
}
