package fr.pcsoft.wdjava.sms;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.gsm.SmsManager;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.util.DeviceInfo;
import fr.pcsoft.wdjava.core.util.DeviceType;
import fr.pcsoft.wdjava.core.util.ProgressTask;
import fr.pcsoft.wdjava.core.sdk.WDSdkVersion;

import java.util.ArrayList;

final class SmsSender
    extends ProgressTask
{

    private static final String strings[] = {
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars(""))
    };

    final String message;
    final String phoneNumber;

    SmsSender( String s, String s1 )
    {
        message = s;
        phoneNumber = s1;
    }

    private static String decodeChars(char ac[])
    {
        int i = ac.length;
        for(int j = 0; j < i; j++)
        {
            char c = ac[j];
            char c1;
            switch(j % 5)
            {
            case 0: // '\0'
                c1 = 'I';
                break;

            case 1: // '\001'
                c1 = 'B';
                break;

            case 2: // '\002'
                c1 = '\032';
                break;

            case 3: // '\003'
                c1 = ';';
                break;

            default:
                c1 = '7';
                break;
            }
            ac[j] = (char)(c ^ c1);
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

    static void setResult( SmsSender smssender, Object obj )
    {
        smssender.result = obj;
    }

    @Override
    protected final void execute()
    {
        String action = strings[2];
        PendingIntent pendingintent = PendingIntent.getBroadcast( WDAppManager.getContext(), 0, new Intent( action ), 0 );
        WDAppManager.registerReceiver( ( new SmsSentReceiver( this ) ), new IntentFilter( action ) );
        SmsManager smsmanager = SmsManager.getDefault();
        // true while the message holds only ASCII characters
        boolean flag1 = true;
        int l2 = message.length();
        for( int l1 = 0; l2 > l1; l1++ )
        {
            if( message.charAt( l1 ) > '\177' )
            {
                flag1 = false;
                break;
            }
        }

        boolean flag;
        if( DeviceInfo.matchesDeviceType( DeviceType.EXTENDED_SMS_API ) && WDProjet.getInstance().isVersionCompatible( WDSdkVersion.EXTENDED_SMS.apiLevel ) )
            flag = true;
        else
            flag = false;
        // non-ASCII text or the extended API goes through the multipart path
        if( !flag1 || flag )
        {
            ArrayList< String > arraylist = smsmanager.divideMessage( message );
            ArrayList< PendingIntent > arraylist1 = new ArrayList< PendingIntent >( arraylist.size() );
            int i2 = 0;
            do
            {
                if( i2 >= arraylist.size() )
                    break;
                arraylist1.add( null );
                i2++;
            } while( true );
            // only the last part reports the sending result
            arraylist1.set( -1 + arraylist1.size(), pendingintent );
            boolean flag3 = false;
            if( flag )
            {
                try
                {
                    Object obj = Class.forName( strings[0] ).getMethod( strings[4] ).invoke( null );
                    Class aclass[] = new Class[9];
                    aclass[0] = java.lang.String.class;
                    aclass[1] = java.lang.String.class;
                    aclass[2] = java.util.ArrayList.class;
                    aclass[3] = java.util.ArrayList.class;
                    aclass[4] = java.util.ArrayList.class;
                    aclass[5] = Boolean.TYPE;
                    aclass[6] = Integer.TYPE;
                    aclass[7] = Integer.TYPE;
                    aclass[8] = Integer.TYPE;
                    java.lang.reflect.Method method = obj.getClass().getMethod( strings[1], aclass );
                    Object aobj[] = new Object[9];
                    aobj[0] = phoneNumber;
                    aobj[1] = null;
                    aobj[2] = arraylist;
                    aobj[3] = arraylist1;
                    aobj[4] = null;
                    aobj[5] = Boolean.valueOf( false );
                    aobj[6] = Integer.valueOf( 0 );
                    aobj[7] = Integer.valueOf( 0 );
                    aobj[8] = Integer.valueOf( 0 );
                    method.invoke( obj, aobj );
                    flag3 = true;
                } catch( Exception exception )
                {
                    ErrorLog.log( strings[3], exception );
                }
            }
            if( !flag3 )
                smsmanager.sendMultipartTextMessage( phoneNumber, null, arraylist, arraylist1, null );
        } else
        {
            smsmanager.sendTextMessage( phoneNumber, null, message, pendingintent, null );
        }
    }


}
