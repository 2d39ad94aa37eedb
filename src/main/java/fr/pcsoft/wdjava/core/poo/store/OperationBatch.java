/*
 * Holds the queue of ContentProviderOperation objects for one batch. The list is created lazily by
 * getPendingOperations, and RecordCollection.flushToDatabase appends to it. A clone gets its own
 * list holding the same operation objects. razVariable and release both clear the list and drop
 * it, so the next getter call starts with an empty list.
 */
package fr.pcsoft.wdjava.core.poo.store;

import android.content.ContentProviderOperation;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDPooBase;

import java.util.ArrayList;

public abstract class OperationBatch extends WDPooBase {

    private ArrayList<ContentProviderOperation> pendingOperations = null;

    /**
     * Never returns null: it creates the list on first use and after any reset.
     */
    public final ArrayList<ContentProviderOperation> getPendingOperations() {
        if (pendingOperations == null) {
            pendingOperations = new ArrayList<ContentProviderOperation>();
        }
        return pendingOperations;
    }

    @Override
    public WDObjet getClone() {
        OperationBatch copy = (OperationBatch) super.getClone();
        if (pendingOperations != null) {
            // The new list holds the same operation objects, but adding to or clearing one list
            // leaves the other unchanged.
            copy.pendingOperations = new ArrayList<ContentProviderOperation>(pendingOperations);
        }
        return copy;
    }

    @Override
    public void razVariable() {
        if (pendingOperations != null) {
            pendingOperations.clear();
            pendingOperations = null;
        }

    }

    @Override
    public void release() {
        if (pendingOperations != null) {
            pendingOperations.clear();
            pendingOperations = null;
        }
    }
}
