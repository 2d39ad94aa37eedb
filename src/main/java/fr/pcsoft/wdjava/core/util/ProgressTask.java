package fr.pcsoft.wdjava.core.util;

import android.os.Handler;
import android.os.Message;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDFunctionException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.sync.ThreadRegistry;

public abstract class ProgressTask<T> {
	private final boolean		createdOnMainThread	= ThreadRegistry.isMainThread();
	private static final String	errorMessageKey;

	private int					messageWhat		= -1;
	private boolean				finished		= false;

	public Exception			error			= null;
	public T					result			= null;

	public Handler				handler			= null;

	/**
	 * Si vrai, deliver() signale l'erreur au lieu de reveiller la boucle de messages.
	 */
	private boolean				reportErrors	= false;

	static {
		final char[] cArray = "".toCharArray();
		if (cArray.length == 1) {
			cArray[0] ^= 0x13;
		}
		for (int n = 0, nLg = cArray.length; nLg > n; ++n) {
			int c;
			switch (n % 5) {
			case 0:
				c = 10;
				break;
			case 1:
				c = 122;
				break;
			case 2:
				c = 116;
				break;
			case 3:
				c = 62;
				break;
			default:
				c = 19;
				break;
			}
			cArray[n] ^= c;
		}
		errorMessageKey = (new String(cArray)).intern();
	}

	/**
	 * Action r?alis?e par la t?che.
	 */
	protected abstract void execute();

	/**
	 * Lance la t?che puis attend sa fin dans la boucle de messages, avec une
	 * bo?te d'attente si demand?.
	 * 
	 * @param options options tel que : {@link #AWAIT}, {@link #THROW}.
	 * @param caption mesage d'attente.
	 * @param timeout d?lai transmis ? la boucle de messages (0 si n?gatif)
	 */
	public final void start(final int options, final String caption, int timeout) {
		boolean await = false;
		try {
			if (timeout < 0) {
				timeout = 0;
			}

			// hors du thread UI : handler de la boucle de messages
			if (!createdOnMainThread) {
				handler = MessagePump.getHandler();
			}

			execute();
			// attente d'un appel ? finish() que si ce n'ai pas d?ja fait
			if(!finished){
				messageWhat = MessagePump.nextRequestCode();

				if ((options & AWAIT) == AWAIT && createdOnMainThread && !WDAppManager.isWaitDialogDisabled()) {
					await = true;
				}
				if (await) {
					String title;
					if (caption.equals("")) {
						title = WDProjet.getInstance().getTitreSuivant();
						if (title == null) {
							title = "";
						}
					} else {
						title = caption;
					}
					ProgressDialogManager.getProgressDialog().show(title);
				}
				try {
					if (!finished) {
						MessagePump.pumpMessages(timeout, messageWhat, 0x03, null);
					}
				} finally {
					if (await) {
						// l'ouvrant c'est le charg? de fermer!
						ProgressDialogManager.getProgressDialog().hide();
					}
				}
			}
		} catch (final Exception e) {
			error = e;
		}

		try {
			if (error != null) {
				throw error;
			}
			if (!finished && (options & THROW) == THROW) {
				throw new WDFunctionException(Messages.formatMessageNoArgs(errorMessageKey));
			}
		} catch (final Exception e) {
			throw sneakyThrow(e);
		} finally {
			if (!finished) {
				finish();
			}
		}
	}

	public final void startDefault() {
		start(0, "", 0);
	}

	protected void finish() {
		finished = true;
	}

	/****************/
	/* LANCEURS DEFERRES DE CALLBACK */

	/**
	 * Affiche la bo?te d'attente pendant la boucle de messages.
	 */
	private static final int	AWAIT	= 1;

	/**
	 * si non termin? : throw error
	 */
	private static final int	THROW	= 2;

	/**
	 * provoque le r?veil de celui qui a bloqu? sur la t?che. Incluant
	 * l'attribution des anomalies.
	 * 
	 */
	public final void deliver() {
		if(!finished){
			if (reportErrors) {
				// signale l'erreur eventuelle puis termine
				if (error != null) {
					WDErreurManager.reportException(error);
				}
				// auto end
				finish();
			} else {
				// r?veil SIMPLE de l'attente dans un thread MessagePump
				finish();
				final Handler handlr = handler != null ? handler:MessagePump.getHandler();
				final Message msg = Message.obtain(handlr,messageWhat);
				msg.sendToTarget();
			}

		}
	}


	/********************/
	/* PROGRESS CONTROL */

	/**
	 * R?initialise le r?sultat et poste la t?che sur le handler.
	 */
	public final void restart(){
		result = null;

		final Handler handlr =  handler != null ? handler:ThreadRegistry.getMainHandler();
		handlr.post(new RestartRunnable(this));
	}

	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws E {
		throw (E) thrown;
	}
}
