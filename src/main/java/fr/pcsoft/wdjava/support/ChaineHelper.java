/*
 * Static helpers that open a URI, allocate runtime string objects and URL-encode a value. openUri
 * and urlEncode each enter a context named by an entry of the strings table and leave it in a
 * finally block, so the context is released on every return or exception. allocateChaine enters no
 * context. The strings table is filled once at class initialization by passing each literal
 * through prepareChars and then decodeString.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.ObjectAllocator;
import fr.pcsoft.wdjava.core.context.ContextFactory;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDFunctionException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.util.ChaineBuilder;
import fr.pcsoft.wdjava.core.util.UriOpener;
import fr.pcsoft.wdjava.file.FileUtils;

public class ChaineHelper {

	
	   /**
	    * Returns true only when UriOpener.open completes. A WDFunctionException is passed to
	    * handleError with its message and error code, and the method then falls through to return
	    * false.
	    */
	   static public WDBooleen openUri(String url){
		WDContexte contexte = ContextFactory.enter(strings[1]);
		try
		{
			try
			{
				UriOpener.open(url);
				return new WDBooleen(true);
			}
			catch(WDFunctionException e)
			{
				WDErreurManager.handleError(contexte, e.getMessage(), e.getErrorCode());
			}
			return new WDBooleen(false);		
		} finally{
			contexte.leave();
		}
	} 

	public static final WDChaine allocateChaine(int length)
	{
		return allocateChaine(length, null);
	}

	public static final WDChaine allocateChaine(int length, String content)
	{
		// ChaineBuilder builds the content for the requested length and ObjectAllocator wraps it.
		// The one-argument overload reaches here with null content.
		return ObjectAllocator.allocChaine(ChaineBuilder.build(length, content));
	}

	static public WDChaine urlEncode(WDObjet srcChaine){
		WDContexte contexte = ContextFactory.enter(strings[16]);
		try
		{
			// checkType yields null when the value is not a WDChaine, and then no source charset
			// is passed on.
			WDChaine chaineTypee = srcChaine.checkType(WDChaine.class);
			String charsetSource = (chaineTypee != null)?chaineTypee.getEncoding():null;
			// An encoding equal to this table entry is also replaced by null, so
			// FileUtils.urlEncode gets the same charset argument as it does for an untyped value.
			if (charsetSource != null && charsetSource.equals(strings[9])) {
				charsetSource = null;
			}
			return new WDChaine(FileUtils.urlEncode(srcChaine.getString(), charsetSource));
		} finally{
			contexte.leave();
		}
	}

	
	/**
	 * Only single-character input gets an extra XOR with a fixed character before decodeString;
	 * longer input is returned unchanged.
	 */
	private static char[] prepareChars(String str) {
		char[] p = str.toCharArray();
		if (p.length == 1) {
			p[0] ^= 'V';
		}
		return p;
	}
	
	// Decodes a string hidden with a rotating XOR key
	private static String decodeString(char[] buf) {
	  // The mask is picked by index modulo 5, so it repeats every five characters, and buf is
	  // changed in place.
	  int len = buf.length;
	  for (int i = 0; i < len; i++) {
	    char c = buf[i];
	    int mask;
	    switch (i % 5) {
	      case 0 : mask = 0xb; break;
	      case 1 : mask = 0x47; break;
	      case 2 : mask = 0x3e; break;
	      case 3 : mask = 0x1e; break;
	      default : mask = 0x56; break;
	    }
	    c ^= mask;
	    buf[i] = c;
	  }
	  String s = new String(buf);
	  // Interning makes equal decoded entries share one instance.
	  return (s.intern());
	}
	
	/**
	 * The methods refer to entries by index, so the order of this array must not change.
	 */
	private static final String[] strings = new String[] {
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
    decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")) };
}
