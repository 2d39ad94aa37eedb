/*
 * Traversal over a RecordCollection that checks the type of the start clause against the
 * collection's element type. If they differ, it raises an error naming both types. Elements and
 * the element count come from CollectionParcours, which reads the collection passed in. The check
 * is skipped while outter is still null and runs once outter is set.
 */
package fr.pcsoft.wdjava.core.poo.store;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.DateTextUtils;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.base.CollectionParcours;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

final class RecordCollectionParcours extends CollectionParcours {

    /**
     * Message key decoded once in the static block. It is formatted with the clause type name and
     * the element type name.
     */
    private static final String message;
    /**
     * The collection whose element type the start clause must match.
     */
    final RecordCollection outter;

    static {
        // XOR-decodes the masked message key with a five-value rolling key
        char[] chars = "".toCharArray();
        if (chars.length == 1) {
            // Only a one-character literal gets this extra XOR before the rolling mask.
            chars[0] ^= 0x59;
        }
        for (int i = 0, j = chars.length; i < j; i++) {
            char mask;
            switch (i % 5) {
                case 0:
                    mask = 121;
                    break;
                case 1:
                    mask = 125;
                    break;
                case 2:
                    mask = 37;
                    break;
                case 3:
                    mask = 23;
                    break;
                default:
                    mask = 89;
                    break;
            }
            chars[i] ^= mask;
        }
        message = new String(chars).intern();
    }

    RecordCollectionParcours(RecordCollection outter,
                             fr.pcsoft.wdjava.core.types.collection.WDCollection collection,
                             WDObjet clauseDebut, WDObjet clauseCourante, WDObjet clauseFin,
                             boolean bSensSurLaVolee, boolean bSensDecroissant) {
        super(collection, clauseDebut, clauseCourante, clauseFin, bSensSurLaVolee,
                bSensDecroissant);

        this.outter = outter;
        // the super constructor ran initialize() before outter was set
        initialize();
    }

    @Override
    public final void initialize() {
        // Base setup runs before the type check. Calling initialize() from the constructor runs
        // this setup again.
        super.initialize();
        // The outter null test lets initialize() run before outter is assigned without checking.
        // Once outter is set, clauseDebut is dereferenced, so it must not be null.
        if (outter != null && clauseDebut.getTypeVarExt() != outter.getElementType()) {
            WDErreurManager
                    .raiseError(Messages.formatMessage(message, this.clauseDebut.getNomType(), DateTextUtils.getTypeName(outter.getElementType())));
        }
    }

}
