/*
 * Drives a repeating camera autofocus cycle through the main-thread handler. run asks the camera
 * to focus and passes this object as the callback. onAutoFocus then posts run again two seconds
 * later, and cancel stops the cycle. Both steps check focusPending, so clearing it under cancel's
 * lock ends the loop.
 */
package fr.pcsoft.wdjava.camera;

import android.hardware.Camera;

import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.sync.ThreadRegistry;

final class AutoFocusRunner implements Camera.AutoFocusCallback, Runnable
{
  private static final String[] messages = {
      decode(stringToChars("")), decode(stringToChars("")) };
  private Camera                camera;
  private boolean               focusPending;

  // Reverses the XOR obfuscation applied to the message table.
  private static String decode(char[] s)
  {
    int n = s.length;
    for (int i = 0; n > i; i += 1)
    {
      char c = s[i];
      int k;
      switch (i % 5)
      {
      case 0:
        k = 84;
        break;

      case 1:
        k = 115;
        break;

      case 2:
        k = 3;
        break;

      case 3:
        k = 25;
        break;

      default:
        k = 46;
        break;
      }
      s[i] = (char) (k ^ c);
    }
    // Interning returns the shared canonical instance for equal text.
    return new String(s).intern();
  }

  private static char[] stringToChars(String s)
  {
    char[] v = s.toCharArray();
    // Single-character inputs get an extra XOR with 0x2e before decode applies its position-based
    // key.
    if (v.length == 1) {
      v[0] ^= 0x2e;
    }
    return v;
  }

  final synchronized void cancel()
  {
    // A failing cancelAutoFocus is logged and not propagated, so the handler cleanup and flag
    // reset below still run.
    try {
      this.camera.cancelAutoFocus();
    } catch (RuntimeException e) {
      ErrorLog.log(messages[0], e);
    }
    // Drops any queued retry so run cannot fire after cancel.
    ThreadRegistry.getMainHandler().removeCallbacks(this);
    this.focusPending = false;
  }

  // Schedules the next focus attempt while focusing is still requested.
  @Override
  public final synchronized void onAutoFocus(boolean success, Camera focusedCamera)
  {
    if (this.focusPending) {
      // onAutoFocus and cancel share the object lock. A post can therefore never be made after
      // cancel has removed callbacks and cleared the flag.
      ThreadRegistry.getMainHandler().postDelayed(this, 2000L);
    }
  }

  @Override
  public final void run()
  {
    if (this.focusPending) {
      try {
        this.camera.autoFocus(this);
      } catch (RuntimeException e) {
        ErrorLog.log(messages[1], e);
      }
    }
  }
}
