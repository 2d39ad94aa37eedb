/*
 * Draws into a 32×32 image under native graphics and checks real pixels: a hatched red fill
 * against a solid green fill, and a partial copy stretched onto another image. It also checks the
 * validation rules of drawing elements: negative radii are refused, point buffers grow in order,
 * and references resolve only to targets.
 */
package fr.pcsoft.wdjava.ui.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.support.ImageFunctions;
import fr.pcsoft.wdjava.ui.dessin.WDImage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DessinTest
{
	@Test
	public void fondHachure()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		WDImage image = new WDImage();
		image.create(null, 32, 32, 0);
		// Later ImageFunctions calls draw into whichever image is selected here.
		ImageFunctions.selectImage(image);

		// fond hachure (type 1, hachures horizontales) rouge : un cercle en est rempli
		ImageFunctions.setBackground(0x0000FF, 1, 0, 255);
		ImageFunctions.drawEllipse(0, 0, 32, 32);
		Bitmap bitmap = image.getBitmap();
		int rouges = 0, vides = 0;
		// Sixteen samples down column 16, all inside the circle, so 2 red + 14 empty = 16.
		for (int y = 8; y < 24; y++)
		{
			int pixel = bitmap.getPixel(16, y);
			rouges += pixel == Color.RED ? 1 : 0;
			vides += pixel == 0 ? 1 : 0;
		}
		// une ligne par carreau de 8 pixels, rien entre
		assertEquals(2, rouges);
		assertEquals(14, vides);

		// fond plein (type 0)
		ImageFunctions.setBackground(0x00FF00, 0, 0, 255);
		// The solid fill covers the pixels that the hatching left empty, such as (16, 13).
		ImageFunctions.drawEllipse(0, 0, 32, 32);
		assertEquals(Color.GREEN, bitmap.getPixel(16, 13));

		// copie a partir de (16, 16) en taille par defaut : le reste de l'image, etire sur la destination
		WDImage copie = new WDImage();
		copie.create(null, 32, 32, 0);
		// Width and height of -1 take the rest of the source, 16×16 from (16, 16), and stretch it
		// to 32×32, so (2, 2) reads about source (17, 17), which is inside the green circle.
		assertTrue(ImageFunctions.copyImage(image, copie, 16, 16, -1, -1, 0, 0, -1, -1).getBoolean());
		assertEquals(Color.GREEN, copie.getBitmap().getPixel(2, 2));
	}

	@Test
	public void attributsDesElements() throws DrawException
	{
		// un rayon negatif est refuse
		try
		{
			new CircleElement().setLength(ElementAttribute.R, new Length(-1f));
			fail();
		}
		catch (DrawException e)
		{
		}

		// une suite de points : le tampon grandit et garde l'ordre
		PolyLineElement points = new PolygonElement();
		for (int i = 0; i < 20; i++)
		{
			// Each setValue on POINTS appends a value, so 20 calls grow the buffer past its start
			// and keep i at index i.
			points.setValue(ElementAttribute.POINTS, i);
		}
		assertEquals(20, points.values.size());
		assertEquals(19f, points.values.get(19), 0f);

		// une reference reprend une forme cible, ou la cible d'une autre reference ; pas autre chose
		Cible cible = new Cible();
		ReferenceElement reference = new ReferenceElement();
		reference.setSource(cible);
		ReferenceElement reference2 = new ReferenceElement();
		reference2.setSource(reference);
		// A reference to a reference resolves through the chain to the final target.
		assertSame(cible, reference2.getTarget());
		try
		{
			// A Source that is neither a Target nor a reference is refused with DrawException.
			new ReferenceElement().setSource(new Source()
			{
			});
			fail();
		}
		catch (DrawException e)
		{
		}
	}

	private static final class Cible extends ShapeBase implements Target
	{
	}
}
