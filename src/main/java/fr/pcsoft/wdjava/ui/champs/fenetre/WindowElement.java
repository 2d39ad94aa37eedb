/*
 * Window operations for code that only holds the window through this interface: closing with a
 * returned value, bringing it to the front, checking it is open, and blocking touch events during
 * a wait.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Une fenetre, vue des fonctions qui la ferment, la montrent, et de la boucle de messages qui bloque
 * ses evenements tactiles pendant une attente.
 */
public interface WindowElement
{
	boolean isBloqueTouchEvent();

	void setBloqueTouchEvent(boolean bBloque);

	/** Ferme la fenetre ; la fenetre d'en dessous revient au premier plan. */
	void ferme(boolean bExecuterFermeture, boolean bFermerActivite, WDObjet valeurRenvoyee);

	void setValeurRenvoyee(WDObjet valeur);

	void afficherPremierPlan();

	boolean estOuverte();

	void screenToSource(String point);

	void sourceToScreen(String point);
}
