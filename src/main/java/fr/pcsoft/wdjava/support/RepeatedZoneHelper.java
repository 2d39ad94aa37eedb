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
      for( int i = 0; 36 > i; i++ )
         RepeatedZoneHelper.strings[ i ] = RepeatedZoneHelper.decode(RepeatedZoneHelper.toChars(""));
   }

   public synchronized static WDEntier4 getOccurrence( WDObjet wdzoneRepetee, int i )
   {
      final WDZoneRepetee zr;
      final WDContexte c = fr.pcsoft.wdjava.core.context.ContextManager.getContextWithMode( strings[5],4 );
      try
      {
         zr = RepeatedZoneHelper.getElement( wdzoneRepetee, WDZoneRepetee.class );
         return zr._tableOccurrence( i );
      }
      finally
      {
         c.release();
      }
   }

   public static WDEntier4 findElement( WDObjet wdzoneRepetee, String s )
   {
      return findElementOption( wdzoneRepetee, s, true, 1 );
   }

   public synchronized static WDEntier4 searchElement( WDObjet wdzr, String s, int i, int j )
   {
      final WDContexte c = fr.pcsoft.wdjava.core.context.ContextManager.getContextWithMode( strings[31],4 );
      try
      {
         WDAttributZR attributZR = RepeatedZoneHelper.getElement( wdzr, WDAttributZR.class );
         return new WDEntier4( attributZR.chercherElement( s, i, j ) );
      }
      finally
      {
         c.release();
      }
   }

   public synchronized static WDEntier4 findElementOption( WDObjet wdzr, String s, boolean _boolean, int i )
   {
      return RepeatedZoneHelper.searchElement( wdzr, s, _boolean ? 1 : 0, i );
   }

   public synchronized static WDEntier4 addElements( WDObjet wdzoneRepetee, WDObjet[] wdobjs )
   {
      final WDZoneRepetee zr;
      final WDContexte c = fr.pcsoft.wdjava.core.context.ContextManager.getContextWithMode( strings[13],4 );
      try
      {
         zr = RepeatedZoneHelper.getElement( wdzoneRepetee, WDZoneRepetee.class );
         return new WDEntier4( zr.ajouterElement( wdobjs ) );
      }
      finally
      {
         c.release();
      }
   }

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
      return new String( listOBytes ).intern();
   }

   public static void deleteRow( WDObjet wdzoneRepetee )
   {
      deleteRows( wdzoneRepetee, -1, 0 );
   }

   public synchronized static void deleteRows( WDObjet wdzoneRepetee, int i, int j )
   {
      final WDZoneRepetee zr;
      final WDContexte c = fr.pcsoft.wdjava.core.context.ContextManager.getContextWithMode( strings[26],4 );
      try
      {
         zr = RepeatedZoneHelper.getElement( wdzoneRepetee, WDZoneRepetee.class );
         zr._tableSupprime( i, j == 262144 );
      }
      finally
      {
         c.release();
      }
   }

   public synchronized static void selectRows( WDObjet wdzoneRepetee, int[] is )
   {
      final WDZoneRepetee zr;
      final WDContexte c = fr.pcsoft.wdjava.core.context.ContextManager.getContextWithMode( strings[12],4 );
      try
      {
         zr = RepeatedZoneHelper.getElement( wdzoneRepetee, WDZoneRepetee.class );
         zr._tableSelectPlus( is );
      }
      finally
      {
         c.release();
      }
   }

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
         zr._tableSupprimeTout();
      }
      finally
      {
         c.release();
      }
   }

   public static WDEntier4 getCurrentOccurrence( WDObjet wdzoneRepetee )
   {
      return RepeatedZoneHelper.getOccurrence( wdzoneRepetee, 1 );
   }

}
