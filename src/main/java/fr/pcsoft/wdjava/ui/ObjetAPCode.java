/*
 * Runs an object's process by number; UIElement's default does nothing.
 */
package fr.pcsoft.wdjava.ui;

/**
 * Objet dont on execute un traitement par son numero (ExecuteTraitement).
 */
public interface ObjetAPCode
{
	void appelPCode(int traitement);
}
