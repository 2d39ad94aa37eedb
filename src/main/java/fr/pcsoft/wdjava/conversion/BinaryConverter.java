/*
 * Encrypts or decrypts bytes with AES-CBC and PKCS5 padding. The AES key is the SHA-256 digest of
 * the given key bytes, so a key of any length yields a 256-bit key. An encrypted result is a
 * random 16-byte IV followed by the ciphertext, and decryption reads the IV back from the front.
 * Every security exception is wrapped in a ConversionException.
 */
package fr.pcsoft.wdjava.conversion;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Chiffrement des donnees binaires avec une cle : AES, la cle AES etant le SHA-256 de la cle donnee ; les donnees
 * chiffrees commencent par le vecteur d'initialisation.
 */
public class BinaryConverter
{
	/** Sens de conversion qui chiffre ; tout autre sens dechiffre. */
	public static final int CHIFFREMENT = 1;

	/**
	 * This is the AES block size. Encryption writes this many IV bytes first, and decryption
	 * expects them.
	 */
	private static final int TAILLE_IV = 16;

	/**
	 * Chiffre (sens CHIFFREMENT) ou dechiffre les donnees avec la cle.
	 * 
	 * @param options1 non utilise
	 * @param options2 non utilise
	 */
	public static byte[] convert(byte[] donnees, byte[] cle, int sens, int options1, int options2)
	{
		try
		{
			Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
			SecretKeySpec cleAes = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(cle), "AES");
			if (sens == CHIFFREMENT)
			{
				byte[] iv = new byte[TAILLE_IV];
				// A fresh random IV on each call makes two encryptions of the same data differ.
				// For example, 5 bytes pad to 16 and are returned as 32 bytes, while 16 bytes pad
				// to 32 and are returned as 48.
				new SecureRandom().nextBytes(iv);
				aes.init(Cipher.ENCRYPT_MODE, cleAes, new IvParameterSpec(iv));
				byte[] chiffre = aes.doFinal(donnees);
				// copyOf with the total length puts the IV at the start and zero-fills the rest,
				// which arraycopy then overwrites with the ciphertext.
				byte[] resultat = Arrays.copyOf(iv, TAILLE_IV + chiffre.length);
				System.arraycopy(chiffre, 0, resultat, TAILLE_IV, chiffre.length);
				return resultat;
			}
			// Input shorter than one IV cannot carry one, so it is refused before the cipher is
			// initialised.
			if (donnees.length < TAILLE_IV)
			{
				throw new ConversionException("Donnees chiffrees invalides", "");
			}
			aes.init(Cipher.DECRYPT_MODE, cleAes, new IvParameterSpec(donnees, 0, TAILLE_IV));
			return aes.doFinal(donnees, TAILLE_IV, donnees.length - TAILLE_IV);
		}
		catch (GeneralSecurityException e)
		{
			// A wrong key or truncated data is typically reported by doFinal as a padding failure,
			// and it ends up here.
			throw new ConversionException("Conversion des donnees impossible", e.getMessage());
		}
	}
}
