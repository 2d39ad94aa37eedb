/*
 * Keeps a name-indexed table of running NamedThreads under the class lock. execute creates and
 * starts a thread tied to the current window, each thread removes itself through threadTermine
 * when it ends, and arreterThreads interrupts every thread of a given window.
 */
package fr.pcsoft.wdjava.runtime;

import java.util.HashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Threads nommes (ThreadExecute) : chacun execute une procedure ; ceux d'une fenetre s'arretent
 * quand elle se ferme (leurs pauses sont interrompues).
 */
public class ThreadManager
{
	private static final Map<String, NamedThread> threads = new HashMap<String, NamedThread>();
	/**
	 * Launch counter, read only under the lock: the first thread gets index 1, the next 2, and so
	 * on.
	 */
	private static int lances = 0;

	/** Le thread en cours de ce nom, ou null. */
	public static synchronized NamedThread findThread(String nom)
	{
		return threads.get(nom);
	}

	/** Lance le thread nomme, qui execute la procedure pour la fenetre au premier plan. */
	public static synchronized void execute(String nom, Procedure procedure, WDObjet[] parametres, int mode)
	{
		// The window is captured at launch; arreterThreads later matches threads against it by
		// identity. A name already in the table is replaced by the new thread.
		NamedThread thread = new NamedThread(nom, ++lances, WDProjet.getInstance().getFenetreEnCours(), procedure, parametres);
		threads.put(nom, thread);
		thread.start();
	}

	/** Arrete les threads de la fenetre. */
	public static synchronized void arreterThreads(WDFenetre fenetre)
	{
		for (NamedThread thread : threads.values())
		{
			if (thread.getFenetre() == fenetre)
			{
				// This only interrupts; the thread leaves the table from its own finally block.
				// threadTermine takes the same lock, so the table cannot shrink during this loop.
				thread.interrupt();
			}
		}
	}

	static synchronized void threadTermine(String nom)
	{
		threads.remove(nom);
	}
}
