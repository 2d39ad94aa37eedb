/*
 * Implements insert, find, append and clear on WL collections. Each operation except add enters a
 * named context, resolves its argument through getCollection, delegates to WDCollectionBase and
 * leaves the context in finally. getCollection checks the type and, for modifying calls, that the
 * collection is editable, raising a WL error otherwise. Context and message names come from a
 * static table built at class load by XORing each constant with a key that cycles every five
 * characters.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.WDCollectionBase;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

public class CollectionElementFunctions
{
	/**
	 * Returns the value from WDCollectionBase.insert as a 4-byte integer; index and values pass
	 * through unchanged.
	 */
	public static WDEntier4 insert(WDObjet collectionObject,int index,WDObjet[] values)
	{
		WDContexte context=ContextManager.enter(encodedNames[6]);
		try
		{
			// true because inserting modifies the collection, so a read-only one raises an error.
			WDCollectionBase collection=getCollection(collectionObject, WDCollectionBase.class, true);
			return new WDEntier4(collection.insert(index, values));
		}
		finally
		{
			context.leave();
		}
	}

	public static WDEntier4 indexOf(WDObjet collectionObject, WDObjet value)
	{
		WDContexte context=ContextManager.enter(encodedNames[11]);
		try
		{
			// false because searching only reads, so read-only collections are accepted.
			WDCollectionBase collection=getCollection(collectionObject,WDCollectionBase.class,false);
			return new WDEntier4(collection.find(value));
		}
		finally
		{
			context.leave();
		}
	}

	public static WDEntier4 add(WDObjet collectionObject, WDObjet value)
	{
		// add enters no context of its own before resolving and appending.
		WDCollectionBase collection=getCollection(collectionObject,WDCollectionBase.class,true);
		return new WDEntier4(collection.append(value));
	}

	/**
	 * Returns the argument as type T. A null argument and a null from checkType take the same
	 * error branch, after which null is the value returned.
	 */
	private static final <T extends WDCollectionBase> T getCollection(WDObjet collectionObject,Class<T> type,boolean modification)
	{
		T collection;
		if (collectionObject != null)
		{
			collection = collectionObject.checkType(type);
		} else collection = null;

		if (collection != null)
		{
			// Editability is checked only for modifying calls; the message comes from table entry
			// 15, formatted without arguments.
			if (modification && !collection.isEditable()) 
				WDErreurManager.raiseError(Messages.formatMessageNoArgs(encodedNames[15]));
		}else{
			// Raised with no message arguments.
			WDErreurManager.raiseError(new String[]{});
			collection=null;
		}
		return collection;
	}

	public static void clear(WDObjet collectionObject)
	{
		WDContexte context=ContextManager.enter(encodedNames[21]);
		try
		{
			WDCollectionBase collection = getCollection(collectionObject,WDCollectionBase.class,true);
			// Runs only after getCollection has checked that the collection is editable.
			collection.clear();
		}
		finally
		{
			context.leave();
		}
	}
	
	/**
	 * Order matters: insert uses entry 6, indexOf 11, the read-only error 15 and clear 21, so the
	 * table needs all 22 entries.
	 */
	private static final String[] encodedNames = 
		{decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
		 decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
		 decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
		 decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
		 decode(toCharBuffer("")), decode(toCharBuffer(""))
		};
	
	// Decodes an obfuscated string with a repeating five-value XOR key
	private static String decode(char[] chars)
	{
	    // Rewrites the array in place: each char is XORed with a key picked by its index modulo 5,
	    // so indices 0, 5 and 10 share one key and 1, 6 and 11 another.
	    int i = chars.length;
	    int j;
	    char ch;
	    for (j = 0; i > j; j++)
	    {
	      ch = chars[j];
	      
	      int k;
	      switch (j % 5)
	      {
	      case 0: 
	        k = 100;
	        break;
	      case 1: 
	        k = 120;
	        break;
	      case 2: 
	        k = 21;
	        break;
	      case 3: 
	        k = 15;
	        break;
	      default: 
	        k = 87;
	      }
	      // XOR is its own inverse, so applying the same key again would restore the original
	      // char.
	      chars[j] = ((char)(ch ^ k));
	    }
	    // intern() returns the canonical instance, so equal names produced by different calls are
	    // the same object.
	    return new String(chars).intern();
	  }
	  
	  /**
	   * Only a one-character string gets this extra XOR; decode then XORs that same position 0
	   * again with its own key. Other lengths pass unchanged.
	   */
	  private static char[] toCharBuffer(String text)
	  {
	    char[] chars = text.toCharArray();
	    if (chars.length == 1) {
	      int index = 0;char[] target = chars;target[index] = ((char)(target[index] ^ 0x57));
	    }
	    return chars;
	  }
}
