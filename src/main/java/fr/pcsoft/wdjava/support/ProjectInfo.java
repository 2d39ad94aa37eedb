/*
 * Returns one application or system fact as a WDChaine, chosen by comparing a key with entries of
 * the strings table while ignoring case. Keys select the APK name with a suffix, the application
 * version, system info, the Android release, the company name or the current run mode. A key that
 * matches none yields an empty string. The table is built at class initialization through
 * prepareChars and decodeString, and the lookup runs inside a context that is left in finally.
 */
package fr.pcsoft.wdjava.support;

import android.os.Build;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.ContextFactory;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.info.SystemInfo;
import fr.pcsoft.wdjava.core.types.WDChaine;

public class ProjectInfo {  

	 static public WDChaine getAppInfo(String key){
			WDContexte contexte = ContextFactory.enter(strings[0]);
			try
			{
				// key must be non-null, since equalsIgnoreCase is called on it. The comparisons
				// run in order and the first match wins.
				if (key.equalsIgnoreCase(strings[1])) {
					// A fixed table entry is appended to the APK name.
					return new WDChaine(WDProjet.getInstance().getNomAPK() + strings[7]);
				}
				else if (key.equalsIgnoreCase(strings[3])) {
					return new WDChaine(WDProjet.getInstance().getVersionApplication());
				}
				else if (key.equalsIgnoreCase(strings[6])) {
					return new WDChaine(SystemInfo.getInfo());
				}
				else if (key.equalsIgnoreCase(strings[5])) {
					return new WDChaine(Build.VERSION.RELEASE);
				}
				else if (key.equalsIgnoreCase(strings[4])) {
					return new WDChaine(WDProjet.getInstance().getNomSociete());
				}
				else if (key.equalsIgnoreCase(strings[9])) {
					// Modes are tested in the order debug, test, deployment. When none is set, a
					// WDChaine built with no argument is returned.
					if (WDAppManager.isDebugMode())
						return new WDChaine(strings[8]);
					else if (WDAppManager.isTestMode())
							return new WDChaine(strings[10]);
					else if (WDAppManager.isDeploymentMode())
							return new WDChaine(strings[2]);
					else
							return new WDChaine();
				}
				// Keys that match no entry end here with an empty string.
				return new WDChaine("");
			} finally{
				contexte.leave();
			}
		}
	 
		/**
		 * Only single-character input is XORed with a fixed character; longer input is unchanged.
		 */
		private static char[] prepareChars(String str) {
			char[] p = str.toCharArray();
			if (p.length == 1) {
				p[0] ^= 'O';
			}
			return p;
		}
		
		// Decodes a string hidden with a rotating XOR key
		private static String decodeString(char[] buf) {
		  // The mask depends on index modulo 5, buf is overwritten in place, and the result is
		  // interned.
		  int len = buf.length;
		  for (int i = 0; i < len; i++) {
		    char c = buf[i];
		    int mask;
		    switch (i % 5) {
		      case 0 : mask = 0x6; break;
		      case 1 : mask = 0x47; break;
		      case 2 : mask = 0x6; break;
		      case 3 : mask = 0x3; break;
		      default : mask = 0x4f; break;
		    }
		    c ^= mask;
		    buf[i] = c;
		  }
		  String s = new String(buf);
		  return (s.intern());
		}
		
		/**
		 * getAppInfo reads these entries by index, so their order must stay.
		 */
		private static final String[] strings = new String[] {
	    decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
	    decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")) };
}
