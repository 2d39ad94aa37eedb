/*
 * Holds at most one receiving procedure in static state, guarded by the class lock, and hands each
 * incoming push message to it. register replaces any earlier procedure, unregister clears it only
 * when the names match, and recevoirMessage posts the message to the main thread as a WDChaine.
 */
package fr.pcsoft.wdjava.notification.push;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.sync.ThreadRegistry;

/**
 * Notifications push : l'application enregistre la procedure qui recoit les messages, et le service
 * push lui remet chaque message recu.
 */
public class WDNotifPushManager
{
	private static Procedure procedure = null;
	private static WDCallback rappel = null;

	/** Garde la procedure de reception des messages (une seule : la derniere enregistree). */
	public static synchronized void register(Procedure procedureReception)
	{
		procedure = procedureReception;
		// The callback is built from the same procedure that was stored, so the two fields always
		// change together.
		rappel = WDCallback.create(procedureReception, 1);
	}

	/** Oublie la procedure de reception quand c'est celle enregistree. */
	public static synchronized void unregister(Procedure procedureReception)
	{
		// Procedures are compared by their string form, so a different Procedure object carrying
		// the same name still unregisters; the argument must not be null.
		if (procedure != null && procedure.getString().equals(procedureReception.getString()))
		{
			rappel.release();
			procedure = null;
			rappel = null;
		}
	}

	/** Message recu du service push : la procedure enregistree le recoit, sur le thread principal ; rien sans procedure. */
	public static synchronized void recevoirMessage(final String message)
	{
		// The local copy keeps the callback for the posted task even if unregister clears the
		// field before the main thread runs it.
		final WDCallback r = rappel;
		if (r != null)
		{
			ThreadRegistry.getMainHandler().post(() -> r.execute(new WDChaine(message)));
		}
	}
}
