/*
 * Static wrappers around file operations, each run inside a named runtime context. Every wrapper
 * opens a context whose name is a fixed entry of contextNames, calls into FileUtils or
 * FileHandleManager, and ends the context in a finally block. Most wrappers catch FileException,
 * pass its message and code to WDErreurManager, and return false or an empty buffer instead of
 * throwing. makeDirectory has no such catch, and the one-argument deleteFile delegates to the
 * two-argument form. contextNames is filled at class initialization, so it is ready before any
 * wrapper runs.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;

public class FileFunctions {
    /**
     * Each wrapper reads one fixed index of this array, so reordering or removing entries changes
     * which context name each method opens.
     */
    private static final String[] contextNames = { decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
            decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
            decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray(""))};

    /**
     * Returns true when FileUtils reports the path as present. A FileException is reported and
     * also yields false, so the return value alone does not separate a missing file from a failed
     * check.
     */
    public static WDBooleen checkFileExists(String szFileName) {
        boolean bOut_szFileName;
        // The context is opened before the try block, so the finally block only ends a context
        // that was actually opened.
        WDContexte contexte_WDContexte = fr.pcsoft.wdjava.core.context.ContextFactory.open(contextNames[43]);
        try {
            try {
                bOut_szFileName = fr.pcsoft.wdjava.file.FileUtils.exists(szFileName);
            } catch (fr.pcsoft.wdjava.file.FileException error) {
                // The error is handed to the context's error manager rather than rethrown.
                // Execution then continues with the fallback result.
                WDErreurManager.reportError(contexte_WDContexte, error.getMessage(), error.getErrorCode());
                bOut_szFileName = false;
            }
        } finally {
            // This runs even when an unchecked exception escapes the inner try, so the context is
            // never left open.
            contexte_WDContexte.end(); // fin de contexte
        }
        return new WDBooleen(bOut_szFileName);
    }

    /**
     * iMode is passed unchanged to FileUtils.deleteFiles. The result is that call's boolean, or
     * false after a reported FileException.
     */
    public static WDBooleen deleteFile(String szFileName, int iMode) {
        boolean bOut_szFileName;
        WDContexte contexte_WDContexte = fr.pcsoft.wdjava.core.context.ContextFactory.open(contextNames[59]);
        try {
            try {
                bOut_szFileName = fr.pcsoft.wdjava.file.FileUtils.deleteFiles(szFileName, iMode);
            } catch (fr.pcsoft.wdjava.file.FileException error) {
                WDErreurManager.reportError(contexte_WDContexte, error.getMessage(), error.getErrorCode());
                bOut_szFileName = false;
            }
        } finally {
            contexte_WDContexte.end(); // fin de contexte
        }
        return new WDBooleen(bOut_szFileName);
    }

    /**
     * The binary data of wdObjecthandle is what FileHandleManager receives to pick the target
     * handle. A null handle throws NullPointerException, which the FileException catch does not
     * handle, though the context is still ended.
     */
    public static WDBooleen writeFile(String szBuffer, WDObjet wdObjecthandle) {
        boolean bOut_szBuffer;
        WDContexte contexte_WDContexte = fr.pcsoft.wdjava.core.context.ContextFactory.open(contextNames[49]);
        try {
            try {
                bOut_szBuffer = fr.pcsoft.wdjava.file.FileHandleManager.writeFile(wdObjecthandle.getDonneeBinaire(), szBuffer);
            } catch (fr.pcsoft.wdjava.file.FileException error) {
                WDErreurManager.reportError(contexte_WDContexte, error.getMessage(), error.getErrorCode());
                bOut_szBuffer = false;
            }
        } finally {
            contexte_WDContexte.end(); // fin de contexte
        }
        return new WDBooleen(bOut_szBuffer);
    }

    // XOR-decodes an obfuscated string constant with a five-byte rotating key
    private static String decode(char[] data) {
        int len = data.length;
        for (int i = 0; len > i; i++) {
            char c = data[i];
            char key;
            // These keys differ from those in AppPaths, and each class's initializer calls only
            // its own private decode.
            switch (i % 5) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 74;
            }
            data[i] = (char) (key ^ c);
        }
        return new String(data).intern();
    }

    /**
     * On a reported FileException the result is a new empty WDBuffer, never null.
     */
    public static WDBuffer readFileBytes(String szFileName) {
        WDBuffer wOut_szFileName;
        WDContexte contexte_WDContexte = fr.pcsoft.wdjava.core.context.ContextFactory.open(contextNames[24]);
        try {
            try {
                wOut_szFileName = new WDBuffer(fr.pcsoft.wdjava.file.FileUtils.readBytes(szFileName));
            } catch (fr.pcsoft.wdjava.file.FileException error) {
                WDErreurManager.reportError(contexte_WDContexte, error.getMessage(), error.getErrorCode());
                wOut_szFileName = new WDBuffer();
            }
        } finally {
            contexte_WDContexte.end(); // fin de contexte
        }
        return wOut_szFileName;
    }

    /**
     * Only FileException is caught elsewhere; here anything makeDirectories throws propagates to
     * the caller after the context is ended.
     */
    public static WDBooleen makeDirectory(String szFileName) {
        boolean bOut_szFileName;
        WDContexte contexte_WDContexte = fr.pcsoft.wdjava.core.context.ContextFactory.open(contextNames[37]);
        try {
            bOut_szFileName = fr.pcsoft.wdjava.file.FileUtils.makeDirectories(szFileName);
        } finally {
            contexte_WDContexte.end(); // fin de contexte
        }
        return new WDBooleen(bOut_szFileName);
    }

    /**
     * Uses mode 0 for the two-argument deleteFile.
     */
    public static WDBooleen deleteFile(String szFileName) {
        return deleteFile(szFileName, 0);
    }

    // Single-character constants are stored pre-masked and get one extra XOR
    private static char[] toCharArray(String str) {
        char[] data = str.toCharArray();
        // As in AppPaths, a single character receives this XOR plus the index-0 key applied in
        // decode.
        if (data.length == 1) {
            data[0] ^= 0x4a;
        }
        return data;
    }
}
