/*
 * Checks that a procedure argument is an object of the expected class. If it is not, it raises a
 * fatal error naming the argument position and the class's simple name.
 */
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/**
 * Parametres types des procedures.
 */
public class WDParametre
{
	/** Le parametre recu, qui doit designer un objet de la classe donnee. */
	public static WDObjet traiterParametreClasse(WDObjet parametre, int position, boolean bLocal, Class<?> classe, int type)
	{
		// A null argument fails the same way as a wrong type, because raise throws. On success the
		// same object is returned.
		if (parametre == null || parametre.checkType(classe) == null)
		{
			WDErreurManager.raise("Le parametre " + position + " n'est pas du type attendu (" + classe.getSimpleName() + ")");
		}
		return parametre;
	}
}
