package fr.pcsoft.wdjava.file;

/**
 * Enumeration couvrant les ecodage de type BOM (Byte Order Mark) connus.<br>
 *  
 *
 */
public final class ByteOrderMark extends ByteSignature {
	/**
	 * Constructeur
	 * 
	 * @param pSignature La signature d'octet
	 * @param pEncodage l'encodage associe.
	 */
	private ByteOrderMark(byte[] pSignature, String pEncodage) {
		super(pSignature);
		maxBomLength = Math.max(maxBomLength, pSignature.length);
		encodage = pEncodage;
	}
	/**
	 * la longueur maximale d'un bom
	 */
	private static int maxBomLength = 0;
	/**
	 * La taille maximum des BOM possible.
	 * 
	 * @return La taille maximum des BOM possible.
	 */
	public static final int getMaxLength() {
		return maxBomLength;
	}
	/**
	 * Marque sans signature d'octets.
	 */
	public final static ByteOrderMark EMPTY_A = new ByteOrderMark(new byte[] {},decode(prepare("")));
	/**
	 * Marque sans signature d'octets.
	 */
	public final static ByteOrderMark EMPTY_B = new ByteOrderMark(new byte[] {},decode(prepare("")));
	/**
	 * Marque FE FF.
	 */
	public final static ByteOrderMark UTF16_BE_MARK = new ByteOrderMark(new byte[] { (byte) 0xFE, (byte) 0xFF},decode(prepare("")));
	/**
	 * Marque sans signature d'octets.
	 */
	public final static ByteOrderMark EMPTY_C = new ByteOrderMark(new byte[] {},decode(prepare("")));
	/**
	 * Marque sans signature d'octets.
	 */
	public final static ByteOrderMark EMPTY_D = new ByteOrderMark(new byte[] {},decode(prepare("")));
	
	private static String decode(char[] pBuffer) {
		char buffer[] = pBuffer;
		int fin = buffer.length;
		char c = (char)0;
		for (int i=0;fin>i;i++) {
			switch (i%5) {
				case 0:c=0x7a;break;
				case 1:c=0x17;break;
				case 2:c=0x7d;break;
				case 3:c=0x4a;break;
				default:c=0x32;break;
			}
		    buffer[i] = (char) (buffer[i] ^ c) ;
		}
        return new String(buffer).intern();		
	}

	private static char [] prepare(String pClef) {
	    char[] buffer = pClef.toCharArray();
		if (buffer.length==1) {
			buffer[0] = (char)(buffer[0] ^ 0x32);
		}
		return buffer;
	}
	/**
	 * L'encodage
	 */
	public final String encodage;
	/**
	 * Methode pour retourner l'encodage associe au BOM.
	 * 
	 * @return l encodage
	 */
	@Override
	public final String toString() {
		return encodage;
	}
}
