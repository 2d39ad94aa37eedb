/*
 * Runnable that reposts itself on the main handler every delai ms and runs the procedure there
 * with no arguments; TimerManager cancels it through removeCallbacks.
 */
package fr.pcsoft.wdjava.media;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.sync.ThreadRegistry;

/**
 * Traitement periodique : la procedure est executee a chaque fin de delai, jusqu'a son arret.
 */
public class PeriodicTask implements Runnable
{
	private final int id;
	private final Procedure procedure;
	private final long delai;

	PeriodicTask(int id, Procedure procedure, long delai)
	{
		this.id = id;
		this.procedure = procedure;
		this.delai = delai;
	}

	public int getId()
	{
		return id;
	}

	@Override
	public void run()
	{
		// The next run is posted before the procedure is invoked, so the gap is counted from the
		// start of this run, and a stop called from inside the procedure removes the run already
		// posted.
		ThreadRegistry.getMainHandler().postDelayed(this, delai);
		ThreadRegistry.invoke(procedure, new WDObjet[0]);
	}
}
