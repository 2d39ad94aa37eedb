/*
 * Two thread-level helpers. loadQuery loads a class named in strings[1] by reflection and calls
 * its static method named in strings[2] with a boolean, returning the DatabaseConnection it
 * produces. It returns null when the class is missing or the call fails. abort ends the whole
 * application on a thread that is neither a WDThread nor registered in ThreadRegistry, and
 * otherwise throws ThreadDeath to unwind the current thread.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

public final class ThreadUtils
{
  /**
   * Decoded once in the static block below: a log text, a class name and a method name.
   */
  private static final String[] strings = new String[3];
  
  static
  {
    char[] tc = "".toCharArray();
    if (tc.length == 1) {
      tc[0] = ((char)(tc[0] ^ 'j'));
    }
    strings[0] = decodeChars(tc);
    tc = "".toCharArray();
    if (tc.length == 1) {
      tc[0] = ((char)(tc[0] ^ 'j'));
    }
    strings[1] = decodeChars(tc);
    tc = "".toCharArray();
    if (tc.length == 1) {
      tc[0] = ((char)(tc[0] ^ 'j'));
    }
    strings[2] = decodeChars(tc);
  }
  
  public static final fr.pcsoft.wdjava.database.hf.DatabaseConnection loadQuery(boolean flag)
  {
    Class<?> loader = null;
    try {
      loader = Class.forName(strings[1]);
    } catch (ClassNotFoundException e) {
      fr.pcsoft.wdjava.core.log.ErrorLog.log(strings[0]);
      loader = null;
    }
    
    if (loader != null) {
      try {
        // invoke with a null receiver requires the method to be static; any failure, including an
        // exception thrown by it, is passed to WDErreurManager and null is returned.
        return (fr.pcsoft.wdjava.database.hf.DatabaseConnection)loader.getMethod(strings[2], new Class[] { Boolean.TYPE }).invoke(null, new Object[] { Boolean.valueOf(flag) });
      } catch (Exception e) {
        WDErreurManager.handleException(e);
      }
    }
    
    return null;
  }
  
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
        key = 91;
        break;
      case 1: 
        key = 106;
        break;
      case 2: 
        key = 54;
        break;
      case 3: 
        key = 48;
        break;
      default: 
        key = 106;
      }
      
      c[i] = ((char)(cc ^ key));
    }
    
    return new String(c).intern();
  }
  
  public static final void abort()
  {
    Thread ct = Thread.currentThread();
    if ((!(ct instanceof fr.pcsoft.wdjava.sync.WDThread)) && (fr.pcsoft.wdjava.sync.ThreadRegistry.getCurrent() == null)) {
      // Only threads unknown to the thread machinery shut the application down.
      WDProjet.getInstance().terminerApplication();
    }
    else if (Thread.currentThread() == ct)
    {
      // ThreadDeath is an Error, so handlers catching Exception let it through while the thread
      // unwinds.
      throw new ThreadDeath();
    }
  }
}
