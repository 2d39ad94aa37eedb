package fr.pcsoft.wdjava.ui.champs.fenetre;

/**
 * Une fenetre, vue de la boucle de messages qui bloque ses evenements tactiles pendant une attente.
 */
public interface WindowElement
{
	boolean isBloqueTouchEvent();

	void setBloqueTouchEvent(boolean bBloque);
}
