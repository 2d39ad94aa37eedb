package lu.pridano.sloomer.stub;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.ContactsContract;
import android.view.View;

import fr.pcsoft.wdjava.ui.UIControl;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import lu.pridano.sloomer.wdgen.GWDPSloomer;

/**
 * Stand-in for the Android device: starts the app under Robolectric, with the stand-in Sloomer
 * server on the port of the server_url setting and the stand-in contacts provider, and leaves a
 * screenshot of the window it shows in target/ (of FEN_Menu too once a user identifies). Run by
 * the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Demarrage
{
	/** Starts the stand-ins; the caller stops the server. Waits while another run holds the port. */
	public static SloomerServer demarrerServices() throws Exception
	{
		Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
		for (long fin = System.currentTimeMillis() + 300000;; Thread.sleep(200))
		{
			try
			{
				return SloomerServer.start(SloomerServer.PORT);
			}
			catch (java.net.BindException e)
			{
				if (System.currentTimeMillis() > fin)
				{
					throw e;
				}
			}
		}
	}

	/** Runs the launcher as the device does; returns the activity of the window it opens. */
	public static Activity lancer()
	{
		Robolectric.buildActivity(GWDPSloomer.WDLanceur.class).setup();
		return activiteSuivante();
	}

	/** Types the e-mail and password into FEN_Compte and presses BTN_Connexion; returns the activity of FEN_Menu. */
	public static Activity identifier(String email, String password)
	{
		WDFenetre compte = GWDPSloomer.instance.mWD_FEN_Compte;
		compte.getChamp("SAI_Email").setValeur(email);
		compte.getChamp("SAI_Password").setValeur(password);
		((UIControl) compte.getChamp("BTN_Connexion")).getVue().performClick();
		return activiteSuivante();
	}

	/** Creates the activity of the window opened last (the device would start it). */
	public static Activity activiteSuivante()
	{
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		try
		{
			@SuppressWarnings("unchecked")
			Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(classe, intent).setup().get();
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Draws the activity's window into target/<nom>.png. */
	public static File capture(Activity activite, String nom) throws Exception
	{
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View racine = activite.getWindow().getDecorView();
		Bitmap image = Bitmap.createBitmap(Math.max(racine.getWidth(), 1), Math.max(racine.getHeight(), 1), Bitmap.Config.ARGB_8888);
		racine.draw(new Canvas(image));
		File fichier = new File("target", nom + ".png");
		fichier.getParentFile().mkdirs();
		try (FileOutputStream sortie = new FileOutputStream(fichier))
		{
			image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
		return fichier;
	}

	@Test
	public void demarrer() throws Exception
	{
		SloomerServer serveur = demarrerServices();
		try
		{
			Activity accueil = lancer();
			System.out.println("Sloomer shows " + accueil.getTitle() + ": " + capture(accueil, "sloomer-start").getAbsolutePath());
			// -Dsloomer.email=… -Dsloomer.password=…: the user identifies in FEN_Compte
			if (System.getProperty("sloomer.email") != null)
			{
				Activity menu = identifier(System.getProperty("sloomer.email"), System.getProperty("sloomer.password", ""));
				System.out.println("Sloomer shows " + menu.getTitle() + ": " + capture(menu, "sloomer-menu").getAbsolutePath());
			}
		}
		finally
		{
			serveur.stop();
		}
	}
}
