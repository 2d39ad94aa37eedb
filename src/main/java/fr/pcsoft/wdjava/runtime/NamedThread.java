/*
 * A WDThread that, once started, opens a processing context named after the thread, runs a WL
 * procedure by name with the given parameters, then always closes the context and tells
 * ThreadManager it ended. ThreadManager creates these threads, keeps them by name and interrupts
 * those whose window is closing.
 */
package fr.pcsoft.wdjava.runtime;

import java.util.concurrent.CancellationException;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.sync.WDThread;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Thread nomme : il execute sa procedure pour la fenetre qui l'a lance.
 */
public class NamedThread extends WDThread
{
	private final int index;
	private final WDFenetre fenetre;

	NamedThread(String nom, int index, WDFenetre fenetre, Procedure procedure, WDObjet[] parametres)
	{
		super(() ->
		{
			// Opened before the try so the finally block can close it on every path.
			WDContexte contexte = WDContexte.ouvrirTraitement(nom, fenetre, fenetre);
			try
			{
				WDProjet.getInstance().executerProcedureWL(procedure.getString(), parametres);
			}
			catch (CancellationException e)
			{
				// arret demande : la fenetre du thread s'est fermee
			}
			catch (WDException e)
			{
				// Other WDException failures are logged with the thread name and do not propagate
				// out of the thread.
				ErrorLog.log(nom + " : " + e.getMessage(), e);
			}
			finally
			{
				// Closing the context comes first, then removal from the table, so findThread
				// still returns the thread while its context closes.
				contexte.close();
				ThreadManager.threadTermine(nom);
			}
		});
		setName(nom);
		this.index = index;
		this.fenetre = fenetre;
	}

	/** Numero du thread, dans l'ordre des lancements. */
	public int getIndex()
	{
		return index;
	}

	public WDFenetre getFenetre()
	{
		return fenetre;
	}
}
