/*
 * Maps text keys to element objects in a LinkedHashMap, so positional access through getCle and
 * getItem follows insertion order. get creates and stores a missing element, taking it from the
 * allocator when one is set and otherwise from a clone of the default value. Assigning another
 * associative array rebuilds the map key by key through get, so every element is a fresh object
 * that receives its value through setValeur. getClone relies on that same assignment.
 */
package fr.pcsoft.wdjava.core.types.collection.tableau;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.types.collection.WDCollectionBase;

/**
 * Tableau associatif : des valeurs par cle, dans l'ordre d'ajout. Lire une cle absente
 * l'ajoute avec la valeur par defaut.
 */
public class WDTableauAssociatif extends WDCollectionBase
{
	/**
	 * Insertion order matters: getCle(i) and getItem(i) return the i-th key added.
	 */
	private final LinkedHashMap<String, WDObjet> elements = new LinkedHashMap<String, WDObjet>();
	private final WDObjet valeurDefaut;
	private final IWDAllocateur allocateur;

	public WDTableauAssociatif(WDObjet valeurDefaut)
	{
		this(valeurDefaut, null);
	}

	public WDTableauAssociatif(WDObjet valeurDefaut, IWDAllocateur allocateur)
	{
		this.valeurDefaut = valeurDefaut;
		this.allocateur = allocateur;
	}

	@Override
	public String getNomType()
	{
		return "Tableau associatif";
	}

	@Override
	public WDObjet get(String cle)
	{
		WDObjet element = elements.get(cle);
		if (element == null)
		{
			// Each new key gets its own object, either from the allocator or as a clone, so keys
			// never share the default value instance.
			element = allocateur != null ? allocateur.creerObjet() : valeurDefaut.getClone();
			elements.put(cle, element);
		}
		return element;
	}

	@Override
	public WDObjet get(int cle)
	{
		// Integer keys become their decimal text, so get(5) and get("5") reach the same element.
		return get(String.valueOf(cle));
	}

	/** Vrai quand la cle est presente. */
	public boolean contient(String cle)
	{
		return elements.containsKey(cle);
	}

	/** La cle a la position donnee, a partir de 0. */
	public String getCle(long indice)
	{
		// Copies every key into a new list on each call, so positional access costs time
		// proportional to the size; an index out of range throws IndexOutOfBoundsException.
		return new ArrayList<String>(elements.keySet()).get((int) indice);
	}

	/** Ajoute ou remplace la valeur d'une cle. */
	public void put(String cle, String valeur, String option)
	{
		get(cle).setValeur(valeur);
	}

	@Override
	public WDObjet getItem(long indice)
	{
		return elements.get(getCle(indice));
	}

	@Override
	public long getSize()
	{
		return elements.size();
	}

	@Override
	public void clear()
	{
		elements.clear();
	}

	/** Affectation d'un autre tableau associatif : ses cles et valeurs sont copiees. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet source = valeur.getValeur();
		if (!(source instanceof WDTableauAssociatif))
		{
			erreurType("affectation d'un " + source.getNomType() + " a un tableau associatif");
		}
		// Without this, the clear below would empty the source before its keys are copied.
		if (source == this)
		{
			return;
		}
		// Once the map is cleared, get recreates each key as a fresh element, which then takes the
		// source value through setValeur.
		elements.clear();
		WDTableauAssociatif autre = (WDTableauAssociatif) source;
		for (String cle : autre.elements.keySet())
		{
			get(cle).setValeur(autre.elements.get(cle));
		}
	}

	@Override
	public WDObjet getClone()
	{
		// The copy keeps the same default value and allocator, so keys added to it later are
		// created the same way.
		WDTableauAssociatif copie = new WDTableauAssociatif(valeurDefaut, allocateur);
		copie.setValeur(this);
		return copie;
	}

	@Override
	public void razVariable()
	{
		elements.clear();
	}
}
