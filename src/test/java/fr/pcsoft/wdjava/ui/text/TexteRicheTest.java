/*
 * Renders an HTML-like caption in a label and checks the resulting spans, link clicks, image
 * placement in a drawn bitmap, and the fallback for text without valid markup. An anonymous
 * project supplies the image as an associated file and registers Liens as the procedure collection
 * that link onclick names resolve to.
 */
package fr.pcsoft.wdjava.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.activite.CurrentActivity;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import lu.pridano.sloomer.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TexteRicheTest
{
	/**
	 * Opaque ARGB value matched exactly against drawn pixels.
	 */
	private static final int ROSE = 0xFFCC517A;

	/** Procedures du projet de test. */
	public static class Liens
	{
		/**
		 * Static so the test can read what the link procedure received.
		 */
		static String adresse = null;

		public static void fWD_ouvrir(WDObjet url)
		{
			adresse = url.getString();
		}
	}

	@Test
	public void libelleEnTexteRiche()
	{
		// A real activity lets CurrentActivity be set and lets plain links record the intent they
		// start.
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		WDAppManager.setContext(activite.getApplication());
		CurrentActivity.set(activite);
		// le projet : ses procedures, une image (un carre rose de 16 pixels) en fichier associe
		new WDProjet()
		{
			@Override
			protected void declarerRessources()
			{
				ajouterFichierAssocie("rose.png", R.drawable.arrow_27, "");
			}
		}.setNomCollectionProcedure(new String[] { "TexteRicheTest$Liens" });

		WDLibelle libelle = new WDLibelle();
		libelle.initialiserObjet();
		libelle.setLibelle("<b>Gras</b> <font color=\"#FF0000\" size=\"20\">rouge\n<img src=\"rose.png\"> <a href=\"https://a.lu\" onclick=\"Ouvrir\">lien</a> <a href=\"https://b.lu\">web</a> &lt;3");
		TextView vue = (TextView) libelle.getVue();
		Spanned texte = (Spanned) vue.getText();
		// Tags are dropped, the img becomes the object replacement character U+FFFC, &lt; is
		// decoded, and the newline is kept as it is.
		assertEquals("Gras rouge\n\uFFFC lien web <3", texte.toString());
		StyleSpan gras = texte.getSpans(0, texte.length(), StyleSpan.class)[0];
		assertEquals(Typeface.BOLD, gras.getStyle());
		// The bold span covers "Gras" only, from 0 to 4.
		assertEquals(4, texte.getSpanEnd(gras));
		ForegroundColorSpan rouge = texte.getSpans(0, texte.length(), ForegroundColorSpan.class)[0];
		assertEquals(Color.RED, rouge.getForegroundColor());
		// The red span starts after "Gras " at 5.
		assertEquals(5, texte.getSpanStart(rouge));
		assertEquals(20, texte.getSpans(0, texte.length(), AbsoluteSizeSpan.class)[0].getSize());

		// un lien appelle sa procedure avec son adresse ; sans procedure, il ouvre l'adresse
		ClickableSpan[] liens = texte.getSpans(0, texte.length(), ClickableSpan.class);
		liens[0].onClick(vue);
		assertEquals("https://a.lu", Liens.adresse);
		liens[1].onClick(vue);
		// A link with no onclick starts an activity whose data is its href.
		assertEquals("https://b.lu", shadowOf(activite).getNextStartedActivity().getDataString());

		// l'image se dessine sur sa ligne, la deuxieme
		vue.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		vue.layout(0, 0, 300, 200);
		Bitmap rendu = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		vue.draw(new Canvas(rendu));
		int haut = -1;
		// Scans top-down for the first pink pixel, and haut stays -1 if none is found, which fails
		// the check below.
		for (int y = 0; y < 200 && haut < 0; y++)
		{
			for (int x = 0; x < 300 && haut < 0; x++)
			{
				haut = rendu.getPixel(x, y) == ROSE ? y : -1;
			}
		}
		// Line index 1 is the second line, the one after the newline.
		assertTrue(haut >= vue.getTotalPaddingTop() + vue.getLayout().getLineTop(1));

		// un texte sans balise valide reste tel quel
		libelle.setLibelle("a < b <x>");
		assertEquals("a < b <x>", vue.getText().toString());
	}
}
