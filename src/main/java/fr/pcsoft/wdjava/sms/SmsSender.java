/*
 * Sends one SMS as a progress task and reports the result through a broadcast. execute registers a
 * SmsSentReceiver for a private action, then sends either one text or a multipart message. Only
 * the last part carries the sent intent. On devices with the extended SMS API, a nine-argument
 * send is tried through reflection first, and the standard multipart call is the fallback. The
 * receiver later stores the result code through setResult and calls deliver.
 */
package fr.pcsoft.wdjava.sms;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.gsm.SmsManager;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.util.DeviceUtils;
import fr.pcsoft.wdjava.core.util.DeviceType;
import fr.pcsoft.wdjava.core.util.ProgressTask;
import fr.pcsoft.wdjava.core.sdk.WDSdkVersion;

import java.util.ArrayList;

final class SmsSender
    extends ProgressTask
{

    /**
     * Holds the reflected class and method names, the broadcast action and log text, all built at
     * class load.
     */
    private static final String strings[] = {
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars(""))
    };

    final String message;
    final String phoneNumber;

    SmsSender( String message, String phoneNumber )
    {
        this.message = message;
        this.phoneNumber = phoneNumber;
    }

    private static String decodeChars(char ac[])
    {
        int i = ac.length;
        for(int j = 0; j < i; j++)
        {
            char c = ac[j];
            char key;
            switch(j % 5)
            {
            case 0: // '\0'
                key = 'I';
                break;

            case 1: // '\001'
                key = 'B';
                break;

            case 2: // '\002'
                key = '\032';
                break;

            case 3: // '\003'
                key = ';';
                break;

            default:
                key = '7';
                break;
            }
            ac[j] = (char)(c ^ key);
        }

        return (new String(ac)).intern();
    }

    private static char[] toChars(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length == 1)
            ac[0] ^= '7';
        return ac;
    }

    /**
     * Static access point so SmsSentReceiver can set the result field this task inherits.
     */
    static void setResult( SmsSender sender, Object result )
    {
        sender.result = result;
    }

    @Override
    protected final void execute()
    {
        String action = strings[2];
        // Request code 0 and flags 0. The same action string is used for the receiver's filter on
        // the next line.
        PendingIntent sentIntent = PendingIntent.getBroadcast( WDAppManager.getContext(), 0, new Intent( action ), 0 );
        // The receiver is registered before any send call, so the sent broadcast has a listener;
        // it unregisters itself after its first broadcast.
        WDAppManager.registerReceiver( ( new SmsSentReceiver( this ) ), new IntentFilter( action ) );
        SmsManager smsmanager = SmsManager.getDefault();
        // true while the message holds only ASCII characters
        boolean asciiOnly = true;
        int length = message.length();
        for( int i = 0; length > i; i++ )
        {
            // Any char above 127 counts as non-ASCII; for example, 'é' (233) sends the message
            // down the multipart path.
            if( message.charAt( i ) > '\177' )
            {
                asciiOnly = false;
                break;
            }
        }

        boolean extendedApi;
        if( DeviceUtils.matchesDeviceType( DeviceType.EXTENDED_SMS_API ) && WDProjet.getInstance().isVersionCompatible( WDSdkVersion.EXTENDED_SMS.apiLevel ) )
            extendedApi = true;
        else
            extendedApi = false;
        // non-ASCII text or the extended API goes through the multipart path
        if( !asciiOnly || extendedApi )
        {
            ArrayList< String > parts = smsmanager.divideMessage( message );
            ArrayList< PendingIntent > sentIntents = new ArrayList< PendingIntent >( parts.size() );
            // Adds one null per part, so sentIntents has the same size as parts before its last
            // slot is replaced.
            int index = 0;
            do
            {
                if( index >= parts.size() )
                    break;
                sentIntents.add( null );
                index++;
            } while( true );
            // only the last part reports the sending result
            sentIntents.set( -1 + sentIntents.size(), sentIntent );
            boolean sent = false;
            if( extendedApi )
            {
                try
                {
                    // Calls a static no-arg method by name to get a manager object, then looks up
                    // a nine-parameter send method on that object's class.
                    Object manager = Class.forName( strings[0] ).getMethod( strings[4] ).invoke( null );
                    Class paramTypes[] = new Class[9];
                    paramTypes[0] = java.lang.String.class;
                    paramTypes[1] = java.lang.String.class;
                    paramTypes[2] = java.util.ArrayList.class;
                    paramTypes[3] = java.util.ArrayList.class;
                    paramTypes[4] = java.util.ArrayList.class;
                    paramTypes[5] = Boolean.TYPE;
                    paramTypes[6] = Integer.TYPE;
                    paramTypes[7] = Integer.TYPE;
                    paramTypes[8] = Integer.TYPE;
                    java.lang.reflect.Method method = manager.getClass().getMethod( strings[1], paramTypes );
                    Object params[] = new Object[9];
                    params[0] = phoneNumber;
                    params[1] = null;
                    params[2] = parts;
                    params[3] = sentIntents;
                    params[4] = null;
                    // The boolean and the three int arguments are passed as false and 0.
                    params[5] = Boolean.valueOf( false );
                    params[6] = Integer.valueOf( 0 );
                    params[7] = Integer.valueOf( 0 );
                    params[8] = Integer.valueOf( 0 );
                    method.invoke( manager, params );
                    sent = true;
                } catch( Exception exception )
                {
                    // Any reflection failure is logged; sent stays false, so the standard
                    // multipart send below still runs.
                    ErrorLog.log( strings[3], exception );
                }
            }
            if( !sent )
                smsmanager.sendMultipartTextMessage( phoneNumber, null, parts, sentIntents, null );
        } else
        {
            // Reached only for ASCII text without the extended API; the whole message goes in one
            // call with the same sent intent.
            smsmanager.sendTextMessage( phoneNumber, null, message, sentIntent, null );
        }
    }


}
