/*
 * Base class for one object bound to a database row. recordId holds the row id read from the
 * cursor column named keys[0], or -1 when the object is not bound.
 * RecordCollection.flushToDatabase turns each bound record into an operation through
 * buildOperation(). Such a record cannot be used as a plain value: getValeur raises an error and
 * isEvaluable returns false. Cloning and razVariable both unbind the record and clear modified.
 */
package fr.pcsoft.wdjava.core.poo.store;

import android.content.ContentProviderOperation;
import android.database.Cursor;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.poo.WDPooBase;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.database.util.CursorUtils;

public abstract class DbRecord<T extends OperationBatch> extends WDPooBase {

    /**
     * Built once at class load. keys[0] is the id column name read by the cursor constructor, and
     * keys[1] is the message key that getValeur formats with the type name.
     */
    private static final String[] keys = new String[]{prepareString(prepareChars("")), prepareString(prepareChars(""))
    };
    /**
     * -1 means the record is not bound to a row. flushToDatabase builds an operation only when
     * recordId >= 0.
     */
    public long recordId = -1;
    public boolean modified = false;

    public DbRecord() {
        super();
    }

    public DbRecord(Cursor cursor) {
        super();

        recordId = CursorUtils.getLongOrDefault(cursor, keys[0]);
    }

    // XOR-decodes a masked literal with a five-value rolling key
    private static String prepareString(char[] chars) {
        for (int i = 0, j = chars.length; i < j; i++) {
            char mask;
            switch (i % 5) {
                case 0:
                    mask = 106;
                    break;
                case 1:
                    mask = 1;
                    break;
                case 2:
                    mask = 63;
                    break;
                case 3:
                    mask = 99;
                    break;
                default:
                    mask = 9;
                    break;
            }
            // The mask cycles with the index modulo 5, so index 7 uses the same mask as index 2.
            chars[i] ^= mask;
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    // Pre-masks a single-character literal before it is decoded
    private static char[] prepareChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x9;
        }
        return chars;
    }

    public abstract ContentProviderOperation.Builder buildOperation();

    @Override
    public WDObjet getValeur() {
        // If raiseError returns normally, null is returned.
        WDErreurManager.raiseError(Messages.formatMessage(keys[1], getNomType()));
        return null;

    }

    @Override
    public boolean isEvaluable() {
        return false;
    }

    @Override
    public WDObjet getClone() {
        DbRecord copy = (DbRecord) super.getClone();
        // A copy is unbound from the row. When insertAt stores such a clone in a RecordCollection,
        // flushToDatabase skips it because its recordId is -1.
        copy.recordId = -1;
        copy.modified = false;
        return copy;
    }

    @Override
    public void razVariable() {
        recordId = -1;
        modified = false;

    }
}
