package fr.pcsoft.wdjava.file;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Wrap autour d'un fichier pour gerer les fichiers en mode Binaire.
 * 
 * 
 */
public final class FileHandle {

	String path = "";
	/**
	 * Le fichier.
	 */
	RandomAccessFile file = null;
	
	/**
	 * L'identifiant du handle.
	 */
	Integer handleId = null;
	/**
	 * flag indiquant qu on veut effacer le fichier a la prochaine fermeture
	 */
	private boolean delFileAtNextClose = false;
	/**
	 * Le charset indique par le type de BOM la.
	 */
	private String charset = null;
	/**
	 * Le mode d'ouverture
	 */
	private final static String accessMode;
	static {
		char [] buffer = "".toCharArray();
		if (buffer.length==1) {
			buffer[0] = (char)(buffer[0] ^ 0x7c);
		}
		int fin = buffer.length;
		char c = (char)0;
		for (int i=0;fin>i;i++) {
			switch (i%5) {
				case 0:c=0x62;break;
				case 1:c=0x55;break;
				case 2:c=0x17;break;
				case 3:c=0x41;break;
				default:c=0x7c;break;
			}
		    buffer[i] = (char) (buffer[i] ^ c) ;
		}
        accessMode = new String(buffer).intern();
	}
	/**
	 * Constructeur de la classe
	 */
	public FileHandle(File fichier, Integer handleId) throws IOException {
		path = fichier.getAbsolutePath();
		this.handleId = handleId;
		file = new RandomAccessFile(fichier, accessMode);
		final ByteOrderMark typeFichier = FileUtils.readFileType(fichier);
		if (typeFichier != null) {
			charset = typeFichier.encodage;
		}
	}

	/**
	 * Methode pour liberer les references
	 */
	private void clearFields() {
		path = null;
		handleId = null;
		file = null;
		charset = null;
	}

	public final void close() throws IOException {
		if (file != null) {
			try {
				file.close();
			} catch (Throwable e) {
				if (delFileAtNextClose) {
					new File(path).delete();
				}
				clearFields();
				throw e;
			}
		}
		if (delFileAtNextClose) {
			new File(path).delete();
		}
		clearFields();
	}
	public final String toString() {
		return path;
	}
}
