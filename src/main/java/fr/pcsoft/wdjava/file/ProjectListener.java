/*
 * Closes each file handle still held in FileHandleManager's shared table when the project closes,
 * and empties that table; the other project events do nothing.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.application.EcouteurProjet;
import fr.pcsoft.wdjava.core.log.ErrorLog;

import java.io.IOException;
import java.util.Iterator;

/**
 * listener pour gerer les interactions avec le projet WL
 * 
 */
final class ProjectListener implements EcouteurProjet {
	public void onCharsetChanged(String pNewCharset) {
	}
	
	public void onChangementTitre(String pNouveauTitre) {
	}

	public void onFermetureProjet() {
		if (FileHandleManager.handles!=null) {
			synchronized (FileHandleManager.handles) {
				Iterator it = FileHandleManager.handles.values().iterator();
				while (it.hasNext()) {
					FileHandle elem = (FileHandle)it.next();
					if (elem!=null) {
						try {
							elem.close();
						} catch (IOException failedCloseEx) {
							// The failure is logged rather than rethrown, so the remaining handles
							// still get closed.
							ErrorLog.log(FileHandleManager.messages[8]+elem.path, failedCloseEx);
						}
					}
					// Runs even after a failed close, so the table always ends empty.
					it.remove();
				}
			}
		}
	}
	
	public void onLowMemory() {
	}
}
