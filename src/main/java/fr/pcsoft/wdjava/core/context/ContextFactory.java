/*
 * Alternative entry points that all push a new context for the named function through
 * ContextManager.open. Each call needs a matching close on the returned context.
 */
package fr.pcsoft.wdjava.core.context;

/**
 * Ouverture du contexte d'une fonction, comme ContextManager.
 */
public class ContextFactory
{
	public static WDContexte enter(String nomFonction)
	{
		return ContextManager.open(nomFonction);
	}

	public static WDContexte enter(String nomFonction, int mode)
	{
		return ContextManager.open(nomFonction);
	}

	public static WDContexte open(String nomFonction)
	{
		return ContextManager.open(nomFonction);
	}

	public static WDContexte open(String nomFonction, int mode)
	{
		return ContextManager.open(nomFonction);
	}
}
