/*
 * Resolves an object to the field or window it designates, typed as asked. A string is looked up
 * by name, among the project's windows when a window type is requested and otherwise among fields;
 * any other object is used as it is. A missing name or a wrong type ends in an exception, so the
 * result is never null.
 */
package fr.pcsoft.wdjava.ui.utils;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.exceptions.ControlNotFoundException;
import fr.pcsoft.wdjava.core.exceptions.ControlTypeException;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Le champ (ou la fenetre) que designe un objet : l'objet lui-meme, ou son nom.
 */
public class ControlFinder
{
	/** Le champ designe, du type demande. */
	public static <T> T find(WDObjet objet, Class<T> type)
	{
		WDObjet champ = objet;
		if (objet.isChaine())
		{
			String nom = objet.getString();
			// Only a type assignable to WDFenetre routes the lookup to the project's windows;
			// every other type goes through WDIndirection.chercherChamp.
			champ = WDFenetre.class.isAssignableFrom(type) ? WDProjet.getInstance().getFenetre(nom) : WDIndirection.chercherChamp(nom);
			if (champ == null)
			{
				throw new ControlNotFoundException("Le champ " + nom + " n'existe pas");
			}
		}
		// le champ lui-meme avant sa valeur (un attribut de ZR n'a de valeur qu'avec une ligne selectionnee)
		T controle = type.isInstance(champ) ? type.cast(champ) : champ.checkType(type);
		// A null from checkType is reported as a type mismatch, naming the object's own type and
		// the simple name of the wanted class.
		if (controle == null)
		{
			throw new ControlTypeException(champ.getNomType() + " n'est pas du type " + type.getSimpleName());
		}
		return controle;
	}
}
