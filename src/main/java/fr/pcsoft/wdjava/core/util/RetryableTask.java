/*
 * ResultTask whose run() retries call() once after an OutOfMemoryError. Before retrying, it
 * notifies the project of memory saturation, logs, and requests garbage collection. A second
 * OutOfMemoryError is reported through WDErreurManager instead of propagating.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

/**
 * T?che relanc?e une fois apr?s un manque de m?moire.
 */
public abstract class RetryableTask<T> extends ResultTask<T> {
	private static final String[] messages = {decode(toChars("")),decode(toChars(""))};
	private static String decode(final char[] cArray){
		for (int n = 0, nLg = cArray.length; nLg > n; ++n) {
			int c;
			switch (n % 5){
			case 0:
				c = 49;
				break;
			case 1:
				c = 120;
				break;
			case 2:
				c = 93;
				break;
			case 3:
				c = 103;
				break;
			default:
				c = 70;
				break;
			}
			cArray[n] ^= c;
		}
		return (new String(cArray)).intern();
	}
	private static char[] toChars(final String s) {
		final char[] cArray = s.toCharArray();
		if (cArray.length == 1) {
			cArray[0] ^= 70;
		}
		return cArray;
	}

	/**
	 * Runs ResultTask.run directly, without the memory handling, so the retry cannot recurse.
	 */
	public void runInline()
	{
		super.run();
	}
	@Override
	public void run(){
		try {
			// Exceptions are already caught and stored by ResultTask.run, so only Errors reach
			// this point.
			super.run();
		} catch (final OutOfMemoryError e) {
			WDProjet.getInstance().notifSaturationMemoire();
			ErrorLog.log(messages[0]);
			System.gc();
			try {
				runInline();
			} catch (final OutOfMemoryError e2) {
				WDErreurManager.reportError(Messages.formatMessageNoArgs(messages[1]));
			}
		}
	}

}
