/*
 * Wraps DisplayManager's sensor configure and reset calls for WL code. Each call takes a flagged
 * context named from a six-entry string table, reports any DisplayException through
 * WDErreurManager with its message and system message, and always releases the context. The table
 * is filled once at class load by XORing constants position by position.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.display.DisplayException;
import fr.pcsoft.wdjava.display.DisplayManager;

public class GpsFunctions
{
   // Table des chaînes chiffrées
   private static final String[] strings = new String[ 6 ];

   static
   // Déchiffrement de la table des chaînes
   {
      // Every entry is built from the same constant, so all six entries hold the same string.
      for( int i = 0; 6 > i; i++ )
         GpsFunctions.strings[ i ] = GpsFunctions.decode(GpsFunctions.toChars(""));
   }

   /**
    * Returns true when DisplayManager.configure completes, false after a DisplayException has been
    * reported; the four arguments pass through unchanged.
    */
   public static WDBooleen configure( Procedure procedure, int sensorType, int option, int interval )
   {
      // The context is obtained before the try so the finally can release it on every path.
      final WDContexte c = fr.pcsoft.wdjava.core.context.ContextManager.getContextWithFlag( strings[5],true );
      try
      {
         DisplayManager.configure( procedure, sensorType, option, interval );
         return new WDBooleen( true );
      }
      catch (DisplayException ex)
      {
         // The error is reported, not rethrown, so control reaches the return false below after
         // the context is released.
         WDErreurManager.reportError( c, ex.getMessage(), ex.getSystemMessage() );
      }
      finally
      {
         c.release();
      }
      return new WDBooleen(false);
   }
   // Déchiffrement XOR d'une chaîne
   private static final String decode( char[] listOBytes )
   {
      // Works in place on the array it receives; the key depends on i % 5, so position 7, for
      // example, takes the case 2 key.
      final int n = listOBytes.length;
      for( int i = 0; n > i; i++ )
      {
         switch (i % 5)
         {
           case 0:
              listOBytes[i] = (char)(listOBytes[i] ^ 25);
              break;
           case 1:
              listOBytes[i] = (char)(listOBytes[i] ^ 19);
              break;
           case 2:
              listOBytes[i] = (char)(listOBytes[i] ^ 'H');
              break;
           case 3:
              listOBytes[i] = (char)(listOBytes[i] ^ '\\');
              break;
           default:
              listOBytes[i] = (char)(listOBytes[i] ^ 'Z');
              break;
         }
      }
      return new String( listOBytes ).intern();
   }

   public static void reset()
   {
      // Uses table entry 4; a failure is reported the same way as in configure, and nothing is
      // returned.
      final WDContexte c = fr.pcsoft.wdjava.core.context.ContextManager.getContextWithFlag( strings[4],true );
      try
      {
         DisplayManager.reset();
      }
      catch( DisplayException ex)
      {
         WDErreurManager.reportError( c, ex.getMessage(), ex.getSystemMessage() );
      }
      finally
      {
         c.release();
      }
   }
   /**
    * The extra XOR for a one-character string uses the same value decode applies at positions 4, 9
    * and so on; decode then XORs position 0 with its own key.
    */
   private static final char[] toChars( String string )
   {
      final char[] listOBytes = string.toCharArray();
      if( listOBytes.length == 1 )
         listOBytes[ 0 ] = (char)(listOBytes[ 0 ] ^ 'Z');
      return listOBytes;
   }

}
