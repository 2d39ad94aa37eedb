/*
 * Lets ParcoursBase traverse a WDCollection by reading elements through getItem and the element
 * count through getSize.
 */
package fr.pcsoft.wdjava.core.parcours.base;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;

public class CollectionParcours extends ParcoursBase {

    protected WDCollection collection = null;

    public CollectionParcours(WDCollection collection,
                              WDObjet clauseDebut, WDObjet clauseCourante, WDObjet clauseFin,
                              boolean bSensSurLaVolee, boolean bSensDecroissant) {
        super(clauseDebut, clauseCourante, clauseFin , bSensSurLaVolee, bSensDecroissant);
        this.collection = collection;
    }

    @Override
    public final WDObjet getElement(int index) {
        return collection.getItem(index);
    }

    @Override
    public final int getNombreElement() {
        // The collection's long size is narrowed to int by this cast.
        return (int) collection.getSize();
    }

    @Override
    public void release() {
        // Superclass state is released first. After this, getElement and getNombreElement have no
        // collection to read.
        super.release();

        this.collection = null;
    }
}
