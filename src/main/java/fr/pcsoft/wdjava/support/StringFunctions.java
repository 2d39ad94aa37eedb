/*
 * Static text helpers that wrap TextFunctions, StringUtils and DateTextUtils, converting between
 * WDObjet values and strings, arrays, integers and reals. The wrappers that can fail enter a
 * ContextManager context named from encodedNames and always leave it in finally. The extract and
 * split wrappers turn a WDJavaException into reportException and return null or an empty array.
 * The shorter overloads fill in default arguments: option 0 or a length of 255.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.DateTextUtils;
import fr.pcsoft.wdjava.core.TextConstants;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.OptionType;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.collection.WDCollectionBase;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.text.TextFunctions;
import fr.pcsoft.wdjava.text.WDJavaException;

import java.util.ArrayList;
import java.util.Arrays;

public class StringFunctions
{
	public static WDObjet convert(WDObjet value,int base)
	{
		// Base 10 gives a WDReel from parseReal, and any other base gives a WDEntier8 from
		// parseInteger with that base. For example, toReal always uses base 10.
		return base==10?new WDReel(DateTextUtils.parseReal(value.getString())):new WDEntier8(DateTextUtils.parseInteger(value.getString(), base));
	}

	public static WDObjet extract(WDObjet text, int index, WDObjet separator)
	{
		return extract(text, index, separator, 0);
	}

	public static WDObjet extract(WDObjet text,int index,WDObjet separator,int option)
	{
		// The context is entered with false here, where the map functions pass 13.
		WDContexte context=ContextManager.enter(encodedNames[8], false);
		try
		{
			// The separator's getValeur is passed on. A WDJavaException is reported, and then
			// control falls through to return null once the context is left.
			return TextFunctions.extract(text,index,separator.getValeur(),option);
		}
		catch(WDJavaException exception)
		{
			WDErreurManager.reportException(exception);
		}
		finally
		{
			context.leave();
		}
		return null;
	}
	
	public static final WDObjet split(WDObjet text,WDObjet... separators)
	{
		WDContexte context=ContextManager.enter(encodedNames[9], false);
		try
		{
			// With two or more arguments, the last one is tested for OptionType. For example,
			// (text, ";", ",", opt) becomes separators {";", ","} with option opt.getInt().
			// Otherwise every argument is treated as a separator with option 0.
			if (separators.length >= 2)
			{
				WDObjet last = separators[separators.length-1];
				// A trailing option value is passed separately from the separators
				if (last.checkType(OptionType.class) != null)
					return TextFunctions.split(text, Arrays.copyOfRange(separators, 0, separators.length-1), last.getInt());
				return TextFunctions.split(text, separators, 0);
			}
			// A single separator goes to the loop-based overload, which enters its own context
			// under the same name.
			return split(text,separators[0],0);
		}
		catch (WDJavaException exception)
		{
			WDErreurManager.reportException(exception);
		}
		finally
		{
			context.leave();
		}
		// After a reported exception, the result is an array of dimension {0} typed by
		// text.getTypeVar().
		return new WDTableauSimple(new int[]{0}, text.getTypeVar());
	}

	public static WDChaine convertText(WDObjet text)
	{
		return new WDChaine(TextFunctions.convert(text.getString()));
	}

	public static WDChaine replaceAll(WDObjet text, String[] values)
	{
		return new WDChaine(StringUtils.format(text.getString(),values));
	}

	public static WDEntier4 find(WDObjet text, WDObjet search)
	{
		return find(text,search,0);
	}

	public static WDEntier4 find(WDObjet text, WDObjet search, int options)
	{
		// Bit 4 sets both the second and third flags of position, and bit 2 sets the last. For
		// example, options 6 sets all three, and options 2 sets only the last.
		return new WDEntier4(TextFunctions.position(text.getValeur(), search.getValeur(),(options&4)==4,(options&4)==4,(options&2)==2));
	}

	public static WDBooleen matches(WDObjet text, WDObjet pattern)
	{
		return isMatch(text, pattern, 0);
	}

	public static WDBooleen isMatch(WDObjet text, WDObjet pattern, int options)
	{
		WDContexte context=ContextManager.enter(encodedNames[21], false);
		try
		{
			// Any match result above zero counts as true.
			return new WDBooleen(TextFunctions.match(text,pattern,options)>0);
		}
		finally
		{
			context.leave();
		}
	}

	public static WDChaine truncate(WDObjet text, int length)
	{
		WDContexte context=ContextManager.enter(encodedNames[14], false);
		try
		{
			return TextFunctions.encode(text, length);
		}
		finally
		{
			context.leave();
		}
	}

	public static WDChaine truncateText(WDObjet text)
	{
		return truncate(text,255);
	}

	public static WDChaine replaceFromList(WDObjet text, WDObjet list)
	{
	    // A collection contributes each element's string in index order, so an empty collection
	    // yields an empty array. Any other value becomes a one-element array holding its string.
	    WDCollectionBase collection=list.checkType(WDCollectionBase.class);
		String[] values;
		if (collection != null)
		{
			int count = collection.getCount();
			values=new String[count];

			for (int index = 0; index < count; index++)
				values[index] = collection.getElement(index).getString();

		}else values = new String[]{list.getString()};

		return replaceAll(text, values);
	}

	public static WDEntier4 length(WDObjet text)
	{
		return new WDEntier4(TextFunctions.length(text));
	}

	public static WDEntier4 countOccurrences(WDObjet text, WDObjet search)
	{
		return new WDEntier4(TextFunctions.occurrence(text, search));
	}

	public static WDObjet toReal(WDObjet value)
	{
		return convert(value,10);
	}

	public static final WDObjet split(WDObjet text, WDObjet separator,int option)
	{
		WDContexte context=ContextManager.enter(encodedNames[9], false);
		try
		{
			WDObjet part;
			ArrayList list = new ArrayList();
			// Extraction starts at index 1, and the loop ends only when extract returns the
			// END_MARKER text, which is never added. When option is 0, the extracted WDObjet is
			// stored unchanged. Otherwise it is replaced by a WDChaine of the transformed text.
			for (int index = 1; ; index++)
			{
				part=TextFunctions.extract(text, index, separator, 0);
				String partText = part.getString();
				if (partText.equals(TextConstants.END_MARKER)) break;
				if (option != 0) part = new WDChaine(StringUtils.transform(partText,option));
				list.add(part);
			}
			return new WDTableauSimple(list, WDChaine.getTypeDescriptor());
		}
		catch (WDJavaException exception)
		{
			WDErreurManager.reportException(exception);
		}
		finally
		{
			context.leave();
		}
		// On a reported exception, the result is an empty string array rather than null.
		return new WDTableauSimple(new ArrayList(0), WDChaine.getTypeDescriptor());
	}

	public static WDChaine toAnsiString(WDObjet text, int length)
	{
		WDContexte context=ContextManager.enter(encodedNames[12], false);
		try
		{
			// Outside ANSI mode the length argument is ignored.
			return !WDProjet.getInstance().isModeAnsi()?TextFunctions.convertString(text):TextFunctions.convertString(text,length);
		}
		finally
		{
			context.leave();
		}
	}

	public static WDChaine toAnsiText(WDObjet text)
	{
		return toAnsiString(text,255);
	}
	
	
	/**
	 * Filled once at class initialisation through toCharBuffer and decode. The wrappers use
	 * indices 8, 9, 12, 14 and 21.
	 */
	private static final String[] encodedNames = 
		{decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
		 decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
		 decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
		 decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
		 decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
		 decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
		 decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer(""))
		};
	
	// Decodes an obfuscated string with a repeating five-value XOR key
	private static String decode(char[] chars)
	{
	    // Each char is XORed in place with the key for its position modulo 5 (79, 69, 40, 121,
	    // 66), and the interned result is returned. For example, position 3 uses key 121.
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
	        k = 79;
	        break;
	      case 1: 
	        k = 69;
	        break;
	      case 2: 
	        k = 40;
	        break;
	      case 3: 
	        k = 121;
	        break;
	      default: 
	        k = 66;
	      }
	      chars[j] = ((char)(ch ^ k));
	    }
	    return new String(chars).intern();
	  }
	  
	  private static char[] toCharBuffer(String text)
	  {
	    char[] chars = text.toCharArray();
	    // A one-character input is XORed with 0x42 before decode applies its own position-0 key
	    // 79.
	    if (chars.length == 1) {
	      int index = 0;char[] target = chars;target[index] = ((char)(target[index] ^ 0x42));
	    }
	    return chars;
	  }
}
