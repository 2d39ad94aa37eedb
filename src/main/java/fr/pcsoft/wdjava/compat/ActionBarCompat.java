package fr.pcsoft.wdjava.compat;

/**
 * Barre d'action (niveau ACTION_BAR) : le comportement du niveau precedent.
 */
public class ActionBarCompat extends ThumbCompat
{
}
