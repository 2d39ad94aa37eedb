/*
 * Returns the text of a resource string by id as a WDChaine, under a context named by the first
 * entry of a strings table that is filled when the class loads. A ResourceException is reported
 * through WDErreurManager with its message and detail, and an empty WDChaine is returned instead.
 * The context is released in every case.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.resources.ResourceException;
import fr.pcsoft.wdjava.resources.ResourceManager;

public class StringResources
{
   // Table des chaînes chiffrées
   private static final String[] strings = new String[ 13 ];

   static
   // Déchiffrement de la table des chaînes
   {
      for( int i = 0; 13 > i; i++ )
         StringResources.strings[ i ] = StringResources.decode(StringResources.toChars(""));
   }

   public static WDChaine getString(int id)
   {
      // Takes the context through getContext, with no mode, unlike the repeated zone helpers.
      final WDContexte c = fr.pcsoft.wdjava.core.context.ContextManager.getContext( strings[0] );
      try
      {
         
         // The lookup goes through the ResourceManager singleton.
         return new WDChaine( ResourceManager.getInstance().getText( id ) );
         
      }
      catch (ResourceException exx)
      {
         WDErreurManager.reportError( c, exx.getMessage(), exx.getDetail() );
      }
      finally
      {
         c.release();
      }
      // Reached only after a ResourceException was caught and reported.
      return new WDChaine();
   }
   // Déchiffrement XOR d'une chaîne
   private static final String decode( char[] listOBytes )
   {
      // The key is chosen by i % 5; for index 6, 6 % 5 = 1 selects 'W'.
      final int n = listOBytes.length;
      for( int i = 0; n > i; i++ )
      {
         switch (i % 5)
         {
           case 0:
              listOBytes[i] = (char)(listOBytes[i] ^ '\\');
              break;
           case 1:
              listOBytes[i] = (char)(listOBytes[i] ^ 'W');
              break;
           case 2:
              listOBytes[i] = (char)(listOBytes[i] ^ 22);
              break;
           case 3:
              listOBytes[i] = (char)(listOBytes[i] ^ '\b');
              break;
           default:
              listOBytes[i] = (char)(listOBytes[i] ^ 'e');
              break;
         }
      }
      return new String( listOBytes ).intern();
   }
   private static final char[] toChars( String string )
   {
      // Only a one-char input is XORed, with 'e', the key decode uses at positions 4, 9 and so on.
      final char[] listOBytes = string.toCharArray();
      if( listOBytes.length == 1 )
         listOBytes[ 0 ] = (char)(listOBytes[ 0 ] ^ 'e');
      return listOBytes;
   }

}
