package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.util.DeviceUtils;

import java.io.File;
import java.io.IOException;

/**
 * Classe de controle de securite permettant de verifier que l'emplacement du fichier
 * est contenu ou non dans le Stockage externe.
 * 
 */
public final class PathGuard {
	private final static String[] messages = {
decode(prepare("")),
decode(prepare(""))		
	};

	private static String decode(char[] pBuffer) {
		char buffer[] = pBuffer;
		int fin = buffer.length;
		char c = (char)0;
		for (int i=0;fin>i;i++) {
			switch (i%5) {
				case 0:c=0x31;break;
				case 1:c=0x79;break;
				case 2:c=0x71;break;
				case 3:c=0x18;break;
				default:c=0x50;break;
			}
		    buffer[i] = (char) (buffer[i] ^ c) ;
		}
        return new String(buffer).intern();		
	}

	/**
	 * Methode donnant la valeur de verite de l'emplacement dans le stockage externe du fichier par rapport
	 * au designe.
	 * 
	 * @param pFile le fichier
	 * @return true si le fichier est contenu dans le stockage externe, false sinon.
	 */
	public final static boolean isInsideRoot(File pFile) {
		boolean bDansRacine = false;
		// On recupere le path du fichier
		String chemin = null;
		try {
			chemin = pFile.getCanonicalPath();
		} catch (IOException exceptionIO) {
			ErrorLog.log(messages[1]+pFile.getPath(), exceptionIO);
			return bDansRacine;
		}
		File racineStockage = null;
		try {
			racineStockage = DeviceUtils.getExternalStorageDirectory();
			if (racineStockage==null) {
				return bDansRacine;
			}
			racineStockage = racineStockage.getCanonicalFile();
		} catch (FileException exceptionFichier) {
			ErrorLog.log(messages[0], exceptionFichier);
			return bDansRacine;
		} catch (IOException exceptionIO) {
			ErrorLog.log(messages[1]+racineStockage.getPath(), exceptionIO);
			return bDansRacine;
		}
		// le fichier est la racine ou sous un de ses dossiers
		bDansRacine = (chemin + File.separator).toLowerCase().startsWith((racineStockage.getPath() + File.separator).toLowerCase());
		return bDansRacine;
	}	

	private static char [] prepare(String pClef) {
	    char[] buffer = pClef.toCharArray();
		if (buffer.length==1) {
			buffer[0] = (char)(buffer[0] ^ 0x50);
		}
		return buffer;
	}
}
