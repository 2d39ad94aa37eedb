/*
 * Shared base for collections: it converts the application's one-based positions to the zero-based
 * getItem index, and it routes numbered method calls from invokeMethod to append, find, insert or
 * clear. Operations a collection doesn't support fall back to erreurType, so subclasses override
 * only what they support. Iteration is handed to a CollectionParcours built on this object.
 */
package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.base.CollectionParcours;

/**
 * Base des collections (tableaux, collections d'enregistrements) : les elements sont
 * numerotes a partir de 0 en interne et de 1 pour l'application.
 */
public abstract class WDCollectionBase extends WDObjet implements WDCollection
{
	/**
	 * Method numbers read by invokeMethod; METHODE_SUPPRIME is not handled here and is left to
	 * subclasses such as WDTableauSimple.
	 */
	public static final int METHODE_AJOUTE = 1;
	public static final int METHODE_CHERCHE = 2;
	public static final int METHODE_INSERE = 3;
	public static final int METHODE_SUPPRIME = 4;
	public static final int METHODE_SUPPRIMETOUT = 5;

	public WDCollectionBase()
	{
	}

	@Override
	public boolean isCollection()
	{
		return true;
	}

	public boolean isEditable()
	{
		return true;
	}

	/** Type des elements. */
	public int getElementType()
	{
		return 0;
	}

	public Class<?> getRecordClass()
	{
		return WDObjet.class;
	}

	@Override
	public abstract WDObjet getItem(long indice);

	@Override
	public abstract long getSize();

	/** Nombre d'elements. */
	public int getCount()
	{
		// Narrowed to int, so a size above Integer.MAX_VALUE would not be reported correctly.
		return (int) getSize();
	}

	/** Element a la position donnee, a partir de 0. */
	public WDObjet getElement(int indice)
	{
		return getItem(indice);
	}

	/** Element a la position donnee (a partir de 1). */
	@Override
	public WDObjet get(int indice)
	{
		// Application positions start at 1, so get(1) reads getItem(0).
		return getItem(indice - 1);
	}

	public WDObjet getItemByName(String nom, boolean sensibleCasse)
	{
		erreurType("[]");
		return null;
	}

	/** Ajoute un element et rend sa position (a partir de 1). */
	public int append(WDObjet valeur)
	{
		erreurType("Ajoute");
		return 0;
	}

	/** Insere les valeurs avant la position donnee ; rend la position de la premiere. */
	public int insert(int position, WDObjet[] valeurs)
	{
		erreurType("Insere");
		return 0;
	}

	/** Position (a partir de 1) de la premiere valeur egale, ou -1. */
	public int find(WDObjet valeur)
	{
		// A linear scan that compares with opEgal and returns the first match as a one-based
		// position, so a match at index 0 returns 1.
		for (int i = 0, n = getCount(); i < n; i++)
		{
			if (getItem(i).opEgal(valeur))
			{
				return i + 1;
			}
		}
		return -1;
	}

	public void clear()
	{
		erreurType("SupprimeTout");
	}

	/** Appelle la methode dont le numero est donne. */
	@Override
	public int invokeMethod(int methode, WDObjet[] parametres)
	{
		switch (methode)
		{
			case METHODE_AJOUTE:
				// With no argument, WDObjet.NULL is appended.
				return append(parametres.length > 0 ? parametres[0] : WDObjet.NULL);
			case METHODE_CHERCHE:
				// Requires at least one parameter; an empty array throws
				// ArrayIndexOutOfBoundsException.
				return find(parametres[0]);
			case METHODE_INSERE:
				// The first parameter is the one-based position, and every following parameter is
				// inserted in order from there.
				return insert(parametres[0].getInt(), java.util.Arrays.copyOfRange(parametres, 1, parametres.length));
			case METHODE_SUPPRIMETOUT:
				clear();
				return 0;
			default:
				return super.invokeMethod(methode, parametres);
		}
	}

	public IWDParcours createParcours(WDObjet clauseDebut, WDObjet clauseCourante, WDObjet clauseFin, WDObjet clauseTaille, boolean bSensSurLaVolee, boolean bSensDecroissant)
	{
		return new CollectionParcours(this, clauseDebut, clauseCourante, clauseFin, bSensSurLaVolee, bSensDecroissant);
	}

	/** Ecrit les changements dans la base qui porte la collection. */
	public void flushToDatabase()
	{
	}

	@Override
	public String getString()
	{
		erreurType("Chaine");
		return "";
	}
}
