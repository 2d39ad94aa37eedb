/*
 * Checked exception of the text functions, for example extract given a rank below 1.
 */
package fr.pcsoft.wdjava.text;

/**
 * Erreur d'une fonction sur les textes (parametre invalide).
 */
public class WDJavaException extends Exception
{
	public WDJavaException(String message)
	{
		super(message);
	}
}
