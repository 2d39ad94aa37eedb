/*
 * Waits for one SmsSender's sent broadcast, stores its result code as the sender's result,
 * unregisters itself so it handles only that broadcast, then calls the sender's deliver.
 */
package fr.pcsoft.wdjava.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SmsSentReceiver
    extends BroadcastReceiver
{

    final SmsSender sender;

    SmsSentReceiver( SmsSender sender )
    {
        super();
        this.sender = sender;
    }

    @Override
    public final void onReceive( Context context, Intent intent )
    {
        // getResultCode gives the code set by the broadcast, boxed as the task result before
        // deliver runs.
        SmsSender.setResult( sender, new Integer( getResultCode() ) );
        context.unregisterReceiver( this );
        sender.deliver();
    }
}
