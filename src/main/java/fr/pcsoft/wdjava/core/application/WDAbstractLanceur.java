/*
 * Launch activity that records the application context and itself as the current activity, then
 * calls init and run in that order and finishes. It never stays on screen.
 */
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.ui.activite.CurrentActivity;

/**
 * Activite de lancement de l'application : init() puis run(), qui lance le projet.
 */
public abstract class WDAbstractLanceur extends Activity
{
	/** Informations du projet. */
	public abstract void init();

	/** Lancement du projet (sa premiere fenetre s'ouvre dans sa propre activite). */
	public abstract void run();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before init so that project code calling WDAppManager.getContext already has a
		// context.
		WDAppManager.setContext(getApplicationContext());
		CurrentActivity.set(this);
		init();
		run();
		// Finishing right after run leaves only the activities that the project opened.
		finish();
	}
}
