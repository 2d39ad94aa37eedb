/*
 * Converts between bytes and hexadecimal text. formatByte formats one byte as an unsigned value
 * from 0 to 255 with the pattern strings[0]. hexToBytes reads the text two digits at a time, skips
 * spaces and line breaks between pairs, and writes each pair as one byte. A bad character or a
 * missing second digit raises the error with key strings[1]. HEX_DIGITS lists the lowercase digits
 * in order of value.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

import java.io.ByteArrayOutputStream;

public final class HexCodec {

    private static final String[] strings = new String[]{prepareString(prepareChars("")), prepareString(prepareChars("")),
            prepareString(prepareChars("")), prepareString(prepareChars("")),
            prepareString(prepareChars("")), prepareString(prepareChars("")),
            prepareString(prepareChars(""))};

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final String formatByte(byte value) {
        // Masking with 0xFF makes the byte unsigned: (byte) -1 is formatted from 255, not -1.
        return String.format(strings[0], value & 0xFF);
    }

    // Pre-masks a single-character literal before it is decoded
    private static char[] prepareChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x47;
        }
        return chars;
    }

    // XOR-decodes a masked literal with a five-value rolling key
    private static String prepareString(char[] chars) {
        for (int i = 0, j = chars.length; i < j; i++) {
            char mask;
            switch (i % 5) {
                case 0:
                    mask = 98;
                    break;
                case 1:
                    mask = 124;
                    break;
                case 2:
                    mask = 101;
                    break;
                case 3:
                    mask = 105;
                    break;
                default:
                    mask = 71;
                    break;
            }
            chars[i] ^= mask;
        }
        return new String(chars).intern();
    }

    public static final byte[] hexToBytes(String hexString) {
        int strLen = hexString.length();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] tmpValue = new byte[1];
        int bufferSize = 0;
        int idx = 0;
        while (idx < strLen) {
            char caractere = hexString.charAt(idx);
            switch (caractere) {
                // Whitespace is skipped only before the first digit of a pair. In "a b" the second
                // digit is a space, so the check below fails.
                case '\n':
                case '\r':
                case ' ':
                    idx++;
                    continue;
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':
                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                    break;
                default:
                    // A bad first digit uses the same message key as a bad second digit.
                    WDErreurManager.raiseError(Messages.formatMessageNoArgs(strings[1]));
                    break;
            }
            // Catches an odd digit count and a bad second digit. With "abc", at idx 2 the index
            // idx+1 = 3 is not below the length 3, so the error is raised.
            if (idx + 1 >= strLen || Character.digit(hexString.charAt(idx + 1), 16) < 0) {
                WDErreurManager.raiseError(Messages.formatMessageNoArgs(strings[1]));
            }
            // The first digit is the high nibble: "4F" gives 4 << 4 + 15 = 79. A sum above 127
            // wraps in the cast, so "ff" gives 255, which becomes (byte) -1.
            byte value = (byte) ((Character.digit(caractere, 16) << 4) + Character.digit(hexString.charAt(idx + 1), 16));
            // bufferSize is reset to 0 after every pair, so this store always happens and each
            // byte is written right away, in input order.
            if (bufferSize <= 0) {
                tmpValue[bufferSize++] = value;
            }
            idx += 2;
            if (bufferSize == 1 || idx >= strLen) {
                for (int n = bufferSize - 1; n >= 0; n--) {
                    bos.write(tmpValue[n]);
                }
                bufferSize = 0;
            }
        }
        // Empty or whitespace-only input gives an empty array.
        return bos.toByteArray();
    }

}
