/*
 * Runs a nested message loop on the current thread's Looper. pumpMessages pulls messages from the
 * queue through a MessageQueue method looked up by reflection and dispatches them. It returns once
 * a message carrying its awaited what code reaches this thread's handler. The pending SparseArray
 * records, per what code, how many pumps are waiting, so an inner pump sends back messages meant
 * for an outer pump instead of consuming them. getHandler lazily creates one Handler per thread,
 * and recycleMessage and nextRequestCode are small helpers used alongside the pump.
 */
package fr.pcsoft.wdjava.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.SparseArray;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.lang.reflect.Method;
import java.util.LinkedList;

public final class MessagePump
{
  /**
   * Filled by the static initializer: index 4 names the reflected MessageQueue method, index 3 is
   * a message key, and 0 to 2 are log texts.
   */
  private static final String[] strings = new String[5];
  /**
   * Start and wrap value for nextRequestCode, so the first call returns 5501.
   */
  public static int requestCode = 5500;
  
  /**
   * Raw ThreadLocal holding each thread's Handler; getHandler casts what it reads.
   */
  public static final ThreadLocal handlerHolder = new ThreadLocal();
  /**
   * Maps a what code to the pumps currently waiting for it; a later waiter on the same code
   * increments the existing Counter.
   */
  private static final SparseArray<Counter> pending = new SparseArray();
  /**
   * Set only by the static initializer; while null, recycleMessage falls back to
   * Message.recycle().
   */
  private static Method recycleMethod = null;
  
  /**
   * new Handler() binds to the calling thread's Looper, so prepareLooper must run first on threads
   * that have none yet.
   */
  public static final synchronized Handler getHandler()
  {
    Handler h = (Handler)handlerHolder.get();
    if (h == null) {
      prepareLooper();
      
      h = new Handler();
      handlerHolder.set(h);
    }
    return h;
  }
  
  /**
   * Rewrites the array in place by XORing each char with a key that cycles through five values,
   * then returns the interned result.
   */
  private static String decodeChars(char[] c)
  {
    int len = c.length;
    for (int i = 0; i < len; i++)
    {
      char cc = c[i];
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 6;
        break;
      case 1: 
        key = 124;
        break;
      case 2: 
        key = 42;
        break;
      case 3: 
        key = 109;
        break;
      default: 
        key = 45;
      }
      
      c[i] = ((char)(cc ^ key));
    }
    
