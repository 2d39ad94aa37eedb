package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.exceptions.ControlNotFoundException;
import fr.pcsoft.wdjava.core.exceptions.ControlTypeException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowElement;
import fr.pcsoft.wdjava.ui.utils.ControlFinder;

public class WindowFunctions {
     private static final String[] contextNames = { decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
          decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray(""))};

     public static synchronized WDObjet closeWindow(WDObjet fenetre, WDObjet valeurRenvoyee)
     {
       WDContexte contexte_WDContexte = fr.pcsoft.wdjava.core.context.ContextFactory.open(contextNames[1], 4);
       try
       {
         WindowElement wElement = null;
         if (fenetre != null)
            wElement = getWindow(fenetre, true);
         else
            wElement = contexte_WDContexte.getCurrentWindow();
         if (valeurRenvoyee != null){
            wElement.setValeurRenvoyee(valeurRenvoyee);
         }
         wElement.ferme(true, true, null);
       }
       finally
       {
       contexte_WDContexte.end(); // fin de contexte
       }
       return valeurRenvoyee;
     }

     private static WindowElement getWindow(WDObjet fenetre, boolean bMandatory)
     {
       WindowElement fenetreTrouvee = null;
       try
       {
         fenetreTrouvee = ControlFinder.find(fenetre, WDFenetre.class);
       }
       catch (ControlNotFoundException | ControlTypeException exception)
       {
         WDErreurManager.raiseError(new String[0]);
       }
       return fenetreTrouvee;
     }

     // XOR-decodes an obfuscated string constant with a five-byte rotating key
     private static String decode(char[] data)
     {
       int len = data.length;
       for (int i = 0; len > i; i++)
       {
         char c = data[i];
         char key;
         switch(i % 5)
         {
         case 0:
           key = 53;
           break;
         case 1:
           key = 16;
           break;
         case 2:
           key = 34;
           break;
         case 3:
           key = 16;
           break;
         default:
           key = 60;
         }
         data[i] = (char)(key ^ c);
       }
       return new String(data).intern();
     }

     public static void closeWindow()
     {
       closeWindow(null, null);
     }

     public static void closeWindow(WDObjet fenetre)
     {
       closeWindow(fenetre, null);
     }

     public static synchronized void openWindow(WDObjet label, WDObjet[] aParams)
     {
       WDContexte contexte_WDContexte = fr.pcsoft.wdjava.core.context.ContextFactory.open(contextNames[15], 4);
       try
       {
         fr.pcsoft.wdjava.ui.champs.fenetre.WindowOpener.ouvrirFenetre(label, fr.pcsoft.wdjava.ui.champs.fenetre.OpenMode.DEFAULT, aParams);
       }
       finally
       {
       contexte_WDContexte.end(); // fin de contexte
       }
     }

     public static synchronized void setNextTitle(String szTitle)
     {
       WDContexte contexte_WDContexte = fr.pcsoft.wdjava.core.context.ContextFactory.open(contextNames[11]);
       try
       {
         WDProjet.getInstance().setTitreSuivant(szTitle);
       }
       finally
       {
       contexte_WDContexte.end(); // fin de contexte
       }
     }

     public static synchronized WDEntier4 setWindowState(WDObjet fenetre, WDObjet etat)
     {
       WDEntier4 etatFenetre = null;
       WDContexte contexte_WDContexte = fr.pcsoft.wdjava.core.context.ContextFactory.open(contextNames[3], 4);
       try
       {
         WindowElement wElement = getWindow(fenetre, true);
         if (etat.opEgal(Character.toString('\u0001')))
         {
           wElement.afficherPremierPlan();
         }
         else
         {
           switch (etat.getInt())
           {
           case 0:
           case 1:
           case 4:
           case 16384:
           {
             if (!((WDObjet)wElement).getVisible().getBoolean())
             {
               ((WDObjet)wElement).setVisible(true);
             }
             ((WDObjet)wElement).setEtat(etat.getInt());
             break;
           }
           case 2:
           case 16:
           {
             ((WDObjet)wElement).setEtat(etat.getInt());
             break;
           }
           case 8:
           {
             wElement.ferme(true, true, null);
             break;
           }
           case 2048:
           {
             ((WDObjet)wElement).setEtat(0);
             wElement.afficherPremierPlan();
             break;
           }
           default:
             break;
           }
         }
         if (!wElement.estOuverte())
         {
           etatFenetre = new WDEntier4(8);
           return etatFenetre;
         }
         etatFenetre = ((WDObjet)wElement).getEtat();
       }
       finally
       {
       contexte_WDContexte.end(); // fin de contexte
       }
       return etatFenetre;
     }

     public static void convertScreenToSource()
     {
       convertScreenToSource(new WDChaine(), new WDChaine());
     }

     public static void openWindow(WDObjet label)
     {
       openWindow(label, (WDObjet[])null);
     }

     // Single-character constants are stored pre-masked and get one extra XOR
     private static char[] toCharArray(String str)
     {
       char[] data = str.toCharArray();
       if (data.length == 1)
       {
         data[0] ^= 0x3c;
       }
       return data;
     }

     public static synchronized WDEntier4 getWindowState(WDObjet fenetre)
     {
       WDEntier4 etatFenetre = null;
       WDContexte contexte_WDContexte = fr.pcsoft.wdjava.core.context.ContextFactory.open(contextNames[3], 4);
       try
       {
         if (fenetre.isFenetre() && !((WDFenetre)fenetre).estOuverte()){
            etatFenetre = new WDEntier4(8);
            return etatFenetre;
         }
         if (fenetre.isEntier() || fenetre.opEgal(Character.toString('\u0001')))
         {
            return setWindowState(new WDChaine(""), fenetre);
         }
         WindowElement wElement = null;
         try
         {
           wElement = getWindow(fenetre, false);
         }
         catch (WDException wde)
         {
            etatFenetre = new WDEntier4(8);
            return etatFenetre;
         }
         if (!wElement.estOuverte()){
            etatFenetre = new WDEntier4(8);
            return etatFenetre;
         }
         etatFenetre = ((WDObjet)wElement).getEtat();
       }
       finally
       {
       contexte_WDContexte.end(); // fin de contexte
       }
       return etatFenetre;
     }

     public static void convertSourceToScreen()
     {
       convertSourceToScreen(new WDChaine(), new WDChaine());
     }

     public static void convertScreenToSource(WDObjet fenetre, WDObjet point)
     {
       WDContexte contexte_WDContexte = fr.pcsoft.wdjava.core.context.ContextFactory.open(contextNames[10], 3);
       try
       {
         getWindow(fenetre, true).screenToSource(point.getString());
       }
       finally
       {
       contexte_WDContexte.end(); // fin de contexte
       }
     }

     public static void convertSourceToScreen(WDObjet fenetre, WDObjet point)
     {
       WDContexte contexte_WDContexte = fr.pcsoft.wdjava.core.context.ContextFactory.open(contextNames[19], 3);
       try
       {
         getWindow(fenetre, true).sourceToScreen(point.getString());
       }
       finally
       {
       contexte_WDContexte.end(); // fin de contexte
       }
     }
}
