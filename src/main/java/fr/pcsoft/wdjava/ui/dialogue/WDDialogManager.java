package fr.pcsoft.wdjava.ui.dialogue;

import android.app.Activity;
import android.app.AlertDialog;

import fr.pcsoft.wdjava.ui.activite.CurrentActivity;

/**
 * Boites de dialogue du runtime.
 */
public final class WDDialogManager
{
	private static final WDDialogManager instance = new WDDialogManager();

	public static WDDialogManager getInstance()
	{
		return instance;
	}

	/** Affiche le message d'erreur ; faux quand aucune activite ne peut l'afficher. */
	public boolean showErrorDialog(int code, String message)
	{
		Activity activite = CurrentActivity.get();
		if (activite == null)
		{
			return false;
		}
		new AlertDialog.Builder(activite).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
		return true;
	}
}
