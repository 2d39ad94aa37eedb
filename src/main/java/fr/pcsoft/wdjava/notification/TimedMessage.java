/*
 * Shows a text as an Android toast when run, so callers hand an instance to the main thread.
 * Duration and placement are fixed at construction; run() maps them to toast constants and
 * gravity, then shows the toast.
 */
package fr.pcsoft.wdjava.notification;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.activite.CurrentActivity;

/**
 * Message affiche un moment (toast), sur le thread principal.
 */
public class TimedMessage implements Runnable
{
	private final String texte;
	private final int duree;
	private final int position;

	/**
	 * @param duree 0 : court, sinon long
	 * @param position 0 : en haut, 1 : au milieu, sinon en bas
	 * @param mode mode d'affichage (le toast n'en a qu'un)
	 */
	public TimedMessage(String texte, int duree, int position, int mode)
	{
		this.texte = texte;
		this.duree = duree;
		this.position = position;
	}

	@Override
	public void run()
	{
		// With no current activity, the application context is used so the toast can still be
		// built.
		Context contexte = CurrentActivity.get() != null ? CurrentActivity.get() : WDAppManager.getContext();
		Toast toast = Toast.makeText(contexte, texte, duree == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
		// Any position other than 0 or 1 leaves the toast's default placement, at the bottom.
		if (position == 0 || position == 1)
		{
			// Both offsets stay 0, so the toast sits flush against the chosen edge or at the exact
			// centre.
			toast.setGravity(position == 0 ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.CENTER, 0, 0);
		}
		toast.show();
	}
}
