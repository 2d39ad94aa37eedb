package fr.pcsoft.wdjava.core.framework.options;

/**
 * Options d'ouverture du contexte d'une fonction.
 */
public enum ContextOption
{
	/** La fonction manipule un document XML. */
	XML_DOCUMENT
}
