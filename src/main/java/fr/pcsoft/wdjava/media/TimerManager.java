/*
 * Registry of periodic tasks keyed by int id, all posted on the main handler; start and stop are
 * synchronized on the class around the shared SparseArray and id counter.
 */
package fr.pcsoft.wdjava.media;

import android.util.SparseArray;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.sync.ThreadRegistry;

/**
 * Traitements periodiques du projet, par identifiant.
 */
public class TimerManager
{
	private static final SparseArray<PeriodicTask> traitements = new SparseArray<PeriodicTask>();
	private static int dernierId = 0;

	/**
	 * Execute la procedure toutes les delai ms.
	 * 
	 * @param id identifiant demande (0 : un nouvel identifiant) ; un traitement de meme identifiant est remplace
	 * @return le traitement, null si le delai n'est pas positif
	 */
	public static synchronized PeriodicTask start(Procedure procedure, int delai, long id)
	{
		if (delai <= 0)
		{
			return null;
		}
		// An id of 0 takes the next counter value (1, then 2, and so on); an explicit id is cast
		// to int and can equal a generated one, in which case it replaces that task.
		int n = id != 0 ? (int) id : ++dernierId;
		stop(n);
		PeriodicTask traitement = new PeriodicTask(n, procedure, delai);
		traitements.put(n, traitement);
		// The first run comes after one full delay, not at once.
		ThreadRegistry.getMainHandler().postDelayed(traitement, delai);
		return traitement;
	}

	/** Arrete le traitement d'identifiant donne. */
	public static synchronized void stop(int id)
	{
		PeriodicTask traitement = traitements.get(id);
		if (traitement != null)
		{
			// Removes the pending post, so the task does not fire again.
			ThreadRegistry.getMainHandler().removeCallbacks(traitement);
			traitements.remove(id);
		}
	}
}
