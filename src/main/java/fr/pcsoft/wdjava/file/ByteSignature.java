package fr.pcsoft.wdjava.file;

/**
 *  Classe pour gerer et marquer une sequence d'octet a une position au debut du document pour en determiner l'encodage
 * 
 *
 */
public class ByteSignature {

	/**
	 * Constructeur.
	 * 
	 * @param pSignature La signature.
	 */
	public ByteSignature(byte[] pSignature) {
		signature = pSignature;
	}

	/**
	 * Methode pour tester si la sequence d'octetd donnee correspond a la signature.
	 * 
	 * @param pSequence La sequence d'octet a tester.
	 * @return true si la sequence correspond a la signature, false sinon (toujours pour une signature vide).
	 */
	public final boolean correspond(byte[] pSequence) {
		boolean ok = false;
		if (pSequence!=null && signature.length>0 && pSequence.length>=signature.length) {
			ok = true;
			for (int i=0,nb=signature.length;i<nb;i++) {				
				if (signature[i]!=pSequence[i]) {
					ok = false;
					break;
				}
			} 
		}
		return ok;
	}

	/**
	 * La signature d'octets.
	 */
	public final byte[] signature;
}
