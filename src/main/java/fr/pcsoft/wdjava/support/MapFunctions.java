/*
 * Exposes map operations as static calls on a map given as a WDObjet: each one resolves the
 * MapControl through getMap and delegates to a MapControl method. Each call first enters a
 * ContextManager context named from encodedNames and leaves it in a finally block. positionMap,
 * addRoute and addMarker catch GeoException, report it against that context and return false or an
 * empty string. The other methods let exceptions propagate.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exceptions.ControlNotFoundException;
import fr.pcsoft.wdjava.core.exceptions.ControlTypeException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;
import fr.pcsoft.wdjava.ui.champs.carte.MapControl;
import fr.pcsoft.wdjava.ui.utils.ControlFinder;

/**
 * Fonctions liées à l'utilisation de l'api carte
 */
public class MapFunctions
{
	public static WDBooleen positionMap(WDObjet mapObject, WDObjet position)
	{
		// Passes a null callback, so positionnerCarte gets no procedure to call.
		return positionMap(mapObject, position, null);
	}

	public static WDBooleen positionMap(WDObjet mapObject, WDObjet position, Procedure callback)
	{
		// The context is left in finally, so it is released on success, after a reported
		// GeoException, and when getMap or positionnerCarte throws anything else.
		WDContexte context = ContextManager.enter(encodedNames[14],13);
		try
		{
			getMap(mapObject).positionnerCarte(position,true,callback);
			return new WDBooleen(true);
		}
		catch (GeoException exception)
		{
			// The GeoException is not rethrown: its message and error code go to reportError with
			// this context, and the caller receives false instead.
			WDErreurManager.reportError(context,exception.getMessage(),exception.getErrorCode());
			return new WDBooleen(false);
		}
		finally
		{
			context.leave();
		}
	}

	public static WDChaine addRoute(WDObjet mapObject, WDObjet route, int mode)
	{
		// The value -1 for color, width and opacity is passed unchanged to ajouterItineraire.
		return addRoute(mapObject, route, mode, -1, -1, -1);
	}

	public static WDChaine addRoute(WDObjet mapObject, WDObjet route, int mode, int color, int width, int opacity)
	{
		WDContexte context = ContextManager.enter(encodedNames[9],13);
		try
		{
			MapControl map = getMap(mapObject);
			return new WDChaine(map.ajouterItineraire(route,mode,color,width,opacity));
		}
		catch (GeoException exception)
		{
			WDErreurManager.reportError(context,exception.getMessage(),exception.getErrorCode());
			// On GeoException the result is a WDChaine built with no argument rather than null.
			return new WDChaine();
		}
		finally
		{
			context.leave();
		}
	}


	public static WDGeoPosition getPositionAtXY(WDObjet mapObject, int x, int y)
	{
		WDContexte context = ContextManager.enter(encodedNames[2],13);
		try
		{
			MapControl map = getMap(mapObject);
			// No GeoException handler here, so any exception from getInfoXY reaches the caller
			// after the context is left.
			return map.getInfoXY(x, y);
		}
		finally
		{
			context.leave();
		}
	}



	public static void clearAll(WDObjet mapObject)
	{
		WDContexte context = ContextManager.enter(encodedNames[13],13);
		try
		{
			MapControl map = getMap(mapObject);
			map.supprimerTout();
		}
		finally
		{
			context.leave();
		}
	}

	public static WDBooleen addMarker(WDObjet mapObject, WDObjet markerObject)
	{
		WDContexte context = ContextManager.enter(encodedNames[10],13);

		try
		{
			MapControl map = getMap(mapObject);
			WDGeoPosition position;
			try
			{
	   			// The object is tried as a WDGeoPosition first, and WDMarqueur is checked only
	   			// when that check gives null, so a position takes precedence.
	   			position=markerObject!=null ? markerObject.checkType(WDGeoPosition.class) : null;
				if (position != null)
				{
					map.ajouterMarqueur(position);
				}
				else
				{
	   				WDMarqueur marker;
		   			if(markerObject!=null)
		   				marker=markerObject.checkType(WDMarqueur.class);
		   			else
		   				marker = null;
					if(marker==null)
						WDErreurManager.raiseError(new String[]{});
					map.ajouterMarqueur(marker);
				}
			}
			catch (GeoException exception)
			{
				// Rethrown unchanged, so the outer handler reports it and returns false.
				throw exception;
			}
			return new WDBooleen(true);
		}
		catch (GeoException exception)
		{
			WDErreurManager.reportError(context,exception.getMessage(),exception.getErrorCode());
			return new WDBooleen(false);
		}
		finally
		{
			context.leave();
		}
	}

	/**
	 * Returns the control found by ControlFinder directly. A wrong control type and a missing
	 * control both go to raiseError, and null is returned if raiseError returns.
	 */
	private static MapControl getMap(WDObjet mapObject)
	{
		MapControl map=null;
		try
		{
			return ControlFinder.find(mapObject, MapControl.class);
		}
		catch(ControlTypeException typeException){
			WDErreurManager.raiseError(new String[]{});
		}
   		catch(ControlNotFoundException notFoundException){
   			WDErreurManager.raiseError(new String[]{});
		}
		return map;
	}

	public static WDChaine getPositionInfo(WDObjet mapObject, WDObjet positionObject)
	{
		WDContexte context = ContextManager.enter(encodedNames[16],13);
		try
		{
			MapControl map = getMap(mapObject);
			WDGeoPosition position;

			if(positionObject!=null){
				position=positionObject.checkType(WDGeoPosition.class);
			}else position = null;

			// A null positionObject, or one that is not a WDGeoPosition, goes to raiseError.
			if (position == null)
				WDErreurManager.raiseError(new String[]{});
			return new WDChaine(map.getInfoPosition(position));

		}
		finally
		{
			context.leave();
		}
	}
	
	
	/**
	 * Built once at class initialisation by passing each literal through toCharBuffer and then
	 * decode. Entry points pick their context name by index: 14, 9, 2, 13, 10 and 16.
	 */
	private static final String[] encodedNames = 
	{
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer("")),
    decode(toCharBuffer(""))
	};
	
	// Decodes an obfuscated string with a repeating five-value XOR key
	private static String decode(char[] chars)
	{
	    // The array is rewritten in place: each char is XORed with the key for its position modulo
	    // 5 (116, 59, 108, 118, 101), and the result is interned. For example, position 7 gives 7
	    // % 5 = 2, so key 108.
	    int i = chars.length;
	    int j = 0;
	    int k = 0;
	    char c;
	    for (int m = 0; i > m; m++)
	    {
	      c = chars[m];
	      
	      switch (m % 5)
	      {
	      case 0: 
	        k = 116;
	        j = c ^ k;
	        break;
	      case 1: 
	        k = 59;
	        j = c ^ k;
	        break;
	      case 2: 
	        k = 108;
	        j = c ^ k;
	        break;
	      case 3: 
	        k = 118;
	        j = c ^ k;
	        break;
	      default: 
	        k = 101;
	        j = c ^ k;
	      }
	      chars[m] = ((char)j);
	    }
	    return new String(chars).intern();
	  }
	  
	  private static char[] toCharBuffer(String text)
	  {
	    char[] chars = text.toCharArray();
	    // A one-character input is XORed with 0x65 here, and decode XORs it again with its
	    // position-0 key.
	    if (chars.length == 1) {
	      int index = 0;char[] target = chars;target[index] = ((char)(target[index] ^ 0x65));
	    }
	    return chars;
	  }
}
