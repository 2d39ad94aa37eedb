package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.sync.ThreadRegistry;

public class InvokeFunction extends PCodeDispatcher {


    private final static String[] strings = new String[]{
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars(""))};

    public static WDObjet call(Procedure methode) {
        return callWithArgs(methode, new WDObjet[0]);
    }

    /**
     * Exécute la procédure passée avec les paramètres donnés.
     *
     * @param methode   procédure à exécuter
     * @param arguments paramètres de la procédure
     * @return le résultat de la procédure
     */
    public static WDObjet callWithArgs(Procedure methode, WDObjet[] arguments) {
        WDContexte contexte = ContextManager.open(strings[0]);
        try {
            return ThreadRegistry.invoke(methode, arguments);
        } finally {
            contexte.release();
        }
    }

    /**
     * Décode une chaîne masquée par un XOR à clé cyclique.
     */
    private static String decodeChars(final char[] c) {
        for (int i = 0, max = c.length; i < max; i++) {
            switch (i % 5) {
                case 1:
                    c[i] ^= 40;
                    break;
                case 2:
                    c[i] ^= 8;
                    break;
                case 3:
                    c[i] ^= 53;
                    break;
                case 4:
                    c[i] ^= 76;
                    break;
                default:
                    c[i] ^= 70;
                    break;
            }
        }
        return (new String(c)).intern();
    }

    /**
     * Une chaîne d'un seul caractère reçoit un XOR supplémentaire.
     */
    private static char[] prepareChars(final String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) chars[0] ^= 76;
        return chars;
    }


}
