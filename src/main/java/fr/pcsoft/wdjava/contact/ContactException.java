/*
 * Checked error of the contact functions; getResult always gives false, the value a failing
 * function returns.
 */
package fr.pcsoft.wdjava.contact;

/**
 * Echec d'une operation sur les contacts : la fonction signale l'erreur et renvoie getResult().
 */
public class ContactException extends Exception
{
	public ContactException(String message)
	{
		super(message);
	}

	/** Valeur que la fonction renvoie apres l'erreur. */
	public boolean getResult()
	{
		return false;
	}
}
