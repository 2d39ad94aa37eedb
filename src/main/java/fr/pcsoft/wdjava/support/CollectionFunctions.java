package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.WDCollectionBase;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.text.TextFunctions;
import fr.pcsoft.wdjava.text.WDJavaException;

public class CollectionFunctions {


    private final static String[] strings = new String[]{
            decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars(""))};


    /**
     * Renvoie le nombre d'éléments d'une collection ou d'un tableau.
     *
     * @param collection collection ou tableau à examiner
     * @return nombre d'éléments
     */
    public static WDEntier4 getCount(WDObjet collection) {
        WDContexte contexte = ContextManager.open(strings[12]);
        try {
            int nbValeur = 0;
            WDCollectionBase objetCollection = collection.checkType(WDCollectionBase.class);
            if (objetCollection != null && !(objetCollection instanceof WDTableauSimple)) {
                nbValeur = objetCollection.getCount();
            } else {
                WDTableauSimple tab = CollectionFunctions.castTo(collection, WDTableauSimple.class, false);
                nbValeur = tab.getCount();
            }
            return new WDEntier4(nbValeur);
        } finally {
            contexte.release();
        }
    }

    /**
     * Appelle la méthode correspondant au numéro spécifié.<br/>
     * Provoque une erreur en cas d'échec.
     *
     * @param tableau       objet collection dont on souhaite appeler une méthode
     * @param nIndexMethode numéro de la méthode à appeler
     * @param arguments     arguments à passer à la méthode
     * @return résultat numérique de la méthode
     */
    public static WDEntier4 invokeMethod(WDObjet tableau, int nIndexMethode, WDObjet[] arguments) {
        WDContexte contexte = ContextManager.open(strings[17]);
        try {
            WDCollectionBase objetTableau = null;
            if (tableau != null) {
                objetTableau = tableau.checkType(WDCollectionBase.class);
            }
            if (objetTableau != null) {
                if (!objetTableau.isEditable()) {
                    WDErreurManager.raise(Messages.formatMessageNoArgs(strings[8]));
                }
            } else {
                WDErreurManager.raise(new String[]{});
            }
            return new WDEntier4(objetTableau.invokeMethod(nIndexMethode, arguments));
        } finally {
            contexte.release();
        }
    }

    /**
     * Convertit l'objet dans le type de tableau demandé, ou provoque une erreur.
     */
    private static <T extends WDCollectionBase> T castTo(WDObjet aObjet, Class<T> aCast, boolean aModification) {
        T objetTableau = null;
        if (aObjet != null) {
            objetTableau = aObjet.checkType(aCast);
        }
        if (objetTableau != null) {
            if (aModification && !objetTableau.isEditable()) {
                WDErreurManager.raise(Messages.formatMessageNoArgs(strings[8]));
            }
        } else {
            WDErreurManager.raise(new String[]{});
            objetTableau = null;
        }
        return objetTableau;
    }

    /**
     * Décode une chaîne masquée par un XOR à clé cyclique.
     */
    private static String decode(final char[] c) {
        final int prime = 5;
        int mask = 33;
        for (int i = 0, max = c.length; max > i; ++i) {
            switch (i % prime) {
                default:
                case 0:
                    mask = 33;
                    break;
                case 1:
                    mask = 121;
                    break;
                case 2:
                    mask = 39;
                    break;
                case 3:
                    mask = 58;
                    break;
            }
            c[i] ^= mask;
        }
        return new String(c).intern();
    }

    /**
     * Ajoute une entrée associée à une clé dans un tableau associatif.<br/>
     * Provoque une erreur en cas d'échec.
     *
     * @param index      clé de l'élément
     * @param collection tableau associatif
     * @param value      valeur à associer
     */
    public static void setEntry(WDObjet index, WDObjet collection, String value) {
        CollectionFunctions.setEntryWithOption(index, collection, value, "");
    }

    /**
     * Ajoute une entrée associée à une clé dans un tableau associatif.<br/>
     * Provoque une erreur en cas d'échec.
     *
     * @param index      clé de l'élément
     * @param collection tableau associatif
     * @param value      valeur à associer
     * @param option     option d'ajout
     */
    public static void setEntryWithOption(WDObjet index, WDObjet collection, String value, String option) {
        WDContexte contexte = ContextManager.open(strings[13]);
        try {
            WDTableauAssociatif tableau = CollectionFunctions.castTo(collection, WDTableauAssociatif.class, true);
            tableau.put(index.getString(), value, option);
        } finally {
            contexte.release();
        }
    }

    /**
     * Remplace le contenu d'un tableau par les éléments d'une chaîne découpée par le séparateur.<br/>
     * Provoque une erreur en cas d'échec.
     *
     * @param chaine     chaîne à découper
     * @param tableau    tableau qui reçoit les éléments
     * @param separateur séparateur des éléments
     */
    public static void splitToArray(WDObjet chaine, WDObjet tableau, String separateur) {
        WDTableauSimple objetTableau = CollectionFunctions.castTo(tableau, WDTableauSimple.class, true);
        try {
            objetTableau.setValeur(TextFunctions.split(chaine, new WDObjet[]{new WDChaine(separateur)}, 0));
        } catch (WDJavaException e) {
            WDErreurManager.raise(e.getMessage());
        }
    }

    /**
     * Une chaîne d'un seul caractère reçoit un XOR supplémentaire.
     */
    private static char[] toXorChars(final String string) {
        char[] chars = string.toCharArray();
        if (chars.length == 1) chars[0] ^= 33;
        return chars;
    }


}
