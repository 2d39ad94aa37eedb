/*
 * Shows error, information, yes/no and input dialogs, the last three through one helper that
 * builds the dialog on the main thread in the current activity. Button listeners write the answer
 * into one-element arrays that the caller reads once the helper returns. From a worker thread the
 * helper blocks until the dialog closes, so the caller gets the user's answer; from the main
 * thread it returns at once, so the caller gets the answer's starting value.
 */
package fr.pcsoft.wdjava.ui.dialogue;

import java.util.concurrent.CountDownLatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.sync.ThreadRegistry;
import fr.pcsoft.wdjava.ui.activite.CurrentActivity;

/**
 * Boites de dialogue du runtime.
 */
public final class WDDialogManager
{
	/**
	 * Created with the class; it holds no state, so the single instance only groups the calls.
	 */
	private static final WDDialogManager instance = new WDDialogManager();

	public static WDDialogManager getInstance()
	{
		return instance;
	}

	/** Affiche le message d'erreur ; faux quand aucune activite ne peut l'afficher. */
	public boolean showErrorDialog(int code, String message)
	{
		// Returns as soon as the dialog is shown, without waiting for the user.
		Activity activite = CurrentActivity.get();
		if (activite == null)
		{
			return false;
		}
		new AlertDialog.Builder(activite).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
		return true;
	}

	/**
	 * Boite d'information (type 0) ou question Oui/Non (type 2) sur le message, dont %1..%n prennent
	 * les parametres. Rend la reponse : 1 pour Oui (ou OK), 0 pour Non ; bouton par defaut : la reponse
	 * quand la boite est fermee sans bouton.
	 */
	public int openDialog(final int type, String message, String[] parametres, final int boutonDefaut)
	{
		// Null parameters leave the message as it is; otherwise StringUtils.format fills the
		// placeholders.
		final String texte = parametres != null ? StringUtils.format(message, parametres) : message;
		// Starts at the default button for a question and at 1 for information; that value stays
		// when the dialog closes without a button or the call does not wait. A question with
		// default 0 closed by the back key answers 0.
		final int[] reponse = { type == 2 ? boutonDefaut : 1 };
		afficherEtAttendre(activite ->
		{
			AlertDialog.Builder boite = new AlertDialog.Builder(activite).setTitle(titre(null)).setMessage(texte);
			if (type == 2)
			{
				// Each button writes the answer before the dialog is dismissed, and dismissal is
				// what releases the waiting thread.
				boite.setPositiveButton("Oui", (d, bouton) -> reponse[0] = 1).setNegativeButton("Non", (d, bouton) -> reponse[0] = 0);
			}
			else
			{
				boite.setPositiveButton("OK", null);
			}
			return boite.create();
		});
		return reponse[0];
	}

	/**
	 * Saisie d'une valeur : la question, avec la valeur de la variable a modifier. Rend 1 quand la saisie
	 * est validee (la variable prend la valeur saisie), 0 quand elle est annulee. La boite est centree et
	 * a les boutons OK et Annuler (boutons, x et y ne changent rien).
	 */
	public int openQuestion(final String question, final WDObjet variable, WDObjet boutons, int x, int y, final String titre)
	{
		// Starts at 0, so cancelling, closing without a button or calling from the main thread all
		// report 0.
		final int[] reponse = { 0 };
		afficherEtAttendre(activite ->
		{
			final EditText saisie = new EditText(activite);
			// The variable's text is read when the dialog is built, on the main thread.
			saisie.setText(variable.getString());
			return new AlertDialog.Builder(activite).setTitle(titre(titre)).setMessage(question).setView(saisie)
				.setPositiveButton("OK", (d, bouton) ->
				{
					// The variable changes on the main thread, inside the listener, before the
					// waiting thread resumes.
					variable.setValeur(new WDChaine(saisie.getText().toString()));
					reponse[0] = 1;
				})
				.setNegativeButton("Annuler", null).create();
		});
		return reponse[0];
	}

	/** Le titre donne, sinon celui fixe pour la prochaine boite. */
	private static String titre(String titre)
	{
		if (titre != null && !titre.isEmpty())
		{
			return titre;
		}
		// Falls back to the project's next title; with no project the title stays null.
		return WDProjet.getInstance() != null ? WDProjet.getInstance().getTitreSuivant() : null;
	}

	/** Cree une boite dans l'activite donnee. */
	private interface Constructeur
	{
		AlertDialog creer(Activity activite);
	}

	/**
	 * Affiche la boite dans l'activite en cours, sur le thread principal, et attend qu'elle se ferme quand
	 * l'appel vient d'un thread de procedure. Le thread principal ne peut pas attendre (ses messages font vivre la
	 * boite) : la boite reste affichee et la reponse est celle par defaut. Sans activite, rien n'est affiche.
	 */
	private static void afficherEtAttendre(final Constructeur constructeur)
	{
		// Counted down once: when there is no activity, or when the dialog is dismissed for any
		// reason.
		final CountDownLatch fermeture = new CountDownLatch(1);
		Runnable affichage = () ->
		{
			Activity activite = CurrentActivity.get();
			if (activite == null)
			{
				// Releases the waiter at once, so callers keep their starting answer.
				fermeture.countDown();
				return;
			}
			AlertDialog boite = constructeur.creer(activite);
			boite.setOnDismissListener(d -> fermeture.countDown());
			boite.show();
		};
		if (ThreadRegistry.isMainThread())
		{
			// Runs inline and returns without waiting, since blocking here would keep the dialog
			// from ever being shown.
			affichage.run();
			return;
		}
		// Posted to the main thread; the worker then blocks on the latch.
		ThreadRegistry.post(affichage);
		try
		{
			fermeture.await();
		}
		catch (InterruptedException e)
		{
			// Restores the interrupt flag so the caller can see it; the method then returns with
			// whatever answer was set so far.
			Thread.currentThread().interrupt();
		}
	}
}
