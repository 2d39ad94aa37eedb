/*
 * Lets a reference read the Target another element has already resolved.
 */
package fr.pcsoft.wdjava.ui.drawing;

/**
 * Reference vers une cible.
 */
interface HasTarget
{
	Target getTarget();
}
