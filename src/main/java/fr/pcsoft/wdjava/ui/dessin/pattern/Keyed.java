package fr.pcsoft.wdjava.ui.dessin.pattern;

/**
 * Interface Keyed.
 * <p>
 */
public interface Keyed {
    /**
     * Methode getKey
     * <p>
     *
     * @return long
     */
    long getKey();
}//Class:Keyed
