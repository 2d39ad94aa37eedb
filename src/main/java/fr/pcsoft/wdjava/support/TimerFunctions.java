/*
 * Starts and stops periodic WL procedures through TimerManager, each call inside a context named
 * from a two-entry string table and released in finally. startTimer converts the WL delay from
 * hundredths to thousandths of a second and returns the task id, or 0 when no task was created;
 * stopTimer forwards the id. The table is built at class load by XORing constants.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.DateTextUtils;
import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.TypeConstants;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.media.PeriodicTask;
import fr.pcsoft.wdjava.media.TimerManager;

public class TimerFunctions {


    /**
     * Entry 0 names stopTimer's context, entry 1 startTimer's.
     */
    private final static String[] strings = new String[]{
            decode(toXorChars("")),
            decode(toXorChars(""))};

    /**
     * Démarre un traitement sur la procédure passée.
     *
     * @param procedure procédure concernée
     * @param delai     durée en 1/100e de secondes
     * @param id        identifiant demandé (0 : un nouvel identifiant)
     * @return identifiant obtenu, ou 0 en cas d'échec
     */
    public static WDEntier4 startTimer(Procedure procedure, WDObjet delai, long id) {
        // Opened before the try so the finally can release it even when start throws.
        WDContexte contexte = ContextManager.open(strings[1]);
        try {
            // Multiplying by 10 turns hundredths of a second into thousandths: 150, that is 1.5 s,
            // becomes 1500.
            PeriodicTask tache = TimerManager.start(procedure, DateTextUtils.toInt(delai, TypeConstants.INTEGER) * 10, id);
            // A null task from TimerManager.start maps to 0, the failure value the javadoc names.
            return new WDEntier4(tache != null ? tache.getId() : 0);
        } finally {
            contexte.release();
        }
    }

    /**
     * Décode une chaîne masquée par un XOR à clé cyclique.
     */
    private static String decode(final char[] cc) {
        final int prime = 5;
        // This starting value is overwritten on the first pass; every position takes its key from
        // the switch.
        int mask = 33;
        for (int i = 0, max = cc.length; max > i; ++i) {
            switch (i % prime) {
                case 0:
                    mask = 33;
                    break;
                case 1:
                    mask = 90;
                    break;
                case 2:
                    mask = 49;
                    break;
                case 3:
                    mask = 115;
                    break;
                default:
                    mask = 92;
                    break;
            }
            // The compound XOR works in place and narrows the result back to char.
            cc[i] ^= mask;
        }
        return (new String(cc)).intern();
    }

    /**
     * Arrête le traitement d'identifiant donné.
     *
     * @param nId identifiant du traitement
     */
    public static void stopTimer(int nId) {
        WDContexte contexte = ContextManager.open(strings[0]);
        try {
            // The id goes straight to TimerManager, with no check here that such a task exists.
            TimerManager.stop(nId);
        } finally {
            contexte.release();
        }
    }

    /**
     * Une chaîne d'un seul caractère reçoit un XOR supplémentaire.
     */
    private static char[] toXorChars(final String string) {
        char[] chars = string.toCharArray();
        // The value 92 matches decode's key for positions 4, 9 and so on; decode then XORs
        // position 0 again with its own key.
        if (chars.length == 1) chars[0] ^= 92;
        return chars;
    }


}
