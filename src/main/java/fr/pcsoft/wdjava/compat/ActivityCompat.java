package fr.pcsoft.wdjava.compat;

/**
 * Activites (niveau ACTIVITY) : le comportement du niveau precedent.
 */
public class ActivityCompat extends ActionBarCompat
{
}
