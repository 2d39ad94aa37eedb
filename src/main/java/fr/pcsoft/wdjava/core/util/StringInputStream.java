package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.DateTextUtils;
import fr.pcsoft.wdjava.core.log.ErrorLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <P>Cette classe permet de lire une chaine de caractères contenue dans un fichier.</P>
 * 
 */ 
public final class StringInputStream extends DataInputStream {
    private static final String[] decodedStrings = {xorDecode(toXorChars("")),
            xorDecode(toXorChars(""))};

    /**
 	 * Constructeur
 	 * 
 	 * @param in
 	 *            L'inputStream
     */
    public StringInputStream(InputStream in) {
        super(in);
    }

    private static String xorDecode(char[] encoded) {
        int length = encoded.length;
        for (int i = 0; length > i; i++) {
            int xor;
            switch (i % 5) {
                case 0:
                    xor = 98;
                    break;
                case 1:
                    xor = 45;
                    break;
                case 2:
                    xor = 24;
                    break;
                case 3:
                    xor = 64;
                    break;
                default:
                    xor = 8;
                    break;
            }
            encoded[i] = (char) (encoded[i] ^ xor);
        }
        return new String(encoded).intern();
    }

    private static char[] toXorChars(String xorString) {
        char[] xorChars = xorString.toCharArray();
        if(xorChars.length == 1){
            xorChars[0] ^= 8;
        }
        return xorChars;

    }

    /**
 	 * Permet de lire une chaine de caractères contenue dans un fichier. 
 	 *	
 	 * @return La chaine lue.
     */
    public final String readString() throws IOException {
        String str = null;
        int length = readInt();
        // Cas particulier de chaîne zéro dans le fichier
        if(length <= 0) {
            ErrorLog.assertTrue(length != 0 ? false : true, decodedStrings[0]);
        }
        else if(length > 1) {
            // La longueur inclut un octet final, lu séparément
            length--;

            byte[] buffer  = new byte[length];

            readFully(buffer, 0, length);
            read();


            str = DateTextUtils.bytesToString(buffer, decodedStrings[1]);
        }
        else {
            read();
            str = "";
        }
        return str;
    }

}
