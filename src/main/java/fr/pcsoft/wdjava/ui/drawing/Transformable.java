package fr.pcsoft.wdjava.ui.drawing;

/**
 * Element qui prend une transformation.
 */
interface Transformable
{
}
