/*
 * Checks that a map control's pixel-to-position and position-to-pixel conversions agree. The map
 * is 300×200, centred on a known point at zoom 15, and the test first reads the centre pixel and
 * then makes a round trip through a point to the south-east.
 */
package fr.pcsoft.wdjava.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.support.MapFunctions;
import fr.pcsoft.wdjava.ui.champs.carte.MapControl;

@RunWith(RobolectricTestRunner.class)
public class CarteTest
{
	@Test
	public void positionVersPixelEtRetour()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		MapControl carte = new MapControl();
		carte.initialiserObjet();
		// The size must be set before positioning, since the centre pixel (150, 100) is half of
		// 300 × 200.
		carte.setTailleInitiale(300, 200);
		carte.setProp(EWDPropriete.PROP_ZOOM, 15);
		MapFunctions.positionMap(carte, new WDGeoPosition(49.5163536, 5.9681965));

		// le centre est au milieu du champ
		WDGeoPosition centre = MapFunctions.getPositionAtXY(carte, 150, 100);
		assertEquals(49.5163536, centre.getLatitude(), 1e-9);
		assertEquals(5.9681965, centre.getLongitude(), 1e-9);

		// un point au sud-est : pixel puis position, a un pixel pres (zoom 15 : ~5 m)
		WDGeoPosition p = new WDGeoPosition(49.5140, 5.9710);
		// getPositionInfo returns the pixel as tab-separated text, x first and y second.
		String[] pixel = MapFunctions.getPositionInfo(carte, p).getString().split("\t");
		// South-east of the centre means a larger x and, because screen y grows downward, a larger
		// y.
		assertEquals(true, Integer.parseInt(pixel[0]) > 150 && Integer.parseInt(pixel[1]) > 100);
		WDGeoPosition retour = MapFunctions.getPositionAtXY(carte, Integer.parseInt(pixel[0]), Integer.parseInt(pixel[1]));
		// A tolerance of 3e-5 degrees of latitude is about 3.3 m (3e-5 × 111 km), which fits
		// within one pixel at this zoom.
		assertEquals(49.5140, retour.getLatitude(), 3e-5);
		assertEquals(5.9710, retour.getLongitude(), 3e-5);
	}
}
