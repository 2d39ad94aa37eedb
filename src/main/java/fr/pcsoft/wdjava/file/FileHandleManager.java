package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;

/**
 * Implementation du manager de WLanguage gerant la creation et la destruction des handles de fichiers.
 * On utilise un count pour gerer les clefs 
 * 
 *
 */
public final class FileHandleManager {
	/**
	 * Les messages utilises par le manager.
	 */
	final static String[] messages = {
			decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare(""))
	};

	/**
	 * La table contenant les objets fichiers
	 */
	static Hashtable handles = null;

		static {
			WDProjet.getInstance().ajouterEcouteurProjet(new ProjectListener());
		}

		/**
	 * Methode permettant de fermer un fichier a partir de son handle.
	 * @param pHandleId handle du fichier a fermer.
	 * @return int
	 * 		- 0 si l'operation a reussi
	 * 		- < 0 si le handle n'a pas ete trouve
	 */
	private static int closeHandle(int pHandleId) throws FileException {
		int retour = -1;
		try {
			FileHandle removed = removeHandle(pHandleId);
			if (removed != null) {
				retour = 0;
			}
		} catch (IOException e) {
			String path = "";
			throw new FileException(Messages.formatMessage(messages[7],path),e.getMessage());
		}
		return retour;
	}
	/**
	 * Methode pour gerer l'ajout d'un contenu dans un fichier a partir d'un handle 
	 * precedemment ouvert.
	 * En cas d'erreur d'ecriture sur le disque, une exception est levee. 
     */
	private static int writeHandle(int handleId,byte[] tbChaine) throws FileException {
		int retour = 0;
		FileHandle handle = getHandle(handleId);
		if (handle==null) {
			// handle inconnu : on signale l'erreur
			WDErreurManager.signalerErreur(Messages.formatMessage(messages[3], String.valueOf(handleId)));
		}
		if (tbChaine!=null && tbChaine.length != 0) {
			ByteArrayInputStream source = null;
			try {
				// chargement du stream
				RandomAccessFile raf =  handle.file;
				source = new ByteArrayInputStream(tbChaine);
				// initialisation du buffer
				byte [] tbBuffer = new byte[4096];
				// parametrage du source
				int fin = tbChaine.length;
				int valeurFin =  (fin < 4096) ? Math.max(0,fin)
						: 4096;
				int nbLus = 0;
				while ((nbLus = source.read(tbBuffer, 0, valeurFin)) != -1) {
					raf.write(tbBuffer, 0, nbLus);
					retour += nbLus;
					// on ne lit pas au-dela de la fin du contenu
					if ((retour + valeurFin) > fin) {
						valeurFin = fin - retour;
						if (retour >= fin) {
							break;
						}
					}
				}
			} catch (IOException e) {
				throw new FileException(Messages.formatMessage(messages[5], handle.path),e.getMessage());				
			}finally {
				try {
					source.close();
				} catch (IOException e) { }
			}
		}
		return retour;
	}
	/**
	 * Methode permettant d'ouvrir un fichier pour du contenu binaire.
	 */
	private static int openHandle(String pNomFichier) throws FileException {
		int retour = -1;
		File file = FileUtils.resolveFile(pNomFichier);
		try {
			if (file.exists() && !file.delete()) {
				/*
				 * Gestion du cas ou la suppression
				 * du fichier n'a pu etre effectuee.
				 */
				throw new FileException(Messages.formatMessage(messages[1],file.toString()),Messages.formatMessageNoArgs(messages[0]));				
			}
			if (file.getParentFile()!=null) {
				file.getParentFile().mkdirs();
			}
			file.createNewFile();
			retour = createHandle(file).handleId;				
		} catch (IOException e) {
			throw new FileException(Messages.formatMessage(messages[1],file.toString()),e.getMessage());
		}
		return retour;
	}
	private static int nextId=0; 
	/**
	 * Creation du handle de fichier et architecture le rattachement dans le manager.
	 * 
	 * @return Le handle de fichier 
	 */
	private final synchronized static FileHandle createHandle(File pFichier) throws IOException {
		FileHandle handle = new FileHandle(pFichier,new Integer(nextId++));
		if (handles == null) {
			handles = new Hashtable();
		}
		handles.put(handle.handleId, handle);		
		return handle; 
	}

	private static String decode(char[] pBuffer) {
		char buffer[] = pBuffer;
		int fin = buffer.length;
		char c = (char)0;
		for (int i=0;fin>i;i++) {
			switch (i%5) {
				case 0:c=0x2a;break;
				case 1:c=0x51;break;
				case 2:c=0x2b;break;
				case 3:c=0x76;break;
				default:c=0x3b;break;
			}
		    buffer[i] = (char) (buffer[i] ^ c) ;
		}
        return new String(buffer).intern();		
	}
	/**
	 * Methode pour creer un fichier et y stocker le contenu donne.
	 * 
	 * @param pbContenu le contenu a ecrire
	 * @param pNomFichier le nom du fichier cible
	 * @return true si le traitement s'est bien effectue, false sinon
	 */
	public final static boolean writeFile(byte[] pbContenu,String pNomFichier) throws FileException {
		boolean bRetour = false;
		int hFile = openHandle(pNomFichier);
		if (hFile >= 0) {
			try {
				writeHandle(hFile, pbContenu);
			} finally {
				closeHandle(hFile);
			}
			bRetour = true;
		}
		return bRetour;
	}

	private static final FileHandle removeHandle(int handleId) throws IOException {
		FileHandle handle = null;
		if (handles!=null) {
			synchronized (handles) {
				handle  = (FileHandle)handles.remove(new Integer(handleId));
				if (handle!=null) {
					handle.close();
				}
			}
		}
		return handle;
	}
	private static char [] prepare(String pClef) {
	    char[] buffer = pClef.toCharArray();
		if (buffer.length==1) {
			buffer[0] = (char)(buffer[0] ^ ';');
		}
		return buffer;
	}
	/**
	 * Methode pour retourner le handle associe au ID passe en parametre
	 * 
	 * @param handleId
	 * @return le handle ou null si on ne le retrouve pas
	 */
	private static final FileHandle getHandle(int handleId) {
		FileHandle handle = null;
		if (handles!=null) {
			synchronized (handles) {
				handle  = (FileHandle)handles.get(new Integer(handleId));
			}
		}
		return handle;
	}
}
