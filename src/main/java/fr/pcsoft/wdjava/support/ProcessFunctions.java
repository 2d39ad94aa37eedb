package fr.pcsoft.wdjava.support;

import java.util.concurrent.CancellationException;

import fr.pcsoft.wdjava.core.DateTextUtils;
import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.TypeConstants;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.runtime.NamedThread;
import fr.pcsoft.wdjava.runtime.ThreadManager;

public class ProcessFunctions {


    private final static String[] strings = new String[]{
            decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars(""))};


    /**
     * Obtient l'index du thread à partir du nom passé en paramètre.
     *
     * @param threadName nom du thread
     * @return index du thread (ou -1 si non existant)
     */
    public static WDEntier4 getThreadIndex(final String threadName) {
        NamedThread thread = ThreadManager.findThread(threadName);
        int nIndex = -1;
        if (thread != null) {
            nIndex = thread.getIndex();
        }
        return new WDEntier4(nIndex);
    }

    /**
     * Décode une chaîne masquée par un XOR à clé cyclique.
     */
    private static String decode(final char[] cc) {
        final int prime = 5;
        int mask = 0;
        char c = 0;
        for (int i = 0, max = cc.length; max > i; ++i) {
            c = cc[i];
            switch (i % prime) {
                case 0:
                    mask = 27;
                    break;
                case 1:
                    mask = 58;
                    break;
                case 2:
                    mask = 61;
                    break;
                case 3:
                    mask = 10;
                    break;
                default:
                    mask = 48;
                    break;
            }
            cc[i] = (char) (c ^ mask);
        }
        return new String(cc).intern();
    }

    /**
     * Suspend l'exécution pour le nombre de 1/100e de secondes passé en paramètre.<br/>
     * Provoque une erreur si la durée est négative.
     *
     * @param eDureeAttente durée de la suspension (en 1/100e de secondes)
     */
    public static void sleep(WDObjet eDureeAttente) {
        WDContexte contexte = ContextManager.open(strings[7], false, false);
        try {
            int tempsPause = DateTextUtils.toInt(eDureeAttente, TypeConstants.INTEGER);
            if (tempsPause < 0) {
                WDErreurManager.raise(Messages.formatMessageNoArgs(strings[6]));
            }
            try {
                Thread.sleep(tempsPause * 10);
            } catch (InterruptedException e) {
                // pause interrompue : le thread est arrete (sa fenetre s'est fermee)
                Thread.currentThread().interrupt();
                throw new CancellationException();
            }
        } finally {
            contexte.release();
        }
    }

    /**
     * Exécute une procédure sans argument supplémentaire.
     *
     * @param threadName              nom du thread
     * @param mode                    mode d'exécution
     * @param procedure               procédure à exécuter
     */
    public static void execute(final String threadName, int mode, Procedure procedure) {
        execute(threadName, mode, procedure, new WDObjet[0]);
    }

    /**
     * Exécute une procédure avec des arguments.<br/>
     * Provoque une erreur en cas d'échec.
     *
     * @param threadName              nom du thread
     * @param mode                    mode d'exécution
     * @param procedure               procédure à exécuter
     * @param arguments               arguments de la procédure
     */
    public static void execute(final String threadName, int mode, Procedure procedure,
                               final WDObjet[] arguments) {
        WDContexte contexte = ContextManager.open(strings[12], false, false);
        try {
            ThreadManager.execute(threadName, procedure, arguments, mode);
        } catch (final Exception e) {
            WDErreurManager.raise(e.getMessage());
        } finally {
            contexte.release();
        }
    }

    /**
     * Une chaîne d'un seul caractère reçoit un XOR supplémentaire.
     */
    private static char[] toXorChars(final String string) {
        char[] chars = string.toCharArray();
        if (chars.length == 1) chars[0] ^= 48;
        return chars;
    }


}
