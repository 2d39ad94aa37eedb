/*
 * Static entry points that act on a repeated zone or one of its attributes: counting rows, adding
 * elements, searching an attribute, and deleting or selecting rows. Each worker opens a context
 * from ContextManager.getContextWithMode, with a name from the strings table and mode 4. It then
 * resolves its target through getElement, delegates to a WDZoneRepetee or WDAttributZR method, and
 * releases the context in finally even if the call throws. The strings table is filled when the
 * class loads, before any worker runs. Shortcut methods add default arguments and pass on to the
 * synchronized workers, so only one worker runs at a time.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exceptions.ControlNotFoundException;
import fr.pcsoft.wdjava.core.exceptions.ControlTypeException;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.FieldContext;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import fr.pcsoft.wdjava.ui.utils.ControlFinder;

public class RepeatedZoneHelper
{
   // Table des chaînes chiffrées
   private static final String[] strings = new String[ 36 ];

   static
   // Déchiffrement de la table des chaînes
   {
      // Each entry is built by passing its input through toChars and then decode; the loop bound
      // must match the array size of 36.
      for( int i = 0; 36 > i; i++ )
         RepeatedZoneHelper.strings[ i ] = RepeatedZoneHelper.decode(RepeatedZoneHelper.toChars(""));
   }

   /**
    * Resolves the argument as a WDZoneRepetee and returns _tableOccurrence(option) as it comes;
    * getRowCount(WDObjet) calls this with option 1.
    */
   public synchronized static WDEntier4 getRowCount( WDObjet wdzoneRepetee, int option )
   {
      final WDZoneRepetee zr;
      // The context is taken before the try so that finally always has a context to release.
      final WDContexte c = fr.pcsoft.wdjava.core.context.ContextManager.getContextWithMode( strings[5],4 );
      try
      {
         zr = RepeatedZoneHelper.getElement( wdzoneRepetee, WDZoneRepetee.class );
         return zr._tableOccurrence( option );
      }
      finally
      {
         c.release();
      }
   }

   /**
    * Exact search from position 1: passing true makes findElementOption use mode 1.
    */
   public static WDEntier4 findElement( WDObjet attribut, String valeur )
   {
      return findElementOption( attribut, valeur, true, 1 );
   }

   /**
    * getElement also accepts a field context whose first attribute is a WDAttributZR; the int from
    * chercherElement is wrapped in a WDEntier4.
    */
   public synchronized static WDEntier4 searchElement( WDObjet attribut, String valeur, int mode, int debut )
   {
      final WDContexte c = fr.pcsoft.wdjava.core.context.ContextManager.getContextWithMode( strings[31],4 );
      try
      {
         WDAttributZR attributZR = RepeatedZoneHelper.getElement( attribut, WDAttributZR.class );
         return new WDEntier4( attributZR.chercherElement( valeur, mode, debut ) );
      }
      finally
      {
         c.release();
      }
   }

   /**
    * Maps the boolean onto searchElement's mode, where true gives 1 and false gives 0; debut is
    * passed on unchanged.
    */
   public synchronized static WDEntier4 findElementOption( WDObjet attribut, String valeur, boolean bExact, int debut )
   {
      return RepeatedZoneHelper.searchElement( attribut, valeur, bExact ? 1 : 0, debut );
   }

   /**
    * Adds the given values through ajouterElement and returns its int result wrapped in a
    * WDEntier4.
    */
   public synchronized static WDEntier4 addElements( WDObjet wdzoneRepetee, WDObjet[] valeurs )
   {
      final WDZoneRepetee zr;
      final WDContexte c = fr.pcsoft.wdjava.core.context.ContextManager.getContextWithMode( strings[13],4 );
      try
      {
         zr = RepeatedZoneHelper.getElement( wdzoneRepetee, WDZoneRepetee.class );
         return new WDEntier4( zr.ajouterElement( valeurs ) );
      }
      finally
      {
         c.release();
      }
   }

   /**
    * Finds the control of the requested type with ControlFinder.find, and a missing control
    * signals an error. A type mismatch is recovered only when WDAttributZR is requested and the
    * object is a FieldContext whose first attribute is a WDAttributZR. Every other mismatch
    * signals an error. If signalError returns, the method returns null.
    */
   @SuppressWarnings( "unchecked" )
   private static final <T extends UIElement> T getElement(WDObjet wdzoneRepetee,
                                            Class<T> type )
   {
      T zr = null;
      try
      {
         zr = ControlFinder.find( wdzoneRepetee, type );
      }
      catch( ControlNotFoundException we )
      {
         WDErreurManager.signalError( new String[ 0 ] );
      }
      catch( ControlTypeException mismatch )
      {
         // Si la classe demandée est un attribut
            if( type == WDAttributZR.class )
         {
            final FieldContext contexte = wdzoneRepetee.checkType( FieldContext.class );
            if( null != contexte )
            {
               // on récupère l'attribut associé
               final UIElement attribut = contexte.getPremierAttribut();
               // s'il sagit du bon attribut on le renvoit
               if( attribut instanceof WDAttributZR )
               {
                  // The unchecked cast holds because type was compared with WDAttributZR.class
                  // above.
                  zr = (T)attribut;
               }
               else
                  // déclarer une erreur
                  WDErreurManager.signalError( new String[ 0 ] );
            }
            else
               // déclarer une erreur
               WDErreurManager.signalError( new String[ 0 ] );
         }
         else
            // déclarer une erreur
            WDErreurManager.signalError( new String[ 0 ] );
      }
      return zr;
   }
   // Déchiffrement XOR d'une chaîne
   private static final String decode( char[] listOBytes )
   {
      // XORs each char in place with a key char chosen by position modulo 5. For example, index 7
      // gives 7 % 5 = 2, so that char is XORed with 'k'. The input array is overwritten.
      final int n = listOBytes.length;
      for( int i = 0; n > i; i++ )
      {
         switch (i % 5)
         {
           case 0:
              listOBytes[i] = (char)(listOBytes[i] ^ 'T');
              break;
           case 1:
              listOBytes[i] = (char)(listOBytes[i] ^ 'r');
              break;
           case 2:
              listOBytes[i] = (char)(listOBytes[i] ^ 'k');
              break;
           case 3:
              listOBytes[i] = (char)(listOBytes[i] ^ '|');
              break;
           default:
              listOBytes[i] = (char)(listOBytes[i] ^ ':');
              break;
         }
      }
      // intern() makes equal results share a single String instance.
      return new String( listOBytes ).intern();
   }

   public static void deleteRow( WDObjet wdzoneRepetee )
   {
      // Passes row -1 and option 0, so _tableSupprime receives false.
      deleteRows( wdzoneRepetee, -1, 0 );
   }

   /**
    * Only the exact option value 262144 sends true to _tableSupprime. Any other value, even a
    * combination such as 262144 | 1 = 262145, sends false.
    */
   public synchronized static void deleteRows( WDObjet wdzoneRepetee, int ligne, int option )
   {
      final WDZoneRepetee zr;
      final WDContexte c = fr.pcsoft.wdjava.core.context.ContextManager.getContextWithMode( strings[26],4 );
      try
      {
         zr = RepeatedZoneHelper.getElement( wdzoneRepetee, WDZoneRepetee.class );
         zr._tableSupprime( ligne, option == 262144 );
      }
      finally
      {
         c.release();
      }
   }

   public synchronized static void selectRows( WDObjet wdzoneRepetee, int[] lignes )
   {
      final WDZoneRepetee zr;
      final WDContexte c = fr.pcsoft.wdjava.core.context.ContextManager.getContextWithMode( strings[12],4 );
      try
      {
         zr = RepeatedZoneHelper.getElement( wdzoneRepetee, WDZoneRepetee.class );
         // The row array is handed to _tableSelectPlus as it comes.
         zr._tableSelectPlus( lignes );
      }
      finally
      {
         c.release();
      }
   }

   /**
    * Only a one-char input is altered, by XOR with ':', before decode applies its own key; longer
    * inputs pass through unchanged.
    */
   private static final char[] toChars( String string ) {
      char[] listOBytes = string.toCharArray();
      if( listOBytes.length == 1 )
         listOBytes[0] = (char)(listOBytes[0] ^ ':');
      return listOBytes;
   }

   public synchronized static void deleteAllRows( WDObjet wdzoneRepetee )
   {
      final WDZoneRepetee zr;
      final WDContexte c = fr.pcsoft.wdjava.core.context.ContextManager.getContextWithMode( strings[7],4 );
      try
      {
         zr = RepeatedZoneHelper.getElement( wdzoneRepetee, WDZoneRepetee.class );
         // Clears every row through _tableSupprimeTout under this method's own context.
         zr._tableSupprimeTout();
      }
      finally
      {
         c.release();
      }
   }

   /**
    * Shortcut that passes option 1 to the synchronized getRowCount.
    */
   public static WDEntier4 getRowCount( WDObjet wdzoneRepetee )
   {
      return RepeatedZoneHelper.getRowCount( wdzoneRepetee, 1 );
   }

}
