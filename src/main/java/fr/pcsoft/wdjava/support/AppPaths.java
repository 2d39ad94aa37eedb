/*
 * Supplies the application directory path as a WDChaine and inherits the static file helpers of
 * FileFunctions. At class load it fills a private key table by passing each constant through
 * toCharArray and then decode.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaine;

public class AppPaths extends FileFunctions {
    /**
     * Built once during class initialization, in array order, before any static method of this
     * class can run.
     */
    private static final String[] keys = { decode(toCharArray("")), decode(toCharArray("")) };

    /**
     * Each call builds a new WDChaine from the path of the directory that WDAppManager reports.
     */
    public static final WDChaine getAppPath() {
        return new WDChaine(WDAppManager.getAppDirectory().getPath());
    }

    // XOR-decodes an obfuscated string constant with a five-byte rotating key
    private static String decode(char[] data) {
        int len = data.length;
        for (int i = 0; len > i; i++) {
            char c = data[i];
            char key;
            // The key cycles with the position, so index 7 takes case 2 and index 9 takes the
            // default.
            switch (i % 5) {
                case 0:
                    key = 8;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 44;
                    break;
                default:
                    key = 115;
            }
            // Writes over the caller's array in place, so the array passed in no longer holds its
            // input.
            data[i] = (char) (key ^ c);
        }
        // Interning makes equal decoded strings share one String instance.
        return new String(data).intern();
    }

    // Single-character constants are stored pre-masked and get one extra XOR
    private static char[] toCharArray(String str) {
        char[] data = str.toCharArray();
        // A one-character constant is XORed twice: once here and once by the index-0 key in
        // decode.
        if (data.length == 1) {
            data[0] ^= 0x73;
        }
        return data;
    }
}
