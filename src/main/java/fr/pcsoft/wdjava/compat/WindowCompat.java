package fr.pcsoft.wdjava.compat;

/**
 * Fenetres et images (niveau WINDOW) : le comportement du niveau precedent.
 */
public class WindowCompat extends NativeLibraryCompat
{
}
