/*
 * Produces random character codes from one shared java.util.Random. randomChar returns values from
 * 48 to 122 inclusive: nextInt(75) gives 0 to 74, and adding 48 shifts that range.
 */
package fr.pcsoft.wdjava.core.util;

import java.util.Random;

public final class RandomChars {

    private static final String[] strings = new String[]{
            prepareString(prepareChars("")), prepareString(prepareChars(""))
    };

    /**
     * The field is public, static and not final, so it can be replaced. The class lock held by
     * randomChar does not cover direct uses of this field elsewhere.
     */
    public static Random random = new Random();

    public static final synchronized int randomChar() {
        // Math.abs(74) is 74, so the bound is 75.
        return random.nextInt(Math.abs(74) + 1) + 48;
    }

    // XOR-decodes a masked literal with a five-value rolling key
    private static String prepareString(char[] chars) {
        // Indexes 5 apart share a mask, so index 5 uses the mask of index 0.
        for (int i = 0, j = chars.length; i < j; i++) {
            char mask;
            switch (i % 5) {
                case 0:
                    mask = 11;
                    break;
                case 1:
                    mask = 69;
                    break;
                case 2:
                    mask = 121;
                    break;
                case 3:
                    mask = 76;
                    break;
                default:
                    mask = 43;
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
            chars[0] ^= 0x2B;
        }
        return chars;
    }

}
