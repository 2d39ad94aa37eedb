package fr.pcsoft.wdjava.core;

/**
 * Procedure designee par son nom ("COL_ProceduresGlobales.RapportErreur", "FEN_Live.LibGSM") :
 * une chaine en est une.
 */
public interface Procedure
{
	/** Nom de la procedure. */
	String getString();
}
