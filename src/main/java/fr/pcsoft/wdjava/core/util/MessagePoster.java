/*
 * When run, obtains a Message with the stored what code for the stored Handler and sends it to
 * that handler.
 */
package fr.pcsoft.wdjava.core.util;

import android.os.Handler;
import android.os.Message;

final class MessagePoster
  implements Runnable
{
  final Handler handler;
  final int what;
  
  MessagePoster(Handler handler, int what)
  {
    this.handler = handler;
    this.what = what;
  }
  
  public final void run() {
    Message.obtain(handler, what).sendToTarget();
  }
}
