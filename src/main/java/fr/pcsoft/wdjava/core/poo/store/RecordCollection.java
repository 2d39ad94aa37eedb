/*
 * Collection of DbRecord subclasses that belong to an owner batch. The constructor loads one
 * record per cursor row through queryCursor and readRecord. append and insertAt add type-checked
 * clones. flushToDatabase empties the list from the end, queueing an operation on the owner for
 * each record bound to a row, and then discards the list. Traversals are RecordCollectionParcours
 * instances that read items through getItem and getSize.
 */
package fr.pcsoft.wdjava.core.poo.store;

import android.content.ContentProviderOperation;
import android.database.Cursor;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.DateTextUtils;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.WDCollectionBase;
import fr.pcsoft.wdjava.database.util.CursorUtils;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class RecordCollection<T extends OperationBatch, E extends DbRecord> extends WDCollectionBase {

    /**
     * Built once at class load. keys[3] is the message key that invokeMethod and insertAt format
     * with a type name.
     */
    private static final String[] keys = new String[]{prepareString(prepareChars("")), prepareString(prepareChars("")),
            prepareString(prepareChars("")), prepareString(prepareChars(""))
    };

    protected ArrayList<E> records = null;
    /**
     * The batch that receives the operations built by flushToDatabase.
     */
    private T owner = null;

    public RecordCollection(T owner) {
        super();

        this.owner = owner;

        // queryCursor and readRecord are called from this constructor, before any subclass field
        // initializer has run. A null cursor leaves records null, so the size is 0.
        Cursor allRecords = queryCursor(owner);
        if (allRecords != null) {
            try {
                this.records = new ArrayList<E>(allRecords.getCount());
                // On an empty cursor isAfterLast() is already true, so the loop does not run and
                // records stays an empty list.
                allRecords.moveToFirst();
                while (!allRecords.isAfterLast()) {
                    records.add(readRecord(allRecords));
                    allRecords.moveToNext();
                }
            } finally {
                // The cursor is closed even when readRecord throws.
                CursorUtils.closeQuietly(allRecords);
            }
        }
    }

    // XOR-decodes a masked literal with a five-value rolling key
    private static String prepareString(char[] chars) {
        for (int i = 0, j = chars.length; i < j; i++) {
            char mask;
            switch (i % 5) {
                case 0:
                    mask = 123;
                    break;
                case 1:
                    mask = 116;
                    break;
                case 2:
                    mask = 107;
                    break;
                case 3:
                    mask = 94;
                    break;
                default:
                    mask = 66;
                    break;
            }
            chars[i] ^= mask;
        }
        return new String(chars).intern();
    }

    // Pre-masks a single-character literal before it is decoded
    private static char[] prepareChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x42;
        }
        return chars;
    }

    protected abstract Cursor queryCursor(T owner);

    protected abstract E readRecord(Cursor cursor);

    @Override
    public final int invokeMethod(int methodId, WDObjet[] actualArgs) {
        // Every dynamic method call on this collection raises the error and returns 0.
        WDErreurManager.raiseError(Messages.formatMessage(keys[3], getNomType()));
        return 0;
    }

    @Override
    public final int append(WDObjet newValue) {
        // Positions are 1-based, so getSize()+1 means after the last item. With 3 items, position
        // 4 gives idx min(3, 3) = 3, which appends.
        insertAt(newValue, new WDEntier4(getSize() + 1));
        return 0;
    }

    @Override
    public final WDObjet getItem(long idx) {
        // Indexes here are 0-based. An index outside the list gives null instead of an error, and
        // when records is null the size is 0, so the list is never touched.
        if (idx < 0 || idx >= getSize()) {
            return null;
        }
        return records.get((int) idx);
    }

    @Override
    public final WDObjet getItemByName(String id, boolean bSensible) {
        return this.get(DateTextUtils.toKey(id));
    }

    @Override
    public IWDParcours createParcours(WDObjet clauseDebut, WDObjet clauseCourante, WDObjet clauseFin, WDObjet clauseTaille, boolean bSensSurLaVolee, boolean bSensDecroissant) {
        // This collection is passed both as the outer collection for the type check and as the
        // collection the traversal reads.
        return new RecordCollectionParcours(this, this, clauseDebut, clauseCourante, clauseFin, bSensSurLaVolee, bSensDecroissant);
    }

    public void insertAt(WDObjet newValue, WDObjet position) {
        // checkType returns null when the value does not match the record class; that case goes to
        // the error branch.
        WDObjet record = newValue.checkType(getRecordClass());
        if (record != null) {
            if (records == null) {
                records = new ArrayList<E>();
            }

            // The 1-based position is clamped to a valid insert index. With 2 items: position 0
            // gives max(0, -1) = 0, position 2 gives 1, and position 10 gives min(9, 2) = 2, which
            // appends.
            int idx = (int) Math.max(0, Math.min(position.getInt() - 1, getSize()));
            // A clone is stored, so the list never shares the caller's object.
            records.add(idx, (E) record.getClone());
        } else {
            WDErreurManager.raiseError(Messages.formatMessage(keys[3], newValue.getNomType()));
        }
    }

    @Override
    public abstract Class<E> getRecordClass();

    @Override
    public final long getSize() {
        return records != null ? records.size() : 0;
    }

    @Override
    public final boolean isCollection() {
        return true;
    }



    @Override
    public final void flushToDatabase() {
        if (records != null) {
            // Removing from the end keeps the remaining indexes valid. A record with recordId < 0,
            // or a null entry, is removed without producing an operation.
            for (int index = records.size() - 1; index >= 0; index--) {
                E record = records.remove(index);
                if (record != null && record.recordId >= 0) {
                    ContentProviderOperation.Builder builder = record.buildOperation();
                    // getPendingOperations creates the owner's list if needed.
                    owner.getPendingOperations().add(builder.build());
                }
            }


            // After a flush the collection is empty: getSize returns 0 and recordIterator returns
            // null.
            records = null;
        }
    }

    public final Iterator<E> recordIterator() {
        // Returns null, not an empty iterator, when there is no list, so callers must check for
        // null.
        return records != null ? records.iterator() : null;
    }

    @Override
    public void razVariable() {
    }

    @Override
    public void release() {
        if (records != null) {
            for (E record : records) {
                // Each record is released before the list is cleared and dropped.
                record.release();
            }
            records.clear();
            records = null;
        }
    }
}
