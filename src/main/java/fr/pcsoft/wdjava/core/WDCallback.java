/*
 * Holds the name of a procedure so that it can be run later through WDProjet. The parameter count
 * is looked up on demand and cached. release clears the name, after which execute returns null
 * without calling anything. The static invoke runs a target by name without creating a callback.
 * The valueOf overloads wrap Java primitives for execute's varargs.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Rappel d'une procedure.
 */
public class WDCallback
{
	/** Nom de la procedure rappelee (null une fois liberee). */
	private String nom;
	/** Nombre de parametres de la procedure, -1 tant qu'il n'est pas connu. */
	private int nbParametres;

	private WDCallback(String nom, int nbParametres)
	{
		this.nom = nom;
		this.nbParametres = nbParametres;
	}

	/** Execute la procedure que designe la cible (son nom) avec les parametres donnes. */
	public static WDObjet invoke(PCodeTarget cible, WDObjet[] parametres)
	{
		// The target must be a WDObjet, because its text is used as the procedure name.
		return WDProjet.getInstance().executerProcedureWL(((WDObjet) cible).getString(), parametres);
	}

	/** Rappel de la procedure ; nbParametres -1 : celui de la procedure. */
	public static WDCallback create(Procedure procedure, int nbParametres)
	{
		return new WDCallback(procedure.getString(), nbParametres);
	}

	/** Rappel de la procedure nommee ; null sans nom. */
	public static WDCallback create(String nom, int nbParametres)
	{
		// nom must not be null. Only an empty name yields null instead of a callback.
		return nom.isEmpty() ? null : new WDCallback(nom, nbParametres);
	}

	public int getParameterCount()
	{
		// The count is asked of the project only while it is negative. Once a non-negative count
		// is known, it is kept.
		if (nbParametres < 0)
		{
			nbParametres = WDProjet.getInstance().getNombreParametres(nom);
		}
		return nbParametres;
	}

	/** Execute la procedure avec les parametres donnes ; rien une fois le rappel libere. */
	public WDObjet execute(WDObjet... parametres)
	{
		return nom != null ? WDProjet.getInstance().executerProcedureWL(nom, parametres) : null;
	}

	public void release()
	{
		nom = null;
	}

	// valeurs des parametres passes a la procedure

	public static WDEntier4 valueOf(int valeur)
	{
		return new WDEntier4(valeur);
	}

	public static WDEntier8 valueOf(long valeur)
	{
		return new WDEntier8(valeur);
	}

	public static WDReel valueOf(double valeur)
	{
		return new WDReel(valeur);
	}
}
