/*
 * Callbacks that WDProjet delivers to its registered listeners on low memory and at application
 * end.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * Ecouteur des evenements du projet.
 */
public interface EcouteurProjet
{
	void onCharsetChanged(String charset);

	void onChangementTitre(String titre);

	void onFermetureProjet();

	void onLowMemory();
}
