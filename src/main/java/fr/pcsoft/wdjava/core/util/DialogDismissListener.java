/*
 * When a dialog is dismissed, sends a Message to MessagePump's handler whose what field is the
 * request code, which wakes the code waiting on that message loop.
 */
package fr.pcsoft.wdjava.core.util;

import android.content.DialogInterface;
import android.os.Message;

/**
 * A la fermeture de la boite, envoie le message attendu par la boucle de messages.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener
{
	/**
	 * A one-element array read only when the dialog is dismissed, so a code stored into slot 0
	 * after construction is the one sent.
	 */
	private final int[] requestCode;

	DialogDismissListener(int[] requestCode)
	{
		this.requestCode = requestCode;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// The code is read at dismissal, not at construction.
		Message.obtain(MessagePump.getHandler(), requestCode[0]).sendToTarget();
	}
}
