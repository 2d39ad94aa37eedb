package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.notification.TimedMessage;
import fr.pcsoft.wdjava.sync.ThreadRegistry;

public class MessageFunctions {


    private final static String name = decode(toXorChars(""));


    /**
     * Affiche un message avec la durée 0, la position 2 et le mode 1.
     *
     * @param texte message à afficher
     */
    public static final void show(String texte) {
        showWithStyle(texte, 0, 2, 1);
    }

    /**
     * Affiche un message pendant une durée donnée, avec la position 2 et le mode 1.
     *
     * @param texte   message à afficher
     * @param nMillis durée d'affichage du message
     */
    public static final void showFor(String texte, int nMillis) {
        showWithStyle(texte, nMillis, 2, 1);
    }

    /**
     * Affiche un message pendant une durée et à une position données, avec le mode 1.
     *
     * @param texte           message à afficher
     * @param nDureeAffichage durée d'affichage du message
     * @param ePositionChaine position du message
     */
    public static final void showAt(String texte, int nDureeAffichage, int ePositionChaine) {
        showWithStyle(texte, nDureeAffichage, ePositionChaine, 1);
    }

    /**
     * Affiche un message pendant une durée, à une position et dans un mode donnés.
     *
     * @param texte           message à afficher
     * @param nDureeAffichage durée d'affichage du message
     * @param ePositionChaine position du message
     * @param eModeAffichage  mode d'affichage
     */
    public static final void showWithStyle(String texte, int nDureeAffichage, int ePositionChaine, int eModeAffichage) {
        WDContexte contexte = ContextManager.open(name);
        try {
            ThreadRegistry.post(new TimedMessage(texte, nDureeAffichage, ePositionChaine, eModeAffichage));
        } finally {
            contexte.release();
        }
    }

    /**
     * Une chaîne d'un seul caractère reçoit un XOR supplémentaire.
     */
    private static char[] toXorChars(final String string) {
        char[] chars = string.toCharArray();
        if (chars.length == 1) chars[0] ^= 6;
        return chars;
    }

    /**
     * Décode une chaîne masquée par un XOR à clé cyclique.
     */
    private static String decode(final char[] cc) {
        final int prime = 5;
        int mask = 6;
        for (int i = 0, max = cc.length; max > i; ++i) {
            switch (i % prime) {
                case 0:
                    mask = 99;
                    break;
                case 1:
                    mask = 31;
                    break;
                case 2:
                    mask = 30;
                    break;
                case 3:
                    mask = 94;
                    break;
                default:
                    mask = 6;
                    break;
            }
            cc[i] ^= mask;
        }
        return (new String(cc)).intern();
    }


}
