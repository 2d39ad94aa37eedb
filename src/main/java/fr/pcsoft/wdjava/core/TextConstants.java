package fr.pcsoft.wdjava.core;

/**
 * Constantes de texte.
 */
public interface TextConstants
{
	/** Marque qui protege une partie d'un texte pendant un remplacement. */
	String MARKER = "\u0001";

	/** Fin de liste des fonctions d'extraction (EOT). */
	String END_MARKER = "\u0004";
}
