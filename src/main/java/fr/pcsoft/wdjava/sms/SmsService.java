/*
 * Sends one SMS at a time through SmsSender, keeping the running sender in a static field while
 * start runs, so that closing the project can call deliver on it. The boolean result comes from
 * the sender's result code.
 */
package fr.pcsoft.wdjava.sms;

import android.app.Activity;

import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Envoi des SMS : SmsSender remet le message au systeme puis attend le compte rendu de l'envoi.
 */
public final class SmsService
{
	/** L'envoi qui attend son compte rendu. */
	private static SmsSender envoiEnCours = null;

	static
	{
		// Registers the project listener once, on first use of the class.
		WDProjet.getInstance().ajouterEcouteurProjet(new ProjectListener());
	}

	/**
	 * Envoie le message au numero et attend le compte rendu de l'envoi.
	 * 
	 * @return vrai quand le systeme rend compte de l'envoi du message
	 * @throws SmsException quand le systeme refuse le message
	 */
	public static boolean envoyer(String numero, String message)
	{
		SmsSender envoi = new SmsSender(message, numero);
		envoiEnCours = envoi;
		try
		{
			// Failures while starting come back as RuntimeException and are rethrown as
			// SmsException with their message as detail.
			envoi.start(0, "", 0);
		}
		catch (RuntimeException e)
		{
			throw new SmsException("Envoi du SMS impossible", e.getMessage());
		}
		finally
		{
			// Cleared in finally so a later project close never reaches a finished or failed send.
			envoiEnCours = null;
		}
		// Success means the result equals Activity.RESULT_OK; any other code, or none, gives
		// false.
		return Integer.valueOf(Activity.RESULT_OK).equals(envoi.result);
	}

	/** La fermeture du projet met fin a l'attente de l'envoi en cours. */
	static void onProjectClosed()
	{
		if (envoiEnCours != null)
		{
			envoiEnCours.deliver();
		}
	}
}