    return new String(c).intern();
  }
  
  // Processes queued messages until the message "what" comes back to our handler
  public static void pumpMessages(long delay, int what, int options, fr.pcsoft.wdjava.ui.champs.fenetre.WindowElement pFenetre)
  {
    LinkedList<Message> deferred = null;
    
    boolean block = false;
    // Option bit 0x1 blocks touch events on a window, but only when the pump runs on the main
    // thread.
    if ((options & 0x1) > 0) {
      block = fr.pcsoft.wdjava.sync.ThreadRegistry.isMainThread();
    }
    
    boolean touchWasBlocked = false;
    fr.pcsoft.wdjava.ui.champs.fenetre.WindowElement fe = null;
    if (block)
    {
      fe = pFenetre != null ? pFenetre : WDAppelContexte.getContexte().getCurrentWindow();
      if (fe != null) {
        // The previous flag is saved so the finally block restores it rather than clearing it,
        // which keeps an outer pump's block in place when an inner pump returns.
        touchWasBlocked = fe.isBloqueTouchEvent();
        fe.setBloqueTouchEvent(true);
      }
    }
    
    Handler h = getHandler();
    try {
      // Registering before reading the queue makes any message with this what code aimed at our
      // handler count as awaited.
      Counter c = pending.get(what);
      if (c != null) {
        c.value += 1;
      }
      else {
        pending.put(what, new Counter());
      }
      
      MessageQueue mq = Looper.myQueue();
      Method nextMessage = null;
      try {
        // If this lookup fails, nextMessage stays null, and the first invoke below throws; that
        // exception is caught, reported and ends the pump.
        nextMessage = MessageQueue.class.getDeclaredMethod(strings[4], new Class[0]);
        nextMessage.setAccessible(true);
      } catch (NoSuchMethodException e) {
        WDErreurManager.reportError(fr.pcsoft.wdjava.core.ressources.messages.Messages.formatMessageNoArgs(strings[3]));
      }
      
      // A non-zero delay posts this pump's own what code after |delay| milliseconds and so acts as
      // a timeout; both 300 and -300 wait 300 ms, while 0 waits only for a message sent elsewhere.
      if (delay != 0L)
        h.postDelayed(new MessagePoster(h, what), Math.abs(delay));
      
      for (;;) {
        Message msg;
        try {
          msg = (Message)nextMessage.invoke(mq, new Object[0]);
        } catch (Exception e) {
          WDErreurManager.reportError(e);
          break;
        }
        // null once the looper quits: the pump ends
        if (msg == null) {
          break;
        }
        
        // Messages of other handlers, and ours that no pump waits for, are dispatched
        int index = -1;
        boolean process;
        if (msg.getTarget() == null) {
          process = false;
        } else if (msg.getTarget() != h) {
          process = true;
        } else {
          // Example: with pending holding {42}, a message 42 for our handler is held back, while a
          // message 7 for our handler is dispatched normally.
          index = pending.indexOfKey(msg.what);
          process = index < 0;
        }
        if (process) {
          // With option bit 0x2, messages with what 1108 are copied and held until the pump ends;
          // the copy is taken before the original is recycled.
          if ((msg.what == 1108) && ((options & 0x2) > 0)) {
            if (deferred == null) {
              deferred = new LinkedList<Message>();
            }
            deferred.add(Message.obtain(msg));
            recycleMessage(msg);
          }
          else {
            try {
              msg.getTarget().dispatchMessage(msg);
            }
            catch (StackOverflowError e)
            {
              fr.pcsoft.wdjava.core.log.ErrorLog.log(strings[1], null);
            } catch (fr.pcsoft.wdjava.core.exception.DispatchException e) {
              fr.pcsoft.wdjava.core.log.ErrorLog.log(strings[2], null);
            }
            recycleMessage(msg);
          }
        } else {
          // A message without target ends the pump
          if (index < 0) {
            break;
          }
          // Example: an outer pump waits for 10 and an inner one for 20; if 10 arrives first, the
          // inner pump sends it back to the handler and continues, and the outer pump sees it
          // after the inner one returns.
          if (what == msg.what)
          {
            break;
          }
          
          // Awaited by an enclosing pump: post it again
          h.sendMessage(Message.obtain(msg));
          // The copy is sent before the original is recycled, because a recycled Message can be
          // reused by obtain.
          recycleMessage(msg);
        }
      }
    }
    finally
    {
      // Whatever ends the pump, it no longer awaits its message
      Counter c = pending.get(what);
      // A count of 2 drops to 1, which keeps the code awaited by the other pump, while a count of
      // 1 removes the entry.
      if ((c != null) && (c.value > 1)) {
        c.value -= 1;
      }
      else
        pending.remove(what);
      
      // Re-post the deferred messages
      if ((deferred != null) && (!deferred.isEmpty())) {
        // Sent in the order they were deferred, behind whatever is already queued.
        while (deferred.size() > 0) {
          h.sendMessage(deferred.poll());
        }
      }
      
      if ((block) && (fe != null)) {
        // Restores the touch flag saved on entry.
        fe.setBloqueTouchEvent(touchWasBlocked);
      }
    }
  }
  
  /**
   * Uses the reflected method when the static initializer found one. If invoking it fails, the
   * error is logged and the message is left unrecycled.
   */
  private static final void recycleMessage(Message m)
  {
    if (recycleMethod != null) {
      try {
        recycleMethod.invoke(m, new Object[0]);
      } catch (Exception e) {
        fr.pcsoft.wdjava.core.log.ErrorLog.log(strings[0], e);
      }
    } else {
      m.recycle();
    }
  }
  
  /**
   * Increments and returns the new code; at Integer.MAX_VALUE it resets to 5500 and returns 5500
   * instead of overflowing.
   */
  public static final int nextRequestCode()
  {
    if (requestCode == Integer.MAX_VALUE) {
      requestCode = 5500;
    } else {
      requestCode += 1;
    }
    return requestCode;
  }
  
  public static final void prepareLooper()
  {
    // Looper.prepare throws if the thread already has a looper, hence the null check; the main
    // thread is left alone.
    if ((!fr.pcsoft.wdjava.sync.ThreadRegistry.isMainThread()) && (Looper.myLooper() == null)) {
      Looper.prepare();
    }
  }
  
  static
  {
    char[] tc = "".toCharArray();
    if (tc.length == 1) {
      tc[0] = ((char)(tc[0] ^ '-'));
    }
    strings[0] = decodeChars(tc);
    tc = "".toCharArray();
    if (tc.length == 1) {
      tc[0] = ((char)(tc[0] ^ '-'));
    }
    strings[1] = decodeChars(tc);
    tc = "".toCharArray();
    if (tc.length == 1) {
      tc[0] = ((char)(tc[0] ^ '-'));
    }
    strings[2] = decodeChars(tc);
    tc = "".toCharArray();
    if (tc.length == 1) {
      tc[0] = ((char)(tc[0] ^ '-'));
    }
    strings[3] = decodeChars(tc);
    tc = "".toCharArray();
    if (tc.length == 1) {
      tc[0] = ((char)(tc[0] ^ '-'));
    }
    strings[4] = decodeChars(tc);
    
    // Hidden Message method used instead of recycle() when the version allows it
    if (DeviceUtils.isSdkVersionAtLeast(fr.pcsoft.wdjava.core.sdk.WDSdkVersion.RECYCLE_VERSION)) {
      try {
        tc = "".toCharArray();
        if (tc.length == 1) {
          tc[0] = ((char)(tc[0] ^ '-'));
        }
        (recycleMethod = Message.class.getDeclaredMethod(decodeChars(tc))).setAccessible(true);
      } catch (NoSuchMethodException e) {
        // The lookup failing leaves recycleMethod null, so recycleMessage uses recycle().
        WDErreurManager.reportError(fr.pcsoft.wdjava.core.ressources.messages.Messages.formatMessageNoArgs(strings[3]));
      }
    }
  }
}
