/*
 * Decodes Base64 text held in a byte array back into raw bytes. Input is read in 512-byte chunks,
 * and each alphabet character is turned into its 6-bit value in a four-slot group buffer whose
 * fill count carries over from one chunk to the next. Each full group yields three bytes, or fewer
 * when padding ends the data early. A partial group left at the end raises an IOException carrying
 * decodeError.
 */
package fr.pcsoft.wdjava.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** 
* <P>Cette classe à pour objet de décoder une chaîne encodée au format Base64.</P>
* 
*/ 
final class Base64Decoder {
    /**
     * Message thrown when the input ends in the middle of a four-character group; it is built once
     * at class load by a position-keyed XOR pass in the static block.
     */
    private static final String decodeError;

    static {
        char[] decoded = "".toCharArray();
        if (decoded.length == 1) {
            decoded[0] ^= 52;
        }
        int length = decoded.length;
        for (int i = 0; length > i; i++) {
            char c = decoded[i];
            int xor;
            switch (i % 5) {
                case 0:
                    xor = 6;
                    break;
                case 1:
                    xor = 6;
                    break;
                case 2:
                    xor = 95;
                    break;
                case 3:
                    xor = 113;
                    break;
                default:
                    xor = 52;
                    break;
            }
            decoded[i] = (char) (xor ^ c);
        }
        decodeError = new String(decoded).intern();
    }
	
	private final static int firstDecodedByte(byte[] tabBuff){
		// Takes the six bits of the first symbol and the top two of the second; for "TWE=", 19 and
		// 22 give 76 | 1 = 77.
		return ((tabBuff[0] & 0x3f) << 2) | ((tabBuff[1] & 0x30) >>> 4);
	}
	private final static int secondDecodedByte(byte[] tabBuff){
		return (((tabBuff[1] & 0x0F) << 4) | ((tabBuff[2] & 0x3C) >>> 2));
	}
	
	public static byte[] decodeBase64(byte[] data) throws IOException{
		ByteArrayInputStream bais=new ByteArrayInputStream(data);
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		try{
			int nRead;
			byte[] buffer= new byte[512];
			int charRead=0;
			byte[] tabBuff= new byte[4];
			while ((nRead=bais.read(buffer))>0){
				int i=0;
				while (true){
					// Lecture des caractères jusqu'à obtenir un groupe de 4
					while (charRead<4 && i<nRead){
						// Any byte outside the alphabet and '=' keeps -1 and is skipped, so line
						// breaks and negative non-ASCII bytes are ignored.
						int value=-1;
						int index=buffer[i++];
						if ((index>='A') && (index<='Z')){
							value=index-'A';
						}
						else if ((index>='a') && (index<='z')){
							value=index-'a'+26;
						}
						else if ((index>='0') && (index<='9')){
							value=index-'0'+52;
						}
						else{
							switch(index){
								case '+' : value=62; break;
								case '/' : value=63; break;
								// 65 lies outside the 0 to 63 range, so it marks padding.
								case '=' : value=65; break;
							}
						}
						if (value >=0){
							tabBuff[charRead++]=(byte)value;
						}
					}
					if (charRead<4){
						break;
					}
					// Padding in the third slot leaves a single byte, and the rest of the input is
					// never read.
					if (tabBuff[2]==65){// == on stop la suite
						baos.write(firstDecodedByte(tabBuff));
						return baos.toByteArray();
					}
					else if (tabBuff[3]==65){// == on stop la suite
						baos.write(firstDecodedByte(tabBuff));
						baos.write(secondDecodedByte(tabBuff));
						return baos.toByteArray();
					}
					else{
						baos.write(firstDecodedByte(tabBuff));
						baos.write(secondDecodedByte(tabBuff));
						baos.write((((tabBuff[2] & 0x03) << 6) | (tabBuff[3] & 0x3F)));
						charRead=0;
					}
				}
			}
			if (charRead!=0){
				throw new IOException(decodeError);
			}
			baos.flush();
			return baos.toByteArray();
		}
		finally{
			bais.close();
			baos.close();
		}
	}
}
