// Stand-in for the push notification service, which has no host here: it delivers a message to the
// procedure that the app registered (PushRegistration.register), as the service would on receipt.
package lu.pridano.sloomer.stub;

import fr.pcsoft.wdjava.notification.push.WDNotifPushManager;

public class PushServiceStub
{
	/** Delivers the message to the registered receive procedure. */
	public static void envoyer(String message)
	{
		WDNotifPushManager.recevoirMessage(message);
	}
}
