/*
 * Shows dialogs from a worker thread that blocks until they are answered. Meanwhile the test
 * thread idles the main looper, finds the shown AlertDialog and clicks it, and the FutureTask then
 * yields the button's result. The file also checks a toast's text and that a push message reaches
 * the procedure registered by name. Before each test, a started Activity is set as the current
 * activity for the dialogs and the toast.
 */
package fr.pcsoft.wdjava.support;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.activite.CurrentActivity;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import lu.pridano.sloomer.stub.PushServiceStub;

/** Boites de dialogue (repondues depuis un thread de procedure), toast et reception d'un message push. */
@RunWith(RobolectricTestRunner.class)
public class DialoguesTest
{
	@Before
	public void activite()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		CurrentActivity.set(Robolectric.buildActivity(Activity.class).setup().get());
	}

	@Test
	public void ouiNonEtSaisieRendentLaReponse() throws Exception
	{
		// The call waits for a button press, so it runs in a FutureTask on its own thread while
		// this thread drives the main looper.
		FutureTask<Integer> question = new FutureTask<Integer>(() -> DialogFunctions.showChoiceDialog(new WDEntier4(0), new String[] { "Supprimer ?" }).getInt());
		new Thread(question).start();
		boiteAffichee(null).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// The positive button gives 1; the 5-second timeout makes a stuck dialog fail the test
		// instead of hanging it.
		assertEquals(1, (int) question.get(5, TimeUnit.SECONDS));

		WDChaineU nom = new WDChaineU("Plage");
		FutureTask<Integer> saisie = new FutureTask<Integer>(() -> DialogFunctions.showDialog("Nom ?", nom).getInt());
		new Thread(saisie).start();
		// The previous dialog is passed so the wait skips it and returns the new input box.
		AlertDialog boite = boiteAffichee(ShadowAlertDialog.getLatestAlertDialog());
		((EditText) shadowOf(boite).getView()).setText("Matin");
		boite.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(1, (int) saisie.get(5, TimeUnit.SECONDS));
		assertEquals("Matin", nom.getString());
	}

	/** La boite que le thread de procedure fait afficher (une autre que la precedente). */
	private static AlertDialog boiteAffichee(AlertDialog precedente) throws InterruptedException
	{
		// Polls at most 500 times, 10 ms apart, which is about 5 seconds. It idles the looper each
		// time so the worker's request to show the dialog can run.
		for (int i = 0; i < 500; i++)
		{
			shadowOf(getMainLooper()).idle();
			AlertDialog boite = ShadowAlertDialog.getLatestAlertDialog();
			// isShowing rules out a dialog that was already dismissed.
			if (boite != null && boite != precedente && boite.isShowing())
			{
				return boite;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("aucune boite affichee");
	}

	@Test
	public void toastAfficheSonTexte()
	{
		MessageFunctions.show("Balise enregistree");
		shadowOf(getMainLooper()).idle();
		assertEquals("Balise enregistree", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Filled by Procedures.fWD_recepPush and read by the push test, which clears it first.
	 */
	static final List<String> recus = new ArrayList<String>();

	/** Projet dont la collection de procedures recoit les messages push. */
	static class Projet extends WDProjet
	{
		Projet()
		{
			// The collection is named with the nested class's binary name, with $, so the
			// procedure lookup finds Procedures.
			setNomCollectionProcedure(new String[] { "DialoguesTest$Procedures" });
		}

		@Override
		public void initProjet()
		{
		}

		@Override
		public WDFenetre getFenetreAccueil()
		{
			return null;
		}
	}

	public static class Procedures
	{
		public static void fWD_recepPush(WDObjet message)
		{
			recus.add(message.getString());
		}
	}

	@Test
	public void messagePushVersLaProcedureEnregistree()
	{
		new Projet();
		recus.clear();
		// The name RecepPush is looked up in the collection set by new Projet() just above and
		// resolves to fWD_recepPush.
		PushRegistration.register(new WDChaineU("RecepPush"));
		PushServiceStub.envoyer("Alerte balise 7");
		// The message reaches the procedure through the main looper, so it is idled before the
		// check.
		shadowOf(getMainLooper()).idle();
		assertEquals(1, recus.size());
		assertEquals("Alerte balise 7", recus.get(0));
	}
}
